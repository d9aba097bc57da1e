/*
 * Binds each works entry to a vertical cover, a title, a tag line and a short introduction.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.WorksBean

/**
 * Films of a film worker on the worker's page.
 */
class CharacterTopicAdapter(data: MutableList<WorksBean>) :
    BaseQuickAdapter<WorksBean, BaseViewHolder>(R.layout.rlv_character_topic_item, data) {

    override fun convert(holder: BaseViewHolder, item: WorksBean) {
        Glide.with(context).load(item.coverVerticalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img_cover))
        holder.setText(R.id.tv_title, item.title)
        // Comma-separated tags read with slashes, so "Drama,Crime" shows as "Drama / Crime"; null
        // tags leave the text empty.
        holder.setText(R.id.tv_type, item.tags?.replace(",", " / "))
        holder.setText(R.id.tv_des, item.briefIntroduction)
    }
}
