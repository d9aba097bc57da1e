/*
 * Binds short-video drafts, each with a cover and a selection mark. The mark shows only in edit
 * state, which setEditState1 switches for all rows. select toggles one draft's selectState and
 * redraws only that row.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ShortVideoUserList

// 短视频草稿  编辑状态下可多选
class ShortVideoDraftAdapter(data: MutableList<ShortVideoUserList>) :
    BaseQuickAdapter<ShortVideoUserList, BaseViewHolder>(R.layout.rlv_short_video_draft_item, data) {

    private var editState = false

    fun setEditState1(state: Boolean) {
        editState = state
        // All rows are rebound because the visibility of every mark depends on the state.
        notifyDataSetChanged()
    }

    // Toggles one draft's selection.
    fun select(position: Int) {
        // The position indexes data directly and must be within its range. Choices are kept when
        // edit state is turned off, so they show again when it is turned back on.
        val item = data[position]
        item.selectState = !item.selectState
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoUserList) {
        Glide.with(context).load(item.coverUrl).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img_cover))
        holder.setGone(R.id.img_select, !editState)
        holder.getView<ImageView>(R.id.img_select).isSelected = item.selectState
    }
}
