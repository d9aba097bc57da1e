/*
 * Request body with a string movie id and nullable package name.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryAddBody(
    var movieId: String,
    var packageName: String?
)
