/*
 * Bundles a comment item and its position with an optional item list and a no-more flag, both null
 * unless given.
 */
package com.nornelix.daqiandy.bean

data class ReplyTemp(
    var position:Int,
    var item:MultiItemCommentItem,
    var list:List<MultiItemCommentItem>?=null,
    var noMore: Boolean?=null
)
