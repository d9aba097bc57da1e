/*
 * Request body listing ids as strings, unlike the Long ids elsewhere.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryStateListBody(
    var ids: List<String>
)
