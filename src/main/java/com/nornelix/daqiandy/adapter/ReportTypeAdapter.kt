/*
 * Binds report reasons and marks one as chosen by matching each row's layout position to a stored
 * index. The row view and its title both get the selected state, so their selectors change
 * together.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ReportTypeBean

/**
 * Report reasons; one is chosen at a time.
 */
class ReportTypeAdapter(data: MutableList<ReportTypeBean>) :
    BaseQuickAdapter<ReportTypeBean, BaseViewHolder>(R.layout.rlv_report_item, data) {

    /**
     * -1 matches no row, so nothing is chosen until setSelectPosition is called.
     */
    private var selectPosition = -1

    fun setSelectPosition(position: Int) {
        selectPosition = position
        // Every row is rebound, so the old choice is cleared as the new one is set.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ReportTypeBean) {
        holder.setText(R.id.tv_title, item.name)
        val selected = holder.layoutPosition == selectPosition
        holder.itemView.isSelected = selected
        holder.getView<View>(R.id.tv_title).isSelected = selected
    }
}
