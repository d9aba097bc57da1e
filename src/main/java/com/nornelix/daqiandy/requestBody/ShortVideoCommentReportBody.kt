/*
 * Request body naming a report category and the reported comment's id.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoCommentReportBody(
    var categoryId: Int,
    var commentId: Long
)
