/*
 * Holds one page of category content rows with nullable paging counts.
 */
package com.nornelix.daqiandy.bean

data class FilmCategoryContentBean(
    var page : Int?,
    var pages : Int?,
    var rows : List<CategoryContentBean>?,
    var size : Int?,
    var total : Int?,
)
