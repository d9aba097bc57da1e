package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * A film's episodes (versions), each a row to download in the chosen resolution.
 */
class BottomFilmLanguageDownloadAdapter(data: MutableList<MovieResult.EpisodeBean>) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.rlv_bottom_flim_download_item, data) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        holder.setText(R.id.tv_type_name, item.title ?: item.number?.toString())
        // State 2: downloading, 3: downloaded; otherwise the download button shows.
        holder.setVisible(R.id.lat_download_pre, item.state == 2)
        holder.setVisible(R.id.img, item.state == 3)
        holder.setVisible(R.id.img_down, item.state != 2 && item.state != 3)
    }
}
