/*
 * Shows a movie's episode list and highlights the episode that is selected. setEpisode stores the
 * selected index and watched time, syncs each EpisodeBean's isSelected flag and then redraws every
 * row. convert compares each row's layout position with the stored index to show the selection
 * marks and the "watched to" time. Durations arrive in seconds and are rendered through two GMT
 * date formats: one for an hour or longer, one for anything shorter.
 */
package com.nornelix.daqiandy.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.timeConversion
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * 视频item适配器
 */
class DetailVideoItemAdapter(val ctx: Context) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.item_detail_video) {

    /**
     * When this is 1, a title is built from the episode number through detail_film_number, if the
     * number is present. Any other value, including null, uses the episode title.
     */
    var movieType: Int? = null

    private var episode: EpisodeSelectedData? = null

    private val longFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_long_time))
    private val shortFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_short_min))

    val episodeIndex: Int? get() = episode?.index

    /**
     * This block runs after the two format properties above are initialized, because Kotlin runs
     * property initializers and init blocks in declaration order. GMT stops a duration, read as
     * epoch milliseconds, from being shifted by the device's time zone.
     */
    init {
        //设置时区
        longFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
        shortFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
    }

    fun setEpisode(ed: EpisodeSelectedData) {
        // Skips the full redraw when neither the index nor the watched time has changed.
        if (episode?.index == ed.index && episode?.time == ed.time) {
            return
        }
        episode = ed

        data?.takeIf { it.isNotEmpty() }?.run {
            // An index outside the list leaves the isSelected flags untouched, but the stored
            // episode still changes.
            if (ed.index in indices) {
                forEach { it.isSelected = false }
                get(ed.index).isSelected = true
            }
        }

        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {

        holder.getView<ImageView>(R.id.sdvVideoCover).loadCommonNet(context, item.coverImage, scaleWithImage = 128)
        holder.setText(
            R.id.tvVideoTitle,
            if (movieType != 1) {
                item.title
            } else if (item.number != null) {
                String.format(
                    ctx.resources.getString(R.string.detail_film_number),
                    item.number
                )
            } else {
                item.title
            }
        )

        val duration = item.duration
        if (duration != null) {
            holder.setGone(R.id.tvVideoSubTitle, false)
            holder.setText(
                R.id.tvVideoSubTitle,
                if (duration >= 60 * 60) {
                    longFormat.format(duration * 1000)
                } else {
                    shortFormat.format(duration * 1000)
                }
            )
        } else {
            holder.setGone(R.id.tvVideoSubTitle, true)
        }
        val curPos = holder.layoutPosition
        // Selection comes from the row position, not from the item's isSelected flag.
        val isSelected = episode != null && curPos == episode?.index

        holder.setVisible(R.id.lavVideoSelected, isSelected)
        holder.setVisible(R.id.vVideoFrameSelected, isSelected)

        // The watched time appears only on the selected row, and only when it is positive.
        if (isSelected && (episode?.time != null) && (episode?.time!! > 0)) {
            holder.setGone(R.id.tv_time, false)
            holder.setText(
                R.id.tv_time,
                context.getString(R.string.detail_film_watch_to) + episode!!.time.timeConversion()
            )
        } else {
            holder.setGone(R.id.tv_time, true)
        }
    }
}
