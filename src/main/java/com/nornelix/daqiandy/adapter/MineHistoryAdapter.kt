package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.base.ext.timeConversion
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.WatchHistoryBean

// 我的页面 横向观影历史
class MineHistoryAdapter(data: MutableList<WatchHistoryBean>) :
    BaseQuickAdapter<WatchHistoryBean, BaseViewHolder>(R.layout.rlv_mine_history_item, data) {

    override fun convert(holder: BaseViewHolder, item: WatchHistoryBean) {
        item.coverHorizontalImage?.let {
            holder.getView<ImageView>(R.id.img).loadRoundImageNet1(context, it, scaleWithImage = 115)
        }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_time, "观看至${item.seconds?.let { timeConversion(it) } ?: ""}")
        // The bar shows the watched share of the whole duration, 0 when either is unknown.
        val duration = item.duration ?: 0
        holder.getView<ProgressBar>(R.id.pb).progress =
            if (duration > 0) ((item.seconds ?: 0) * 100 / duration).toInt() else 0
    }
}
