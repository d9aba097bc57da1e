/*
 * Request body with a Long uid plus page and size.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoOtherUserListBody(
    var uid: Long,
    var page: Int,
    var size: Int
)
