/*
 * Request body with a page and nullable cId, svId and excludeId.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoCommentBody(
    var cId: Long?,
    var page: Int,
    var svId: Long?,
    var excludeId: Long?
)
