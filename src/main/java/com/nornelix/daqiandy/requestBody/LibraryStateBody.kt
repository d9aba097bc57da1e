/*
 * Request body with one string movie id and nullable package name.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryStateBody(
    var movieId: String,
    var packageName: String?
)
