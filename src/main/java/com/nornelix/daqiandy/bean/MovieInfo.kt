/*
 * Carries one movie's fields, all nullable; every field except isAuthorized can be reassigned
 * after construction.
 */
package com.nornelix.daqiandy.bean

data class MovieInfo(
    var mcountries: List<String>?,
    var mid: Long?,
    var mpublishTime: String?,
    var mtags: List<String>?,
    var mtitle: String?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var score: Double?,
    val isAuthorized: Boolean?
)
