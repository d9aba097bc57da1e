/*
 * One page of short video rows, with its paging counts.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoBean(
    var page: Int?,
    var pages: Int?,
    var rows: MutableList<VideoDataBean>?,
    var size: Int?,
    var total: Int?
)
