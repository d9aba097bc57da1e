/*
 * Holds the fields of a push message. Every property is nullable, so any field the payload lacks
 * stays null.
 */
package com.nornelix.daqiandy.bean

data class PushBean(
    var _ALIYUN_NOTIFICATION_ID_: String?,
    var _ALIYUN_NOTIFICATION_MSG_ID_: String?,
    var id: Long?,
    var redirectCategory: Int?,
    var androidLink: String?,
    var linkTargetId: Long?
)
