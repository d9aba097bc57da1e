/*
 * Holds movie fields, all nullable and without defaults, so every argument must be passed
 * explicitly.
 */
package com.nornelix.base.bean

data class MovieInfoTemp(
    var mcountries: List<String>?,
    var mid: Long?,
    var mpublishTime: String?,
    var mtags: List<String>?,
    var mtitle: String?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var score: Double?,

)
