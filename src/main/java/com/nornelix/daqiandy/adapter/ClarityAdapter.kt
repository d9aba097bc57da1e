/*
 * Binds each resolution option to a row of the clarity list. It shows the option's description and
 * marks the row as chosen when the option's isSelected flag is true.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

class ClarityAdapter(data: MutableList<MovieResult.VideoBean>?) :
    BaseQuickAdapter<MovieResult.VideoBean, BaseViewHolder>(R.layout.item_clarity, data) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean) {
        holder.setText(R.id.tvResolutionDescription, item.resolutionDescription)
        // A null isSelected counts as not selected, so the marker hides and both the row
        // background and the text drop their selected state.
        val isSelectedItem = item.isSelected == true
        holder.setVisible(R.id.lavClaritySelected, isSelectedItem)
        holder.getView<View>(R.id.rlClarityItemBg).isSelected = isSelectedItem
        holder.getView<View>(R.id.tvResolutionDescription).isSelected = isSelectedItem
    }
}
