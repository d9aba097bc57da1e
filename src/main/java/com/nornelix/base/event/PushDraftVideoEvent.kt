package com.nornelix.base.event

import com.nornelix.base.bean.ShortVideoTempBean

/**
 * "push_video_detail": a draft is being pushed, with its details and thumbnail, or the draft
 * screen closed (both null).
 */
data class PushDraftVideoEvent(val push: Boolean, val videoBean: ShortVideoTempBean?, val thumbnailPath: String?)
