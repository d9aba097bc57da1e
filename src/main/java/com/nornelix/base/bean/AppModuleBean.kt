/*
 * Holds nullable module ids and status, plus a promotion flag defaulting false.
 */
package com.nornelix.base.bean

data class AppModuleBean(
    var moduleIds: List<Int>?,
    var promotionStatus: Boolean = false,
    var status: Int?
)
