/*
 * A video by vid with cover, description, likes and display flag, plus a client-side selectState
 * that starts false.
 */
package com.nornelix.daqiandy.bean

data class ShortVideoUserList(
    var vid: Long?,
    var coverUrl: String?,
    var desc: String?,
    var likes: Int?,
    // 1 published, 0 draft
    var display: Int?,
    //标记视图的选中
    var selectState: Boolean = false
)
