/*
 * Request body with a required code and a nullable package name.
 */
package com.nornelix.daqiandy.requestBody

data class LogOffBody(
    var code: String,
    var packageName: String?
)
