package com.nornelix.daqiandy.event

/** "short_video_draft_delete": [delete] true when [num] drafts were deleted. */
data class ShortVideoDeleteDraftEvent(val delete: Boolean, val num: Int)
