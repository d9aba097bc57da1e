package com.nornelix.daqiandy.utils.diff

import androidx.recyclerview.widget.DiffUtil
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean

/**
 * Diff of the recommended videos: the same item is the same video (url and cover); its content
 * changed when its play state or authorization did.
 */
class DiffRecommendCallback : DiffUtil.ItemCallback<ShortVideoCommendListBean>() {

    override fun areItemsTheSame(oldItem: ShortVideoCommendListBean, newItem: ShortVideoCommendListBean): Boolean =
        oldItem.videoUrl == newItem.videoUrl && oldItem.coverHorizontalImage == newItem.coverHorizontalImage

    override fun areContentsTheSame(oldItem: ShortVideoCommendListBean, newItem: ShortVideoCommendListBean): Boolean =
        oldItem.state == newItem.state && oldItem.isAuthorized == newItem.isAuthorized
}
