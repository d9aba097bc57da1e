/*
 * Binds four kinds of message row, chosen by each item's itemType, with a layout registered for
 * each kind in init. Category rows (0) fill a MessageItemView with a title picked by category id
 * and an unread badge. Reply and like rows (1, 2) show a user avatar and take their text from the
 * reply first and the notice second. Notice rows (3) show a title, content, time and at most one
 * image. Every row kind formats its time through one shared formatter.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleMessageItem
import com.nornelix.daqiandy.widgets.MessageItemView
import java.text.SimpleDateFormat

/**
 * Message lists: the message categories (0), and in a category its replies (1), likes (2) and
 * notices (3).
 */
class MessageAdapter(data: MutableList<MultipleMessageItem>) :
    BaseMultiItemQuickAdapter<MultipleMessageItem, BaseViewHolder>(data) {

    /**
     * Shared by every row. Times are taken as epoch milliseconds and formatted to the minute in
     * the device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    init {
        addItemType(0, R.layout.rlv_message_list_item)
        addItemType(1, R.layout.rlv_message_list_reply_item)
        addItemType(2, R.layout.rlv_message_list_like_item)
        addItemType(3, R.layout.rlv_message_list_helper_item)
        // Taps on the avatar are reported as child clicks, separately from the row click.
        addChildClickViewIds(R.id.img_head)
    }

    /**
     * A null time gives null, so nothing is formatted for rows without a time.
     */
    private fun formatTime(time: Long?): String? = time?.let { dateFormat.format(it) }

    override fun convert(holder: BaseViewHolder, item: MultipleMessageItem) {
        when (item.itemType) {
            0 -> {
                // Categories are named by id, as the screens they open are.
                val titleRes = when (item.bean?.id) {
                    1L -> R.string.message_reply_title
                    2L -> R.string.message_like_title
                    3L -> R.string.message_system_title
                    4L -> R.string.message_app_title
                    5L -> R.string.message_active_title
                    else -> R.string.message_heple_title
                }
                // A missing bean counts as zero unread. The badge number shows only when the count
                // is above zero.
                val unread = item.bean?.unreadCount ?: 0
                val miv = holder.getView<MessageItemView>(R.id.miv_type)
                miv.setGroupType1(true)
                miv.setTitle(context.getString(titleRes), false)
                miv.setNumText(unread > 0, unread.toString())
            }
            1, 2 -> {
                // Rows come from a reply (with its user) or from a notice of that category.
                val reply = item.reply
                val info = item.messageInfo
                Glide.with(context).load(reply?.userImg).placeholder(R.mipmap.icon_user_head)
                    .circleCrop().into(holder.getView<ImageView>(R.id.img_head))
                holder.setText(R.id.tv_name, reply?.nickname)
                // Each text takes the reply's value when it is non-null and the notice's
                // otherwise, so a row built from a notice alone still gets a title, time and
                // content. The name and avatar come only from the reply.
                holder.setText(R.id.tv_title, reply?.title ?: info?.title)
                holder.setText(R.id.tv_time, formatTime(reply?.createdTime ?: info?.createdTime))
                // Only reply rows set content. Like rows leave tv_content as their layout has it.
                if (item.itemType == 1) holder.setText(R.id.tv_content, reply?.content ?: info?.content)
            }
            3 -> {
                val info = item.messageInfo
                holder.setText(R.id.tv_title, info?.title)
                holder.setText(R.id.tv_content, info?.content)
                holder.setText(R.id.tv_time, formatTime(info?.createdTime))
                // Only the first image is shown. A null or empty list hides the image view and
                // skips the load.
                val image = info?.images?.firstOrNull()
                holder.setGone(R.id.img, image == null)
                if (image != null) {
                    Glide.with(context).load(image).placeholder(R.drawable.app_img_empty)
                        .into(holder.getView<ImageView>(R.id.img))
                }
            }
        }
    }
}
