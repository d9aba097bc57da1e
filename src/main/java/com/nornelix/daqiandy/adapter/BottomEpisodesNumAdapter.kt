package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R

/**
 * Strip of episode ranges ("1-100", "101-200" …) above the episode list; the page on show is
 * selected, the first one to start with.
 */
class BottomEpisodesNumAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.rlv_bottom_episodes_num_item, data) {

    private var selectPostion = 0

    fun setSelectPostion(position: Int) {
        selectPostion = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_num, item)
        holder.getView<View>(R.id.tv_num).isSelected = holder.layoutPosition == selectPostion
    }
}
