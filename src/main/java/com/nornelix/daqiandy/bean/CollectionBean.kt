/*
 * Holds one page of Collection rows with its paging counts, all nullable.
 */
package com.nornelix.daqiandy.bean

data class CollectionBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<Collection>?,
    var size: Int?,
    var total: Int?
)
