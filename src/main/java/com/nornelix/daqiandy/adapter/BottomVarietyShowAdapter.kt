package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Vertical list of a variety show's issues in the bottom sheets (choose / download). Lists of 100
 * or more are shown one page of 100 at a time; position is the page on show.
 */
class BottomVarietyShowAdapter(val title: String, data: MutableList<MovieResult.EpisodeBean>) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.rlv_bottom_variety_show_item, data) {

    // Set as a property by one caller and through setPosition by another.
    var position = 0
        @JvmName("changePosition") set

    fun setPosition(page: Int) {
        position = page
    }

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        // An issue without a title is named after the show and its number.
        val number = item.number ?: (position * 100 + holder.layoutPosition + 1)
        holder.setText(R.id.tv_name, item.title ?: "$title $number")
        val isSelectedItem = item.isSelected == true
        holder.getView<View>(R.id.tv_name).isSelected = isSelectedItem
        holder.setVisible(R.id.lottie_view, isSelectedItem)
        // State 2: downloading, 3: downloaded; anything else shows neither mark.
        holder.setVisible(R.id.img_download_pre, item.state == 2)
        holder.setVisible(R.id.img_download_dinish, item.state == 3)
    }
}
