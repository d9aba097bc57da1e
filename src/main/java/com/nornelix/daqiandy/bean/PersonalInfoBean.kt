package com.nornelix.daqiandy.bean

data class PersonalInfoBean(
    var uid: String?,
    var avatar: String?,
    // 1 followed by the viewer
    var isAttentions: Int?,
    // 1 man, 2 woman, 0 not shown
    var gender: Int?,
    var nickname: String?,
    var fansCount: Int = 0,
    var followedCount: Int = 0,
    var likes: Int = 0,
    var registerTime: Long?,
    var shortVideoCount: Int = 0
)
