/*
 * Binds liked films into the normal home cell with a vertical cover, a score and the episode text
 * from NormalClassificationAdapter.updateText. The update text and the shadow behind it are hidden
 * together when the text is empty.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.UserLikeBean

/**
 * Home row "my likes" (category type 8): the same cell as the normal row, fed with UserLikeBean.
 */
class UseLikeClassificationAdapter(data: MutableList<UserLikeBean>?) :
    BaseQuickAdapter<UserLikeBean, BaseViewHolder>(R.layout.item_normal_classification, data) {

    override fun convert(holder: BaseViewHolder, item: UserLikeBean) {
        Glide.with(context).load(item.coverVerticalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.sdvItemCover))
        holder.setText(R.id.dstvItemScore, item.score?.toString() ?: "")
        // A total of 24 with 24 updated gives "24集全", and 24 with 10 gives "更新至10集". A total of 1,
        // or a null total, gives "".
        val update = NormalClassificationAdapter.updateText(item.totalNumber, item.updateNumber)
        holder.setText(R.id.tvItemUpdate, update)
        holder.setGone(R.id.tvItemUpdate, update.isEmpty())
        holder.setGone(R.id.vClassificationShadow, update.isEmpty())
    }
}
