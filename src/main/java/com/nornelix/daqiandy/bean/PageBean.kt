package com.nornelix.daqiandy.bean

/** One page of a paged list: page number, page count, the rows, total rows, page size. */
data class PageBean<T>(
    var page: Int? = null,
    var pages: Int? = null,
    var rows: List<T>? = null,
    var total: Int? = null,
    var size: Int? = null,
)
