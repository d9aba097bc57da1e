package com.nornelix.daqiandy.bean

//观看历史的一页
data class WatchHistoryListBean(
    var page: Int?,
    var pages: Int?,
    var rows: MutableList<WatchHistoryBean>?
)

/**
 * One watched film or series: movieType 1 and 3 are series (watchNumber of totalNumber, updateNumber so
 * far), 2 a film; eid is the episode and seconds the position reached.
 */
data class WatchHistoryBean(
    var mid: Long?,
    var eid: Long?,
    var seconds: Long?,
    var movieType: Int?,
    var title: String?,
    var coverVerticalImage: String?,
    var coverHorizontalImage: String?,
    var countries: List<String>?,
    var publishTime: Long?,
    var tags: List<String>?,
    var watchNumber: Int?,
    var totalNumber: Int?,
    var updateNumber: Int?
)
