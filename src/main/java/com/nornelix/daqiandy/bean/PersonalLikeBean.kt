/*
 * One page of LikeVideoBean rows with page, pages, size and total.
 */
package com.nornelix.daqiandy.bean

data class PersonalLikeBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<LikeVideoBean>?,
    var size: Int?,
    var total: Int?
)
