package com.nornelix.daqiandy.bean

data class HighLightBean(
    var id: Long?,
    var title: String?,
    // title with the highlight tags around the matched keyword
    var highLightTitle: String?
)
