/*
 * Holds one page of FansBean rows with its paging counts, all nullable.
 */
package com.nornelix.daqiandy.bean

data class UserFansBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<FansBean>?,
    var size: Int?,
    var total: Int?
)
