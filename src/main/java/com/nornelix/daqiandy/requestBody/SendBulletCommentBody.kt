/*
 * Request body with comment text, a Long eid and a timepoint.
 */
package com.nornelix.daqiandy.requestBody

data class SendBulletCommentBody(
    var content: String,
    var eid: Long,
    var timepoint: Long
)
