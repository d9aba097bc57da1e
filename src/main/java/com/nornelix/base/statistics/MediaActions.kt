package com.nornelix.base.statistics

/** The page names of the statistics trail (GData.previous_ext and current_ext). */
object MediaActions {
    const val mediaRecommend = "media_recommend"
    const val mediaDetail = "media_detail"
}
