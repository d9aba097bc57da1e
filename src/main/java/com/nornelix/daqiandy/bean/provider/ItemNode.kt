/*
 * Wraps a MovieResult.EpisodeBean as a tree node; its null childNode makes it a leaf with nothing
 * to expand.
 */
package com.nornelix.daqiandy.bean.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.nornelix.daqiandy.bean.MovieResult

/**
 * One episode under a RootNode.
 */
class ItemNode(val data: MovieResult.EpisodeBean) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
