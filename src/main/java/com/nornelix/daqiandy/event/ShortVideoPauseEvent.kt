package com.nornelix.daqiandy.event

/** "short_video_pause": the short-video tab titled [tabTitle] pauses ([pause] true) or resumes. */
data class ShortVideoPauseEvent(val tabTitle: String, val pause: Boolean)
