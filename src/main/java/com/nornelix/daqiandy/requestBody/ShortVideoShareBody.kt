/*
 * Pairs a device id string with a Long vid as one mutable data value.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoShareBody(

    var deviceId: String,

    var vid: Long
)
