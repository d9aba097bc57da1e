/*
 * Request body with a nullable imei and a required numeric deviceType.
 */
package com.nornelix.daqiandy.requestBody

data class RefreshTokenBody(
    var imei: String?,
    var deviceType: Int
)
