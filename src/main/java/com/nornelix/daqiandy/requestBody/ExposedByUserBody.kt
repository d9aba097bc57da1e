/*
 * Request body holding only a Long vid, with no device id.
 */
package com.nornelix.daqiandy.requestBody

data class ExposedByUserBody(
    var vid: Long
)
