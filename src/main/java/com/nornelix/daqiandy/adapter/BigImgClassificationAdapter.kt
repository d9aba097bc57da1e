package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

/**
 * Home row of wide covers (category type 3), one image per entry.
 */
class BigImgClassificationAdapter(data: MutableList<CategoryHomeContent>?) :
    BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(R.layout.rlv_big_img_classification_item, data) {

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        item.coverImage?.let {
            holder.getView<ImageView>(R.id.sdv_big_img).loadRoundImageNet1(
                context, it, 5, R.drawable.ic_big_img_empty, 250
            )
        }
        holder.setText(R.id.tv_big_img_title, item.title)
    }
}
