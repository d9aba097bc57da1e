package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * A film's resolutions, each a row to download (or play) in. The callers' list is kept as the
 * adapter's data, so states they write show after notifyItemChanged.
 */
class BottomFilmDownloadAdapter(data: List<MovieResult.VideoBean>) :
    BaseQuickAdapter<MovieResult.VideoBean, BaseViewHolder>(
        R.layout.rlv_bottom_flim_download_item,
        data as? MutableList<MovieResult.VideoBean> ?: data.toMutableList()
    ) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean) {
        holder.setText(R.id.tv_type_name, item.resolutionDescription)
        // State 2: downloading, 3: downloaded; otherwise the download button shows.
        holder.setVisible(R.id.lat_download_pre, item.state == 2)
        holder.setVisible(R.id.img, item.state == 3)
        holder.setVisible(R.id.img_down, item.state != 2 && item.state != 3)
    }
}
