/*
 * Holds one fan's profile data; every field except gender and isSelf may be null.
 */
package com.nornelix.daqiandy.bean

data class FansBean(
    var avatar: String?,
    var gender: Int = 0,
    var isAttentions: Int?,
    var nickname: String?,
    var registerDays: String?,
    var register_time: String?,
    var registerTime: Long?,
    var uid: String?,
    var isSelf: Int
) {

}
