/*
 * Describes a device, keeping its last login time as a string.
 */
package com.nornelix.daqiandy.bean

data class Device(
    var deviceId: String?,
    var deviceModel: String?,
    var deviceName: String?,
    var deviceType: Int?,
    var lastLoginTime: String?,
    var mobile: String?
)
