/*
 * Request body with a nullable exposedId string and a Long vid.
 */
package com.nornelix.daqiandy.requestBody

data class ExposedByDeviceIdBody(
    var exposedId: String?,
    var vid: Long
)
