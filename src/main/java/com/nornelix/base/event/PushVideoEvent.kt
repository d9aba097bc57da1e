package com.nornelix.base.event

/** "push_video_success": [push] true when a short video was uploaded. */
data class PushVideoEvent(val push: Boolean)
