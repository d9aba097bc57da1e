/*
 * Holds one ranked film: id, title, score, movieType and two nullable cover image strings.
 */
package com.nornelix.daqiandy.bean

data class FilmRankBean(
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var id: Long?,
    var movieType: Int?,
    var score: Float?,
    var title: String?
)
