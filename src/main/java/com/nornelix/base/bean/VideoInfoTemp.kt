package com.nornelix.base.bean

/**
 * isLike defaults to 0. The counts may be null, so an unknown count stays separate from zero.
 */
data class VideoInfoTemp(
    var desc: String?,
    var isLike: Int = 0,// 是否点赞
    var commentCount: Int?,// 评论数量
    var likes: Int?,// 点赞数量
    var shareCount: Int?,// 转发数量
    var vid: Long?,// 视频ID
    var videoUrl: String?,// 播放地址
    var coverUrl: String?,// 封面地址
)
