package com.nornelix.daqiandy.event

/** "short_video_attention": the author is now followed ([attention] true) or not. */
data class ShortVideoEvent(val attention: Boolean)
