package com.nornelix.daqiandy.bean

//the author of a short video
data class User(
    var nickName: String?,
    var uid: Long?,
    var userImg: String?,
    var watched: Int?
)
