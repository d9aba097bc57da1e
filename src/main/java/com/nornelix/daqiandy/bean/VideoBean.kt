/*
 * Holds a video's URL, expiry time and preview flag as read-only, nullable properties.
 */
package com.nornelix.daqiandy.bean

data class VideoBean(
    val expireTime: Long?,
    val videoUrl: String?,
    val isPreview: Boolean?
)
