/*
 * One page of ShortVideoUserList rows with page, pages, size and total.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoUserListBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<ShortVideoUserList>?,
    var size: Int?,
    var total: Int?
)
