/*
 * Request body listing video ids with a source; android_id defaults to null.
 */
package com.nornelix.daqiandy.requestBody

data class ExposedBody(
    var videoIds: List<Long>,
    var source: String?,
    var android_id: String? = null
)
