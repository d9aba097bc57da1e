/*
 * Holds a package name, with clientType defaulting to 1; a call giving only packageName must use a
 * named argument.
 */
package com.nornelix.daqiandy.requestBody

data class UserLikeBody(
    var clientType: Int = 1,
    var packageName: String
)
