package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Resolutions to download in; the first one is the default, so it starts selected.
 */
class BottomEpisodesTitleAdapter(data: MutableList<MovieResult.VideoBean>) :
    BaseQuickAdapter<MovieResult.VideoBean, BaseViewHolder>(R.layout.rlv_bottom_episodes_title_item, data) {

    // Set as a property by one caller and through setSelectPostion by another: both redraw.
    var selectPostion = 0
        @JvmName("changeSelectPostion") set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setSelectPostion(position: Int) {
        selectPostion = position
    }

    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean) {
        val isSelectedItem = holder.layoutPosition == selectPostion
        holder.setText(R.id.tv_name, item.resolutionDescription)
        holder.getView<View>(R.id.tv_name).isSelected = isSelectedItem
        holder.setVisible(R.id.tv_indicator, isSelectedItem)
    }
}
