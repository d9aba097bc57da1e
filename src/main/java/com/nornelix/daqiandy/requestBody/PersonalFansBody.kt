/*
 * Request body with a string uid and the page to fetch.
 */
package com.nornelix.daqiandy.requestBody

data class PersonalFansBody(
    var uid: String,
    var page: Int
)
