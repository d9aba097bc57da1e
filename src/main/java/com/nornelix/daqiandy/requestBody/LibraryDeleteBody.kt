/*
 * Request body listing Long ids together with a nullable package name.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryDeleteBody(
    var ids: List<Long>,
    var packageName: String?
)
