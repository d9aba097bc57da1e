/*
 * Request body with a Long vid; version and androidid default to null.
 */
package com.nornelix.daqiandy.requestBody

data class WatchTheEndBody(
    var vid: Long,
    var version: String? = null,
    var androidid: String? = null
)
