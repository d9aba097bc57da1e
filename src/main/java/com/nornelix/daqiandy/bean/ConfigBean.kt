/*
 * Holds one page of ConfigItem rows with nullable paging counts.
 */
package com.nornelix.daqiandy.bean

data class ConfigBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<ConfigItem>?,
    var size: Int?,
    var total: Int?
)
