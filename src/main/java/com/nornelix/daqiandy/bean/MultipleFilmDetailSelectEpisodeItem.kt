/*
 * Groups child nodes under a title for a node tree; title is set only by the secondary
 * constructor.
 */
package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.node.BaseNode

class MultipleFilmDetailSelectEpisodeItem(override val childNode: MutableList<BaseNode>?) : BaseNode() {
    var title: String = ""

    constructor(data: String, childData: MutableList<BaseNode>?) : this(childData) {
        this.title = data
    }
}
