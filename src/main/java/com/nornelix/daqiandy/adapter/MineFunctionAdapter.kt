package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MineFunctionBean
import com.nornelix.daqiandy.widgets.MineItemView

/**
 * Entries of the Mine tab (library, collection, messages …), each an icon and a name.
 */
class MineFunctionAdapter(data: MutableList<MineFunctionBean>) :
    BaseQuickAdapter<MineFunctionBean, BaseViewHolder>(R.layout.rlv_mine_function_item, data) {

    override fun convert(holder: BaseViewHolder, item: MineFunctionBean) {
        val mivItem = holder.getView<MineItemView>(R.id.mivItem)
        mivItem.setImageDrawable(item.icon)
        mivItem.setText(item.name)
    }
}
