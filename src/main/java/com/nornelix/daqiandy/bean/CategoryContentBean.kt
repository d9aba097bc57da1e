/*
 * Holds one category content entry: title, image, counts, scores and a redirect described by type,
 * id and URL, all nullable and mutable.
 */
package com.nornelix.daqiandy.bean

data class CategoryContentBean(
    var bgColor: String?,
    var coverImage: String?,
    var heat: Int?,
    var movieType: Int?,
    var order: Int?,
    var publishTime: String?,
    var redirectId: String?,
    var redirectType: Int?,
    var redirectUrl: String?,
    var score: String?,
    var title: String?,
    var totalNumber: Int?,
    var updateNumber: Int?,
)
