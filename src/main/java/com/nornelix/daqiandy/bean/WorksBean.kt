package com.nornelix.daqiandy.bean

data class WorksBean(
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var id: Long?,
    var movieType: Int?,
    var score: Float?,
    var title: String?,
    var tags: List<String>? = null,
    var briefIntroduction: String? = null
)
