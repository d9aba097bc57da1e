/*
 * Request body listing the Long ids of collection entries to delete.
 */
package com.nornelix.daqiandy.requestBody

data class CollectionDeleteBody(
    var ids: List<Long>
)
