/*
 * Binds a threaded comment list in which each row's itemType picks its layout. Type 1 rows draw a
 * top-level comment from parentData, and type 2 rows draw a reply from childData. Both fill the
 * avatar, nickname, content and a reply time formatted by DateUtil.formatReplyDate. Taps on the
 * avatars and the more button are not handled here; they go to the adapter's child click listener.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultiItemFilmCommentItem
import com.nornelix.daqiandy.utils.DateUtil

class DetailReplyAdapter : BaseMultiItemQuickAdapter<MultiItemFilmCommentItem, BaseViewHolder>() {


    init {
        // Each number here must match the itemType values the data items report, because convert
        // switches on the same numbers.
        addItemType(1, R.layout.item_detail_reply)
        addItemType(2, R.layout.rlv_film_comment_child_item)
        addItemType(3, R.layout.rlv_comment_more_item)
        addItemType(4, R.layout.rlv_film_comment_item)
        // Taps on these views go to the adapter's item-child click listener. The ids come from
        // different layouts, so a row only wires the ones its own layout contains.
        addChildClickViewIds(R.id.ivUserAvatar, R.id.ivReplyUserAvatar, R.id.ctl_more)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemFilmCommentItem) {
        when (item.itemType) {
            1 -> {
                val commentBean = item.parentData
                holder.getView<ImageView>(R.id.ivUserAvatar)
                    .loadCircleImageNet(context, commentBean?.userImg, R.mipmap.icon_user_head, 32)
                holder.setText(R.id.tvUserName, commentBean?.nickname)
                holder.setText(R.id.tvCommentContent, commentBean?.content)
                holder.setText(R.id.tvReplyTime, DateUtil.formatReplyDate(context, commentBean?.deployDate))

            }
            2 -> {
                val commentBean = item.childData
                holder.getView<ImageView>(R.id.ivReplyUserAvatar)
                    .loadCircleImageNet(context, commentBean?.userImg, R.mipmap.icon_user_head, 32)

                holder.setText(R.id.tvUserName, commentBean?.nickname)
                val tvReplyUser = holder.getView<TextView>(R.id.tv_reply_user)
                // A reply aimed at another user shows an "@nickName:" label beside the content.
                // Otherwise the label is set GONE, which also clears a label left on a recycled
                // holder.
                if (commentBean?.replyUserInfo != null) {
                    holder.setText(R.id.tvCommentContent, commentBean.content.toString())
                    tvReplyUser.text =
                        "@" + commentBean.replyUserInfo!!.nickName + ":"
                    tvReplyUser.visibility = View.VISIBLE
                } else {
                    holder.setText(R.id.tvCommentContent, commentBean?.content.toString())
                    tvReplyUser.visibility = View.GONE

                }
                holder.setText(R.id.tvReplyTime, DateUtil.formatReplyDate(context, commentBean?.deployDate))
            }
        }
    }
}
