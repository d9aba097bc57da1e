/*
 * One page of WatchHistoryBean rows with page, pages, size and total.
 */
package com.nornelix.daqiandy.bean

data class WatchHistoryListBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<WatchHistoryBean>?,
    var size: Int?,
    var total: Int?
)
