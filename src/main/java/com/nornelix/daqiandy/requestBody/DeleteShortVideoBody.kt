/*
 * Request body with one vid string for a short-video delete.
 */
package com.nornelix.daqiandy.requestBody

data class DeleteShortVideoBody(
    // comma-separated vids
    var vid: String
)
