/*
 * Binds search-page ranking rows with a horizontal cover, a rank number, a title and a score,
 * which is blank when null. The rank numbers carry on from the three places shown in the header.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmRankBean

/**
 * Search page ranking from the fourth place on; the first three stand in the header.
 */
class RankAdapter(data: MutableList<FilmRankBean>) :
    BaseQuickAdapter<FilmRankBean, BaseViewHolder>(R.layout.rlv_search_rank_item, data) {

    override fun convert(holder: BaseViewHolder, item: FilmRankBean) {
        Glide.with(context).load(item.coverHorizontalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img_cover))
        // Layout position 0 shows "4" and position 6 shows "10", so the data list must start at
        // the fourth entry.
        holder.setText(R.id.tv_top_num, (holder.layoutPosition + 4).toString())
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_score, item.score?.toString() ?: "")
    }
}
