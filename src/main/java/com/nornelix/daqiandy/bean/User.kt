package com.nornelix.daqiandy.bean

/**
 * The author of a short video; watched is 1 when the viewer follows them.
 */
data class User(
    var nickName: String?,
    var uid: Long?,
    var userImg: String?,
    var watched: Int?
)
