/*
 * Request body with a nullable imei and a nullable package name.
 */
package com.nornelix.daqiandy.requestBody

data class DeviceListBody(
    var imei: String?,
    var packageName: String?
)
