/*
 * One page of WorksBean rows with page, pages, size and total.
 */
package com.nornelix.daqiandy.bean

data class FilmWorkerWorkBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<WorksBean>?,
    var size: Int?,
    var total: Int?
)
