/*
 * Binds one episode cell: its number, its selected look, and an icon for the episode's download
 * state.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

class EpisodeAdapter(data : MutableList<MovieResult.EpisodeBean>?) : BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.item_episode, data) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        holder.setText(R.id.tvEpisodeNum, item.number?.toString())
        // A null isSelected counts as unselected; one flag drives the background, the number text
        // and lavEpisodeSelected.
        val isSelected = item.isSelected ?: false  // 获取当前的选中状态
        holder.getView<View>(R.id.rlEpisodeItemBg).isSelected = isSelected
        holder.getView<View>(R.id.tvEpisodeNum).isSelected = isSelected
        holder.setVisible(R.id.lavEpisodeSelected, isSelected)
        // States 0 and 1 hide both icons, 2 shows img_download_pre, and 3 shows
        // img_download_dinish. Any other value leaves the icons as the recycled view last had
        // them.
        when (item.state) {
            0 -> {
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, false)
            }
            1 -> {
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, false)
            }
            2 -> {
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, true)
            }
            3 -> {
                holder.setVisible(R.id.img_download_dinish, true)
                holder.setVisible(R.id.img_download_pre, false)
            }
        }
    }
}
