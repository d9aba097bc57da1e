/*
 * Request body with a Long vid and a nullable package name.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoLoginUserDetailBody(
    var vid: Long,
    var packageName: String?
)
