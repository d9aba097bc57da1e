/*
 * One watched item: ids mid and eid, progress, type, title, covers, countries, tags, publish time
 * and the counters watchNumber, totalNumber and updateNumber, each nullable.
 */
package com.nornelix.daqiandy.bean

data class WatchHistoryBean(
    var mid: Long?,
    var eid: Long?,
    // seconds watched
    var seconds: Int?,
    // 1 and 3 series, 2 film
    var movieType: Int?,
    var title: String?,
    var coverVerticalImage: String?,
    var coverHorizontalImage: String?,
    var countries: List<String>?,
    var publishTime: String?,
    var tags: List<String>?,
    var watchNumber: Int?,
    var totalNumber: Int?,
    var updateNumber: Int?
)
