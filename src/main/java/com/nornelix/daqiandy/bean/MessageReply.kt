package com.nornelix.daqiandy.bean

/**
 * Equality and copy cover all these fields, and each may be null.
 */
data class MessageReply(
    var cid: Long?,
    //内容
    var content: String?,
    //创建时间
    var createdTime: Long?,
    //id
    var id: Long?,
    //昵称
    var nickname: String?,
    //标题
    var title: String?,
    //用户id
    var uid: Long?,
    //用户头像
    var userImg: String?

)
