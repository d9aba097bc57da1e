package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryContentBean

// 专题页  影片网格
class VideoFeatureAdapter(data: MutableList<CategoryContentBean>) :
    BaseQuickAdapter<CategoryContentBean, BaseViewHolder>(R.layout.rlv_video_feature_item, data) {

    override fun convert(holder: BaseViewHolder, item: CategoryContentBean) {
        item.coverImage?.let {
            holder.getView<ImageView>(R.id.img).loadRoundImageNet1(context, it, scaleWithImage = 110)
        }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_score, item.score ?: "")
        holder.setText(R.id.tv_update, NormalClassificationAdapter.updateText(item.totalNumber, item.updateNumber))
    }
}
