package com.nornelix.base.event

/** Posted on "push_video_success"; push is true when a short video was published. */
data class PushVideoEvent(var push: Boolean)
