/*
 * A comment with its author, replied-to user, parent pid, reply count and latest reply, itself a
 * ShortVideoComment.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoComment(
    var content: String?,
    var id: Long?,
    var lastReplyLog: ShortVideoComment?,
    var pid: Long?,
    var replyCount: Int,
    var replyUserInfo: UserInfo?,
    var userInfo: UserInfo?,
    var createdTime: String?
)
