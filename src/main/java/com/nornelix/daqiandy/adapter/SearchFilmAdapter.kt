/*
 * Binds filter result cells with a vertical cover, a title and a score, which is blank when
 * missing. The constructor copies the given list, so later changes to the caller's list do not
 * reach the adapter; updates must go through the adapter's own data.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SearchConditionFilm

// 筛选结果  影片网格
class SearchFilmAdapter(data: List<SearchConditionFilm>) :
    BaseQuickAdapter<SearchConditionFilm, BaseViewHolder>(R.layout.rlv_search_film_item, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: SearchConditionFilm) {
        Glide.with(context).load(item.coverVerticalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img))
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_score, item.score?.toString() ?: "")
    }
}
