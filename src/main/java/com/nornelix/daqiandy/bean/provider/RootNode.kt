package com.nornelix.daqiandy.bean.provider

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * A group of episodes in the episode list, titled by its range ("1-100").
 */
class RootNode(val title: String, override val childNode: MutableList<BaseNode>?) : BaseExpandNode()
