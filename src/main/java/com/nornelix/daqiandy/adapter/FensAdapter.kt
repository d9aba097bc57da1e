/*
 * Binds fans or followed users to an avatar, a name and a days line. It sets the follow button's
 * text and selected state from isAttentions and hides the button on the user's own row.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FansBean

/**
 * Fans or followed users, each with a follow button (none on the user's own row).
 */
class FensAdapter(data: MutableList<FansBean>) :
    BaseQuickAdapter<FansBean, BaseViewHolder>(R.layout.rlv_fens_item, data) {

    init {
        // Taps on the avatar and the follow button reach the screen's child click listener; the
        // adapter itself changes no follow state.
        addChildClickViewIds(R.id.img_head, R.id.tv_attention)
    }

    override fun convert(holder: BaseViewHolder, item: FansBean) {
        Glide.with(context).load(item.avatar).placeholder(R.mipmap.icon_user_head)
            .circleCrop().into(holder.getView<ImageView>(R.id.img_head))
        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_des, item.registerDays)
        // 1 is followed; any other value counts as not followed.
        val followed = item.isAttentions == 1
        // An isSelf of 1 hides the button; any other value shows it.
        holder.setGone(R.id.tv_attention, item.isSelf == 1)
        holder.setText(
            R.id.tv_attention,
            if (followed) R.string.personal_attention_cancel else R.string.personal_attention
        )
        holder.getView<View>(R.id.tv_attention).isSelected = followed
    }
}
