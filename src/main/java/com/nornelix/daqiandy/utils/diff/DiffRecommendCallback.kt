package com.nornelix.daqiandy.utils.diff

import androidx.recyclerview.widget.DiffUtil
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean

/**
 * Recommended rows are the same trailer when their video URL matches; play state changes count as
 * changed content.
 */
class DiffRecommendCallback : DiffUtil.ItemCallback<ShortVideoCommendListBean>() {
    override fun areItemsTheSame(oldItem: ShortVideoCommendListBean, newItem: ShortVideoCommendListBean): Boolean =
        oldItem.videoUrl == newItem.videoUrl

    override fun areContentsTheSame(oldItem: ShortVideoCommendListBean, newItem: ShortVideoCommendListBean): Boolean =
        oldItem == newItem
}
