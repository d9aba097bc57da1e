/*
 * Request body for a film comment; only content is non-nullable.
 */
package com.nornelix.daqiandy.requestBody

data class SaveFilmCommentBody(
    var cid: Long?,
    var content: String,
    var imgs: List<CommentImage>?,
    var mid: Long?,
    var title: String?,
    var replyId: Long?
)
