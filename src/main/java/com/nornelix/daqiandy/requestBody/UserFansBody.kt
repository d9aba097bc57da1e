/*
 * Holds page and size, with size defaulting to 10; it is not a data class, so equality is by
 * identity.
 */
package com.nornelix.daqiandy.requestBody

class UserFansBody(
    var page: Int,
    var size: Int = 10,
)
