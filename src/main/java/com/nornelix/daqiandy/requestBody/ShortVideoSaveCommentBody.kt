package com.nornelix.daqiandy.requestBody

data class ShortVideoSaveCommentBody(
    var content: String,
    // set for replies (type 4) only
    var replyPId: Long?,
    var targetId: Long,
    // 3 comment, 4 reply
    var type: Int
)
