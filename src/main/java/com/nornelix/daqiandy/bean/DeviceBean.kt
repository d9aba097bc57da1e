/*
 * A device record whose id and last login time are numbers, unlike Device.
 */
package com.nornelix.daqiandy.bean

data class DeviceBean(
    var deviceModel: String?,
    var deviceName: String?,
    var deviceType: Int?,
    var did: Long?,
    var lastLoginTime: Long?,
    var isSelf:Int?
)
