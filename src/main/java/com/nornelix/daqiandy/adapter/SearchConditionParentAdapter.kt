/*
 * Binds filter rows, each holding a nested horizontal adapter of conditions. Choices are kept in
 * selectPositions by row position, so a row rebuilt on rebind gets its choice back, and a row with
 * no entry shows its first condition as chosen. A tap in a row updates the map and the child
 * adapter, then tells the listener. resetSelectPosition replaces every choice at once from a
 * FilterAdapter selection map.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SearchCondition
import com.nornelix.daqiandy.bean.SearchConditionBean

/**
 * Filter condition rows, one horizontal list per row. Each row holds one selection (the first
 * entry until another is picked). Picks are ignored while a request runs (setRequest(false)).
 */
class SearchConditionParentAdapter(data: List<SearchConditionBean>) :
    BaseQuickAdapter<SearchConditionBean, BaseViewHolder>(
        R.layout.rlv_search_condition_parent_item, data.toMutableList()
    ) {

    private var listener: onSelectConditionItemListener? = null
    /**
     * Taps are accepted only while this is true; after setRequest(false), every row ignores them.
     */
    private var isRequest = true
    // row position -> selected item position
    private val selectPositions = ArrayMap<Int, Int>()

    fun setOnSelectConditionItemListener(listener: onSelectConditionItemListener) {
        this.listener = listener
    }

    fun setRequest(isRequest: Boolean) {
        this.isRequest = isRequest
    }

    fun resetSelectPosition(selectCondition: ArrayMap<Int, FilterAdapter.SelectCondition>) {
        selectPositions.clear()
        // Rows missing from the given map lose their choice and fall back to the first condition.
        selectCondition.values.forEach { selectPositions[it.rowPosition] = it.itemPosition }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SearchConditionBean) {
        // The row index is captured at bind time. The click listener below uses it as the map key
        // and also passes it on to the listener.
        val parentPosition = holder.layoutPosition
        val rlv = holder.getView<RecyclerView>(R.id.rlv_condition)
        // A new child adapter is created on every bind, so its selection comes only from the map.
        val childAdapter = SearchConditionAdapter(item.items ?: listOf())
        childAdapter.selectPosition = selectPositions[parentPosition] ?: 0
        rlv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rlv.adapter = childAdapter
        childAdapter.setOnItemClickListener { _, _, position ->
            if (!isRequest || position == childAdapter.selectPosition) return@setOnItemClickListener
            selectPositions[parentPosition] = position
            childAdapter.selectPosition = position
            childAdapter.notifyDataSetChanged()
            // The listener receives the row index, the tapped condition and that condition's index
            // within the row.
            listener?.select(parentPosition, childAdapter.data[position], position)
        }
    }

    interface onSelectConditionItemListener {
        fun select(parentPosition: Int, item: SearchCondition, position: Int)
    }

    // One row's entries; the selected one is marked through isSelected.
    class SearchConditionAdapter(data: List<SearchCondition>) :
        BaseQuickAdapter<SearchCondition, BaseViewHolder>(R.layout.rlv_search_condition_item, data.toMutableList()) {

        /**
         * Index of the marked condition. The parent sets it and then refreshes the child.
         */
        var selectPosition = 0

        override fun convert(holder: BaseViewHolder, item: SearchCondition) {
            holder.setText(R.id.tv_name, item.name)
            holder.getView<View>(R.id.tv_name).isSelected = holder.layoutPosition == selectPosition
        }
    }
}
