/*
 * Groups a short video's movie, user and video details with censor status.
 */
package com.nornelix.base.bean

data class ShortVideoTempBean(
    var censorStatus: String?=null,
    var movieInfo: MovieInfoTemp?,
    var user: ShortVideoUserTemp?,
    var videoInfo: VideoInfoTemp?
)
