/*
 * Request body with a category id plus page and size.
 */
package com.nornelix.daqiandy.requestBody

data class MessageInfoBody(
    var categoryId: Long,
    var page: Int,
    var size: Int
)
