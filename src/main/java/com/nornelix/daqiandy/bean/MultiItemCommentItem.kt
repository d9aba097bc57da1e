/*
 * Wraps short-video comments as rows for a multi-type list adapter, where itemType selects the
 * parent, child, more or empty row kind.
 */
package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultiItemCommentItem : MultiItemEntity {

    override var itemType: Int

    var parentData: ShortVideoComment? = null

    var childData: ShortVideoComment? = null

    constructor(
        type: Int,
        parentData: ShortVideoComment? = null,
        childData: ShortVideoComment? = null
    ) : this(type) {
        // Runs after this(type) has set itemType; any slot not passed stays null.
        this.parentData = parentData
        this.childData = childData
    }

    constructor(type: Int) {
        this.itemType = type
    }

    companion object {
        const val TYPE_COMMENT_PARENT = 1
        const val TYPE_COMMENT_CHILD = 2
        const val TYPE_COMMENT_MORE = 3
        const val TYPE_COMMENT_EMPTY = 4
    }
}
