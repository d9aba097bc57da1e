package com.nornelix.daqiandy.bean

data class MessageBean(
    // message category, 1 to 6
    var id: Long?,
    var unreadCount: Int?
)
