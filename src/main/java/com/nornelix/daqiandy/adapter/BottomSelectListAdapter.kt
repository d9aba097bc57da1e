package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BottomSelectItemBean

/**
 * Options of a bottom select sheet (sort orders, report reasons). The callers' list is kept as the
 * adapter's data: the report sheet reads its own list after setList filled it.
 */
class BottomSelectListAdapter(data: List<BottomSelectItemBean>) :
    BaseQuickAdapter<BottomSelectItemBean, BaseViewHolder>(
        R.layout.rlv_bottom_select_list_item,
        data as? MutableList<BottomSelectItemBean> ?: data.toMutableList()
    ) {

    override fun convert(holder: BaseViewHolder, item: BottomSelectItemBean) {
        holder.setText(R.id.tv_name, item.name)
    }
}
