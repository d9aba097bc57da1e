/*
 * Carries an upload address, an upload auth string and both a numeric and a string video ID; every
 * field may be null.
 */
package com.nornelix.base.bean

data class UploadAuthBean(
    var uploadAddress: String?,
    var uploadAuth: String?,
    var vid: Long?,// 视频ID
    var videoId: String?,
)
