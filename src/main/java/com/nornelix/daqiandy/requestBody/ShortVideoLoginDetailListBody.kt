/*
 * Request body with vid, page, size and a nullable package name.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoLoginDetailListBody(
    var vid: Long,
    var page: Int,
    var size: Int,
    var packageName: String?
)
