/*
 * A generic page of T rows; every field defaults to null, so PageBean() is empty.
 */
package com.nornelix.daqiandy.bean

data class PageBean<T>(
    var page: Int? = null,
    var pages: Int? = null,
    var rows: List<T>? = null,
    var size: Int? = null,
    var total: Int? = null
)
