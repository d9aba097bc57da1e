package com.nornelix.daqiandy.event

/** "share_config": the share settings arrived; type 1 = the share link can be built again. */
data class ShareSettingEvent(val type: Int)
