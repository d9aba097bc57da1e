/*
 * Carries one video's description, like flag, counts, id, media URLs and expiry; only isLike has a
 * default, 0.
 */
package com.nornelix.daqiandy.bean

data class VideoInfo(
    var desc: String?,
    var isLike: Int=0,
    var commentCount: Int?,
    var likes: Int?,
    var shareCount: Int?,
    var vid: Long?,
    var videoUrl: String?,
    var coverUrl: String?,
    var expireTime: Long?
)
