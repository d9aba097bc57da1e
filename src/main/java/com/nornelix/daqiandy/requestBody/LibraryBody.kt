/*
 * Request body with page number and page size, neither defaulted.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryBody(
    var page: Int,
    var size: Int
)
