/*
 * Request body holding only a Long movie id, nothing else.
 */
package com.nornelix.daqiandy.requestBody

data class PersonalLikeBody(
    var movieId: Long
)
