/*
 * Pairs an optional description with an optional numeric video ID; both fields are mutable.
 */
package com.nornelix.base.bean

data class UploadAuthBody(
    var desc: String?,// 说明
    var vid: Long?,// 视频ID
)
