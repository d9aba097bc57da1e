package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Type 0 is the drafts entry (draftNum drafts), type 1 a published video.
 */
class MultiplePersonalWorkItem(
    override var itemType: Int,
    var data: ShortVideoUserList? = null,
    var draftNum: Int = 0
) : MultiItemEntity
