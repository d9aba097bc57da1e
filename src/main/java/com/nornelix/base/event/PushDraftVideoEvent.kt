package com.nornelix.base.event

import com.nornelix.base.bean.ShortVideoTempBean

/** Posted on "push_video_detail": the draft being published and its thumbnail path. */
data class PushDraftVideoEvent(var push: Boolean, var data: ShortVideoTempBean?, var thumbnailPath: String?)
