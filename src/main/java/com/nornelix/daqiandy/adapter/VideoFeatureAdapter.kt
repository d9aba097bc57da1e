/*
 * Binds a feature page's films into grid cells with a cover, the title, the score and the episode
 * text from NormalClassificationAdapter.updateText. The episode text is set even when it is empty.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryContentBean

// 专题页  影片网格
class VideoFeatureAdapter(data: MutableList<CategoryContentBean>) :
    BaseQuickAdapter<CategoryContentBean, BaseViewHolder>(R.layout.rlv_video_feature_item, data) {

    override fun convert(holder: BaseViewHolder, item: CategoryContentBean) {
        item.coverImage?.let {
            Glide.with(context).load(it).placeholder(R.drawable.app_img_empty)
                .into(holder.getView<ImageView>(R.id.img))
        } ?: run {
            // When there is no cover, the cell's pending load is cancelled and the empty image is
            // set directly, so a recycled cell cannot show the previous film's cover.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
            holder.setImageResource(R.id.img, R.drawable.app_img_empty)
        }
        holder.setText(R.id.tv_name, item.title)
        // A null score shows as empty text.
        holder.setText(R.id.tv_score, item.score ?: "")
        holder.setText(R.id.tv_update, NormalClassificationAdapter.updateText(item.totalNumber, item.updateNumber))
    }
}
