/*
 * Login request body; phone, rcode and deviceOrigin are required, every other field nullable.
 */
package com.nornelix.daqiandy.requestBody

data class LoginBody(
    var phone: String,
    var rcode: String,
    var imei: String?,
    var androidId: String?,
    var deviceType: String?,
    // 5 tablet, 1 other devices
    var deviceOrigin: Int,
    var channel: String?,
    var verCode: String?
)
