/*
 * Request body naming a target by Long id and string type.
 */
package com.nornelix.daqiandy.requestBody

data class CollectionStateBody(
    var targetId: Long,
    var targetType: String
)
