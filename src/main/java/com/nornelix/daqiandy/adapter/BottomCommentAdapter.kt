/*
 * Binds a short video's comments by item type. Top-level comments and replies share one binder
 * that differs only in the avatar view; the more and empty rows keep their layouts. Avatar taps
 * and the more row reach the screen's child click listener.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultiItemCommentItem
import com.nornelix.daqiandy.bean.ShortVideoComment
import java.text.SimpleDateFormat

/**
 * Comments of a short video: top-level comments (1), replies (2), a "more replies" row (3) and an
 * empty row (4).
 */
class BottomCommentAdapter : BaseMultiItemQuickAdapter<MultiItemCommentItem, BaseViewHolder>() {

    /**
     * Formats millisecond times in the device's default time zone and locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    init {
        addItemType(MultiItemCommentItem.TYPE_COMMENT_PARENT, R.layout.rlv_comment_parent_item)
        addItemType(MultiItemCommentItem.TYPE_COMMENT_CHILD, R.layout.rlv_comment_child_item)
        addItemType(MultiItemCommentItem.TYPE_COMMENT_MORE, R.layout.rlv_comment_more_item)
        addItemType(MultiItemCommentItem.TYPE_COMMENT_EMPTY, R.layout.rlv_comment_empty_item)
        addChildClickViewIds(R.id.ctl_more, R.id.img_head, R.id.img_chile_head)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemCommentItem) {
        // Types 3 and 4 match no branch, so their rows are shown as inflated.
        when (item.itemType) {
            MultiItemCommentItem.TYPE_COMMENT_PARENT -> convertComment(holder, R.id.img_head, item.parentData)
            MultiItemCommentItem.TYPE_COMMENT_CHILD -> convertComment(holder, R.id.img_chile_head, item.childData)
        }
    }

    private fun convertComment(holder: BaseViewHolder, headId: Int, comment: ShortVideoComment?) {
        // A null comment or user leaves the placeholder avatar, cropped to a circle.
        Glide.with(context).load(comment?.userInfo?.userImg).placeholder(R.mipmap.icon_user_head)
            .circleCrop().into(holder.getView<ImageView>(headId))
        holder.setText(R.id.tv_name, comment?.userInfo?.nickName)
        // A reply to a reply names the user answered.
        val replyName = comment?.replyUserInfo?.nickName
        // With replyName set, the text is the reply label, a space, @ and the name, a full-width
        // colon, then the content.
        holder.setText(
            R.id.tv_content,
            if (replyName != null) "${context.getString(R.string.short_video_select_action_reply)} @$replyName：${comment.content}"
            else comment?.content
        )
        holder.setGone(R.id.tv_author, true)
        // The time is a millisecond count for comments made here, else shown as the server sent it.
        val time = comment?.createdTime
        // A digits-only string such as "1700000000000" is formatted; text that fails toLongOrNull
        // is shown as it is; null leaves the view empty.
        holder.setText(R.id.tv_date, time?.toLongOrNull()?.let { dateFormat.format(it) } ?: time)
    }
}
