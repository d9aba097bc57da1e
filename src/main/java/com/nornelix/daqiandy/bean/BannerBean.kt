package com.nornelix.daqiandy.bean

data class BannerBean(
    var id: Long?,
    var imageUrl: String?,
    // 1 web page, 2 system browser, 3 film
    var redirectType: Int?,
    var redirectUrl: String?,
    var redirectId: Long?
)
