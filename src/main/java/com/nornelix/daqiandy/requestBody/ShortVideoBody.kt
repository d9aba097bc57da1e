/*
 * Request body whose single field, the package name, may be null.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoBody(
    var packageName: String?
)
