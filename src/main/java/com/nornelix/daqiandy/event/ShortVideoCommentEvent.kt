package com.nornelix.daqiandy.event

/**
 * "short_video_comment": a comment was sent from the comment sheet of [type]
 * ("type_short_video_frg" the feed, "type_short_video_detail" the detail page); [comment] true
 * when it was saved.
 */
data class ShortVideoCommentEvent(val type: String, val comment: Boolean)
