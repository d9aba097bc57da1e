package com.nornelix.daqiandy.bean

//搜索联想的一部影片: title is the text put into the search field
data class HighLightBean(
    var id: Long?,
    var title: String?
)
