/*
 * A film entry: id, title, score, type, both covers, and an introduction defaulting to null.
 */
package com.nornelix.daqiandy.bean

data class FilmTagRankBean(
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var id: Long?,
    var movieType: Int?,
    var score: Float?,
    var title: String?,
    var briefIntroduction: String? = null
)
