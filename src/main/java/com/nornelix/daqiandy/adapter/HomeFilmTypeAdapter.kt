package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VideoFeatureBean

class HomeFilmTypeAdapter(data: MutableList<VideoFeatureBean>?) :
    BaseQuickAdapter<VideoFeatureBean, BaseViewHolder>(
        R.layout.layout_home_film_type , data) {

    override fun convert(holder: BaseViewHolder, item: VideoFeatureBean) {
        // Only a non-null cover is loaded. ic_big_img_empty is passed for the loader to use as its
        // placeholder, and is shown directly when there is no cover.
        val cover = item.coverImage
        if (cover != null) {
            holder.getView<ImageView>(R.id.sdvImg1)
                .loadRoundImageNet1(context, cover, 10, R.drawable.ic_big_img_empty,167)
        } else {
            Glide.with(context).clear(holder.getView<ImageView>(R.id.sdvImg1))
            holder.getView<ImageView>(R.id.sdvImg1).setImageResource(R.drawable.ic_big_img_empty)
        }
    }
}
