/*
 * Binds liked films into the feature grid cell with a vertical cover, the title, the score and the
 * shared episode text.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.UserLikeBean

// 我的喜欢  影片网格
class UserLikeAdapter(data: MutableList<UserLikeBean>) :
    BaseQuickAdapter<UserLikeBean, BaseViewHolder>(R.layout.rlv_video_feature_item, data) {

    override fun convert(holder: BaseViewHolder, item: UserLikeBean) {
        item.coverVerticalImage?.let {
            Glide.with(context).load(it).placeholder(R.drawable.app_img_empty)
                .into(holder.getView<ImageView>(R.id.img))
        } ?: run {
            val img = holder.getView<ImageView>(R.id.img)
            Glide.with(context).clear(img)
            img.setImageResource(R.drawable.app_img_empty)
        }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_score, item.score?.toString() ?: "")
        // An empty text is set rather than hiding the view, unlike in the home cells.
        holder.setText(R.id.tv_update, NormalClassificationAdapter.updateText(item.totalNumber, item.updateNumber))
    }
}
