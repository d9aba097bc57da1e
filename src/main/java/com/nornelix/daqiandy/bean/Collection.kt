package com.nornelix.daqiandy.bean

/**
 * selectState is part of equals and hashCode, so toggling it changes equality.
 */
data class Collection(
    // 封面图URL
    var coverImages: List<String>?,
    // ID
    var id: Long?,
    // 目标ID
    var targetId: Long?,
    // 目标类型
    var targetType: Int?,
    // 标题
    var title: String?,
    //标记视图的选中
    var selectState:Boolean = false
)
