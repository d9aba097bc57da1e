package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the message screens: type 0 a category (bean), 1 to 3 a message (messageInfo) or a reply/like (reply).
 */
class MultipleMessageItem(
    override var itemType: Int,
    var bean: MessageBean? = null,
    var messageInfo: MessageInfo? = null,
    var reply: MessageReply? = null
) : MultiItemEntity
