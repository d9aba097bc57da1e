/*
 * Request body carrying a single Long uid, unlike the string uid elsewhere.
 */
package com.nornelix.daqiandy.requestBody

data class PersonalInfoBody(
    var uid: Long
)
