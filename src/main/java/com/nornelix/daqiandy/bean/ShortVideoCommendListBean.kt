package com.nornelix.daqiandy.bean

data class ShortVideoCommendListBean(
    var coverHorizontalImage: String?,
    var isAuthorized: Boolean?,
    var videoUrl: String?,
    var movieId: String? = null,
    // play state kept on the client: 1 playing, 3 played to the end
    var state: Int = 0
)
