/*
 * Holds a liked title's display, score and episode-count fields as a data class, and every
 * property is nullable, so readers must handle absent values.
 */
package com.nornelix.daqiandy.bean

data class UserLikeBean(
    var bgColor: String?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var heat: Int?,
    var id: Long?,
    var movieType: Int?,
    var movieTypeName: String?,
    var publishTime: Long?,
    var score: Double?,
    var title: String?,
    var totalNumber: Int?,
    var updateNumber: Int?
)
