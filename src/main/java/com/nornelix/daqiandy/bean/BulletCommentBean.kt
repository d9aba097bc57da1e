package com.nornelix.daqiandy.bean

data class BulletCommentBean(
    var content: String?,
    var uid: Long?,
    // second of the episode the comment shows at
    var timepoint: Int?
)
