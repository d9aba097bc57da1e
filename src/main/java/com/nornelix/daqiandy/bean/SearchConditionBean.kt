/*
 * Groups a nullable list of SearchCondition entries with a nullable Long level.
 */
package com.nornelix.daqiandy.bean

data class SearchConditionBean(
    var items: List<SearchCondition>?,
    var level: Long?
)
