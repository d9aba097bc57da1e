/*
 * Binds honour-tag ranking rows. Each row gets its vertical cover through Glide, with a
 * placeholder while it loads, plus its rank, title, score and brief introduction. The rank is not
 * read from the data; it comes from the row's layout position.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmTagRankBean

/**
 * Films of an honour-tag ranking, numbered from 1 in list order.
 */
class FilmRankAdapter(data: MutableList<FilmTagRankBean>) :
    BaseQuickAdapter<FilmTagRankBean, BaseViewHolder>(R.layout.rlv_flim_rank_item, data) {

    override fun convert(holder: BaseViewHolder, item: FilmTagRankBean) {
        Glide.with(context).load(item.coverVerticalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img_cover))
        // The rank is the position plus one, so the first row shows "1" and the tenth shows "10".
        // Reordering the list renumbers the rows when they are rebound.
        holder.setText(R.id.tv_top_num, (holder.layoutPosition + 1).toString())
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_score, item.score?.toString())
        holder.setText(R.id.tv_des, item.briefIntroduction)
    }
}
