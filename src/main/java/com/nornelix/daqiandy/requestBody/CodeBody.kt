/*
 * Request body with phone, validate string and nullable package name.
 */
package com.nornelix.daqiandy.requestBody

data class CodeBody(
    var phone: String,
    var validate: String,
    var packageName: String?
)
