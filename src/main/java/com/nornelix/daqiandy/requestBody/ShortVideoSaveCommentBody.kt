package com.nornelix.daqiandy.requestBody

data class ShortVideoSaveCommentBody(
    var content: String,
    var replyPId: Long?,
    var targetId: Long,
    var type: Int
)
