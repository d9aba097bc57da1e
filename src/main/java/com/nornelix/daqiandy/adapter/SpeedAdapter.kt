/*
 * Binds the playback speed choices, each showing its text and its selected state. The adapter does
 * not limit the choice to one, so whoever changes the selected flags must clear the old one and
 * refresh.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SpeedBean

// 播放倍速
class SpeedAdapter(data: MutableList<SpeedBean>) :
    BaseQuickAdapter<SpeedBean, BaseViewHolder>(R.layout.item_speed, data) {

    override fun convert(holder: BaseViewHolder, item: SpeedBean) {
        holder.setText(R.id.tvSpeedText, item.text)
        // Background and text follow the flag through their selectors.
        holder.itemView.isSelected = item.selected
        holder.getView<View>(R.id.tvSpeedText).isSelected = item.selected
    }
}
