/*
 * Request body with a seconds count and string episode and movie ids.
 */
package com.nornelix.daqiandy.requestBody

data class SaveWatchHistoryBody(
    var seconds: Int,
    var episodeId: String,
    var movieId: String
)
