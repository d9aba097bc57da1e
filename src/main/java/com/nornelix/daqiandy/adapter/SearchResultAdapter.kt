/*
 * Binds keyword search results, which are items of the base module's SearchKeyWord, to grid cells.
 * Each cell gets a vertical cover loaded through Glide, the title, and the score; a null score is
 * shown as empty text rather than "null".
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.bean.SearchKeyWord
import com.nornelix.daqiandy.R

// 搜索结果  影片网格
class SearchResultAdapter(data: MutableList<SearchKeyWord>) :
    BaseQuickAdapter<SearchKeyWord, BaseViewHolder>(R.layout.rlv_search_result_item, data) {

    override fun convert(holder: BaseViewHolder, item: SearchKeyWord) {
        Glide.with(context).load(item.coverVerticalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_score, item.score?.toString() ?: "")
    }
}
