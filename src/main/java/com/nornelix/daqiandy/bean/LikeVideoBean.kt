/*
 * A video entry keyed by mid, with title, score, type and covers.
 */
package com.nornelix.daqiandy.bean

data class LikeVideoBean(
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var mid: Long?,
    var movieType: Int?,
    var score: Float?,
    var title: String?
)
