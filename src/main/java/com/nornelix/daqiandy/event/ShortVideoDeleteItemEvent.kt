package com.nornelix.daqiandy.event

/** "short_video_details_delete": [delete] true when the opened short video was deleted. */
data class ShortVideoDeleteItemEvent(val delete: Boolean)
