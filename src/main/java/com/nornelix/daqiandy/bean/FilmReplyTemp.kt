/*
 * Pairs a MultiItemFilmCommentItem and its position with an optional item list and noMore flag,
 * which default to null.
 */
package com.nornelix.daqiandy.bean

data class FilmReplyTemp(
    var position: Int,
    var item: MultiItemFilmCommentItem,
    var list: MutableList<MultiItemFilmCommentItem>? = null,
    var noMore: Boolean? = null
)
