/*
 * Holds a named entry with a nullable Long value. Either field may be null.
 */
package com.nornelix.daqiandy.bean

data class SearchCondition(
    var name: String?,
    var value: Long?
)
