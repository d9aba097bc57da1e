/*
 * Holds one user's profile details; all fields except the three trailing counters may be null.
 */
package com.nornelix.daqiandy.bean

/**
 * The last three counters default to 0, so callers may omit them; only vipInfoList is read-only.
 */
data class UserDetailMsgBean(
    var birthday: String?,
    var deviceList: List<Device?>?,
    var fansCount: Int?,
    var followedCount: Int?,
    var gender: Int?,
    var level: Int?,
    var mobile: String?,
    var nickname: String?,
    var registerTime: String?,
    var signature: String?,
    var status: Int?,
    var userSecrecyConfig: UserSecrecyConfig?,
    var userImg: String?,
    val vipInfoList: List<VipInfo>?,
    var unreadMessageCount: Int = 0,
    var likes: Int = 0,
    var shortVideoCount: Int = 0
)
