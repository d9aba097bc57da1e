/*
 * Request body holding the Long movie id of a search entry.
 */
package com.nornelix.daqiandy.requestBody

data class SaveSearchHistoryBody(
    var movieId: Long
)
