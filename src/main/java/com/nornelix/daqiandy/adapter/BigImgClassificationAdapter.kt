/*
 * Binds each home category entry to a wide cover, loaded by Glide, and a title.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

/**
 * Home row of wide covers (category type 3), one image per entry.
 */
class BigImgClassificationAdapter(data: MutableList<CategoryHomeContent>?) :
    BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(R.layout.rlv_big_img_classification_item, data) {

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        // The placeholder shows while the cover loads and also when the cover URL is null.
        Glide.with(context).load(item.coverImage).placeholder(R.drawable.ic_big_img_empty)
            .into(holder.getView<ImageView>(R.id.sdv_big_img))
        holder.setText(R.id.tv_big_img_title, item.title)
    }
}
