/*
 * Wraps one page of MessageReply rows with nullable paging counts.
 */
package com.nornelix.daqiandy.bean

data class MessageReplyBean(
    //第几页
    var page:Int?,
    //总页数
    var pages:Int?,
    var rows: List<MessageReply>?,
    var size:Int?,
    //数据总数
    var total: Int?

)
