/*
 * Request body holding one Long mid and no other field.
 */
package com.nornelix.daqiandy.requestBody

data class MovieIdBody(
    var mid: Long
)
