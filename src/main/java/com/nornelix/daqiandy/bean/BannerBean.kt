package com.nornelix.daqiandy.bean

//banner of a location: redirectType 1 网页, 2 H5链接 (browser), 3 视频专辑 (film redirectId)
data class BannerBean(
    var id: Long?,
    var imageUrl: String?,
    var redirectType: Int?,
    var redirectUrl: String?,
    var redirectId: Long?
)
