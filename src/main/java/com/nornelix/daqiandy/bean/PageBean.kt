package com.nornelix.daqiandy.bean

// one page of a paged list; built empty too
data class PageBean<T>(
    var page: Int? = null,
    var pages: Int? = null,
    var rows: MutableList<T>? = null,
    var size: Int? = null,
    var total: Int? = null
)
