package com.nornelix.daqiandy.bean

/**
 * A banner of one location (splash 1006, home tabs). redirectType: 1 web page, 2 system browser,
 * 3 film (redirectId is the film id).
 */
data class BannerBean(
    var id: Long?,
    var imageUrl: String?,
    var redirectType: Int?,
    var redirectUrl: String?,
    var redirectId: Long?,
)
