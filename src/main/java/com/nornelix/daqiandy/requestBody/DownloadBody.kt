/*
 * Request body pairing a movie id with one episode id.
 */
package com.nornelix.daqiandy.requestBody

data class DownloadBody(
    var movieId: Long,
    var episodeId: Long
)
