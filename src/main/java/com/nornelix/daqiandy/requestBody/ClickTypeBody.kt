/*
 * Request body with a category id, a nullable imei and nullable redirectId.
 */
package com.nornelix.daqiandy.requestBody

data class ClickTypeBody(
    var categoryId: Long,
    var imei: String?,
    var redirectId: Long?
)
