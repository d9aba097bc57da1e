/*
 * One page of ShortVideoComment rows with page, pages, size and total.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoCommentBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<ShortVideoComment>?,
    var size: Int?,
    var total: Int?
)
