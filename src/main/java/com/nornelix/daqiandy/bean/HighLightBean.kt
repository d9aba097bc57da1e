package com.nornelix.daqiandy.bean

data class HighLightBean(
    var id: Long?,
    // title with the highlight tags around the matched keyword
    var title: String?
)
