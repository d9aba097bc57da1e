/*
 * Holds episode and movie ids, a nullable resolution that must still be passed, and clientType
 * defaulting to 1.
 */
package com.nornelix.daqiandy.requestBody

data class VideoBody(
    var episodeId: String,
    var movieId: String,
    var resolution: Int?,
    var clientType: Int = 1
)
