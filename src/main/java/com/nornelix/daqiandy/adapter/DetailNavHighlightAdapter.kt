/*
 * Shows highlight clips, each in a HighlightPlayer with a poster, a title and a play listener. The
 * player is set up with an empty URL and title, so the adapter starts no playback itself. A play
 * tap is passed through videoListener with the player, the clip and the reported position to
 * whoever set that listener.
 */
package com.nornelix.daqiandy.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import java.util.ArrayList

class DetailNavHighlightAdapter(data: ArrayList<MovieResult.TitbitBean>) :
    BaseQuickAdapter<MovieResult.TitbitBean, BaseViewHolder>(R.layout.item_detail_nav_highlight, data) {
    
    interface VideoListener {
        fun onPlayClick(player: HighlightPlayer, item: MovieResult.TitbitBean, currentPosition: Long)
    }
    
    /**
     * Null until it is set; while it is null, play taps are dropped.
     */
    var videoListener: VideoListener? = null
    
    override fun convert(holder: BaseViewHolder, item: MovieResult.TitbitBean) {
        
        // 封面图
        val player = holder.getView<HighlightPlayer>(R.id.lpHighlightPlayer)
        player.posterImageView?.let {
            Glide.with(context).load(item.coverImage)
                .placeholder(R.drawable.ic_big_img_empty)
                .into(player.posterImageView)
        }
        
        // 说明
        holder.setText(R.id.tvHighlightTitle, item.name)
        // 播放地址
        player.setUp("", "", 0, JZMediaExo::class.java)
        // Each bind replaces the previous listener, so a recycled player always reports the clip
        // it currently shows.
        player.jzVideoListener = object : HighlightPlayer.JzVideoListener {
            override fun playClick(currentPosition: Long) {
                videoListener?.onPlayClick(player, item, currentPosition)
            }
        }
    }
    
}
