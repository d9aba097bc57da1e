/*
 * Request body with a string fuid and a numeric follow type.
 */
package com.nornelix.daqiandy.requestBody

data class PersonalAttentionBody(
    var fuid: String,
    // 1 follow, 0 unfollow
    var type: Int
)
