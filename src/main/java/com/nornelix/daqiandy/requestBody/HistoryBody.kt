/*
 * Request body with a page number that starts at 1 by default.
 */
package com.nornelix.daqiandy.requestBody

data class HistoryBody(
    var page: Int = 1
)
