/*
 * One nullable key-value configuration entry, tagged with group, id and remark.
 */
package com.nornelix.daqiandy.bean

data class ConfigItem(
    var createTime: Long?,
    var group: String?,
    var id: Long?,
    var key: String?,
    var remark: String?,
    var value: String?
)
