/*
 * Binds a personal page's work grid, which has two row kinds registered in init. The drafts entry
 * (0) shows the draft label and count, and published works (1) show the like count. Both kinds
 * load the video's cover first; then a switch on the holder's view type fills the views that
 * belong to that kind.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultiplePersonalWorkItem

// 个人主页作品  0类型：草稿入口  1类型：作品
class PersonalWorkAdapter(data: MutableList<MultiplePersonalWorkItem>) :
    BaseMultiItemQuickAdapter<MultiplePersonalWorkItem, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.rlv_work_draft_item)
        addItemType(1, R.layout.rlv_work_item)
    }

    override fun convert(holder: BaseViewHolder, item: MultiplePersonalWorkItem) {
        val video = item.data
        // The cover is loaded for both kinds, so the drafts entry also shows its item's video
        // cover.
        Glide.with(context).load(video?.coverUrl).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img_cover))
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tv_type_name, "草稿")
                holder.setText(R.id.tv_num, item.draftNum.toString())
            }

            1 -> {
                // A missing like count shows as "0".
                holder.setText(R.id.tv_praise_num, (video?.likes ?: 0).toString())
                // The row carries no review state, so the review labels stay hidden.
                holder.setGone(R.id.tv_pending_review, true)
                holder.setGone(R.id.tv_violation, true)
            }
        }
    }
}
