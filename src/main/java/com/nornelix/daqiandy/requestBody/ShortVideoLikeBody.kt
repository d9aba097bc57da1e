/*
 * Request body with a numeric like flag and a Long vid.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoLikeBody(
    var like: Int,
    var vid: Long
)
