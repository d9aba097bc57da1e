/*
 * Request body whose validate string and package name may both be null.
 */
package com.nornelix.daqiandy.requestBody

data class LogOffCodeBody(
    var validate: String?,
    var packageName: String?
)
