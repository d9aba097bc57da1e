package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Player popup list of episodes by title (up to 100; longer lists are grouped elsewhere).
 */
class SelectFilmAdapter(data: MutableList<MovieResult.EpisodeBean>?) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.layout_select_film_item, data) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        holder.setText(R.id.tv_name, item.title)
        val isSelected = item.isSelected ?: false
        holder.getView<View>(R.id.tv_name).isSelected = isSelected
        holder.setVisible(R.id.lavEpisodeSelected, isSelected)
        // Same download states as the episode grid: 2 downloading, 3 downloaded.
        holder.setVisible(R.id.img_download_pre, item.state == 2)
        holder.setVisible(R.id.img_download_dinish, item.state == 3)
    }
}
