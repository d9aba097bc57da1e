/*
 * Request body carrying a single Long did and nothing else.
 */
package com.nornelix.daqiandy.requestBody

data class DeviceBody(
    var did: Long
)
