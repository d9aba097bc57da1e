/*
 * Wraps one page of MessageInfo rows with nullable paging counts.
 */
package com.nornelix.daqiandy.bean

data class MessageInfoBean(
//第几页
    var page: Int?,
//总页数
    var pages: Int?,
    var rows: List<MessageInfo>?,
    var size: Int?,
//数据总数
    var total: Int?

)
