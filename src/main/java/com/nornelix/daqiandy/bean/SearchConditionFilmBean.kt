package com.nornelix.daqiandy.bean

/**
 * 电影推荐
 */
data class SearchConditionFilmBean(
    var page: Int?,
    var pages: Int?,
    var rows: MutableList<SearchConditionFilm>?,
    var size: Int?,
    var total: Int?
)
