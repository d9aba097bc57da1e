/*
 * Pairs a list position with a piece of loaded data of any type T.
 */
package com.nornelix.daqiandy.bean

data class RecycleViewLoadDataBean<T> (
    var position: Int,
    var data: T
)
