/*
 * Request body for a page of results; size defaults to 10.
 */
package com.nornelix.daqiandy.requestBody

data class PageSizeBody(
    var page: Int,
    var size: Int = 10
)
