package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Grid of episode numbers in the bottom sheets (choose / download). Lists of 100 or more are shown
 * one page of 100 at a time; position is the page on show.
 */
class BottomEpisodesAdapter(data: MutableList<MovieResult.EpisodeBean>) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.rlv_bottom_episodes_download_item, data) {

    // Set as a property by one caller and through setPosition by another.
    var position = 0
        @JvmName("changePosition") set

    fun setPosition(page: Int) {
        position = page
    }

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        // Without a number the episode counts on from the first one of its page.
        holder.setText(R.id.tv_num, (item.number ?: (position * 100 + holder.layoutPosition + 1)).toString())
        val isSelectedItem = item.isSelected == true
        holder.getView<View>(R.id.root).isSelected = isSelectedItem
        holder.getView<View>(R.id.tv_num).isSelected = isSelectedItem
        holder.setVisible(R.id.lottie_view, isSelectedItem)
        // State 2: downloading, 3: downloaded; anything else shows neither mark.
        holder.setVisible(R.id.img_download_pre, item.state == 2)
        holder.setVisible(R.id.img_download_dinish, item.state == 3)
    }
}
