/*
 * Pairs a shown name with the integer value it stands for.
 */
package com.nornelix.daqiandy.bean

data class BottomSelectItemBean(
    var name: String,
    var value: Int
)
