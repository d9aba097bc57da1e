/*
 * Drives a multi-type filter screen with three row types. Type 0 rows host the condition rows
 * through one shared SearchConditionParentAdapter. Type 1 rows host a grid of films, and type 2 is
 * registered with an empty layout. A tap on a condition goes to selectListener and is stored in
 * selectCondition, which is replayed into the condition adapter on every bind so selections
 * survive rebinding. Film taps go to clickListener.
 */
package com.nornelix.daqiandy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleFilterBean
import com.nornelix.daqiandy.bean.SearchCondition
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilm
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpaceItem1Decoration

// 多层筛选rlv
class FilterAdapter(
    data: MutableList<MultipleFilterBean>,
    var selectListener: onSelectConditionListener,
    var clickListener: onClickFilm
) :
    BaseMultiItemQuickAdapter<MultipleFilterBean, BaseViewHolder>(data) {

    /**
     * Measured height of the condition list, refreshed by a global layout listener. It stays 0
     * until the first layout pass and becomes 0 if the list has no layout manager.
     */
    var firstItemHeight = 0
    /**
     * Built on the first type 0 bind from that item's conditionList, then reused by every later
     * bind.
     */
    var searchConditionParentAdapter: SearchConditionParentAdapter? = null
    /**
     * Maps a row index to its selected item index. There is one entry per row, so a later tap in
     * the same row replaces the earlier one.
     */
    var selectCondition = ArrayMap<Int, SelectCondition>()

    init {
        addItemType(0, R.layout.rlv_filter_condition_item)
        addItemType(1, R.layout.rlv_filter_condition_film_item)
        addItemType(2, R.layout.rlv_filter_condition_film_empty_item)
    }

    /**
     * Selections are cleared first so that indices from the old list are not applied to the new
     * one.
     */
    fun refreshData(mutableList: MutableList<MultipleFilterBean>) {
        selectCondition.clear()
        setList(mutableList)
    }

    /**
     * Does nothing until a type 0 row has been bound and has created the condition adapter.
     */
    fun setRequest(isRequest: Boolean) {
        searchConditionParentAdapter?.setRequest(isRequest)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleFilterBean) {
        // Type 2 has no branch here, so those rows show their layout as inflated.
        when (holder.itemViewType) {
            0 -> {
                item.conditionList?.apply {
                    val rlvCondition = holder.getView<RecyclerView>(R.id.ll_condition)
                    if (searchConditionParentAdapter == null) {
                        searchConditionParentAdapter = SearchConditionParentAdapter(this)
                    }

                    rlvCondition.adapter = searchConditionParentAdapter
                    rlvCondition.layoutManager = LinearLayoutManager(context)

                    searchConditionParentAdapter?.apply {
                        // The listener is replaced on every bind, so only the latest one receives
                        // taps.
                        setOnSelectConditionItemListener(object :
                            SearchConditionParentAdapter.onSelectConditionItemListener {
                            override fun select(
                                parentPosition: Int,
                                item: SearchCondition,
                                position: Int
                            ) {
                                selectListener.select(
                                    item,
                                    parentPosition,
                                    searchConditionParentAdapter!!.data
                                )

                                // Stored after the tap is forwarded. For example, tapping item 2
                                // in row 1 stores (1, 2) and overwrites any earlier choice in row
                                // 1.
                                selectCondition[parentPosition] =
                                    SelectCondition(parentPosition, position)
                            }
                        })
                    }

                    // Replays the stored selections into the condition adapter. After refreshData
                    // this replays an empty map.
                    searchConditionParentAdapter?.resetSelectPosition(selectCondition)

                    // The view tag marks this RecyclerView so the global layout listener is
                    // attached once, not once per bind.
                    if (rlvCondition.getTag(R.id.ll_condition) == null) {
                        rlvCondition.setTag(R.id.ll_condition, true)
                        rlvCondition.viewTreeObserver.addOnGlobalLayoutListener {
                            val height = rlvCondition.layoutManager?.height

                            if (firstItemHeight != height) {
                                firstItemHeight = height ?: 0
                            }
                        }
                    }
                }
            }

            1 -> {
                val rlvFilm = holder.getView<RecyclerView>(R.id.rlv_film)
                val rlvRoot = holder.getView<FrameLayout>(R.id.root)

                val rootParams = rlvRoot.layoutParams
                val rootFilmParams = rlvFilm.layoutParams

                val filmList = item.filmList ?: arrayListOf<SearchConditionFilm>()

                // When the film list is empty, the row and grid fill the parent so the empty view
                // set below takes the full space. Otherwise both wrap their content.
                if (filmList.isEmpty()) {
                    rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    rootFilmParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    rootFilmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // Tablets get 4 columns and phones get 3.
                if (DeviceInfoUtils.isPad(context)) {
                    rlvFilm.layoutManager = GridLayoutManager(context,4)
                } else {
                    rlvFilm.layoutManager = GridLayoutManager(context, 3)
                }
                // The 14dp and 10dp gaps are converted to pixels. At density 3.0 they become 42
                // and 30.
                val decoration = if (DeviceInfoUtils.isPad(context)) {
                    GridSpaceItem1Decoration(
                        4,
                        (14 * context.resources.displayMetrics.density).toInt(),
                        (10 * context.resources.displayMetrics.density).toInt(),
                    )
                } else {
                    GridSpaceItem1Decoration(
                        3,
                        (14 * context.resources.displayMetrics.density).toInt(),
                        (10 * context.resources.displayMetrics.density).toInt(),
                    )
                }
                // The decoration is added only when none exists, because the holder's RecyclerView
                // is reused and repeated adds would stack the spacing.
                if(rlvFilm.itemDecorationCount==0) {
                    rlvFilm.addItemDecoration(decoration)
                }

                // A new film adapter is built from the current list on each bind.
                val adapter = SearchFilmAdapter(filmList)
                val inflate = LayoutInflater.from(context).inflate(
                    R.layout.layout_empty,
                    null,
                    false
                )
                inflate.findViewById<TextView>(R.id.tv_content).text =
                    context.getString(R.string.rlv_empty_data)
                adapter.setEmptyView(inflate)
                rlvFilm.adapter = adapter

                // The clicked entry is cast to SearchConditionFilm before it is passed on.
                adapter.setOnItemClickListener { adapter, _, position ->
                    clickListener.click(adapter.data[position] as SearchConditionFilm)
                }

            }
        }
    }

    /**
     * Pairs a condition row index with the index of the selected item in that row.
     */
    data class SelectCondition(var rowPosition: Int, var itemPosition: Int)

    interface onSelectConditionListener {
        fun select(item: SearchCondition, parentPosition: Int, data: MutableList<SearchConditionBean>)
    }

    interface onClickFilm {
        fun click(bean: SearchConditionFilm)
    }
}
