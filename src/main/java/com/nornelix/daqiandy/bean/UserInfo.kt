/*
 * Holds a user's nickname, uid, image and watched value, each nullable.
 */
package com.nornelix.daqiandy.bean

data class UserInfo(
    var nickName: String?,
    var uid: Long?,
    var userImg: String?,
    var watched: Int?
)
