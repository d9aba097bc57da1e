/*
 * A speed value with its label text and a selected flag.
 */
package com.nornelix.daqiandy.bean

data class SpeedBean(
    var speed: Float,
    var text: String,
    var selected: Boolean
)
