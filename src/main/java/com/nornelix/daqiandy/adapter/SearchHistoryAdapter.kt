/*
 * Binds each stored search history entry to a single text row that shows the string that was
 * searched for.
 */
package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity

// 搜索历史
class SearchHistoryAdapter(data: MutableList<SearchHistoryEntity>) :
    BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder>(R.layout.rlv_search_history_item, data) {

    override fun convert(holder: BaseViewHolder, item: SearchHistoryEntity) {
        holder.setText(R.id.tv_history, item.searchStr)
    }
}
