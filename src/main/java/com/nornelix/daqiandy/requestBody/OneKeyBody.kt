/*
 * Request body whose token and numeric deviceType are required; all other fields are nullable.
 */
package com.nornelix.daqiandy.requestBody

data class OneKeyBody(
    var token: String,
    var imei: String?,
    var deviceId: String?,
    var applicationId: String?,
    var deviceProduct: String?,
    // 5 tablet, 1 other devices
    var deviceType: Int,
    var channel: String?
)
