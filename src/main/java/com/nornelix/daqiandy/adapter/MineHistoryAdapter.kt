/*
 * Binds the horizontal watch history row with its cover, its title and the point reached, which is
 * formatted from the stored seconds.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.WatchHistoryBean

// 我的页面 横向观影历史
class MineHistoryAdapter(data: MutableList<WatchHistoryBean>) :
    BaseQuickAdapter<WatchHistoryBean, BaseViewHolder>(R.layout.rlv_mine_history_item, data) {

    override fun convert(holder: BaseViewHolder, item: WatchHistoryBean) {
        Glide.with(context).load(item.coverHorizontalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.tv_name, item.title)
        // 观看至 mm:ss, or h:mm:ss from an hour on.
        val s = item.seconds ?: 0
        // From 3600 seconds on, an hour field is added: 3725 gives "1:02:05", 125 gives "02:05",
        // and a null count gives "00:00".
        val time = if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60)
        else "%02d:%02d".format(s / 60, s % 60)
        // The watched-to label string is put in front of the time.
        holder.setText(R.id.tv_time, context.getString(R.string.detail_film_watch_to) + time)
    }
}
