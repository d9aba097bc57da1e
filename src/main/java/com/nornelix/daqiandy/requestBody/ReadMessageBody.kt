/*
 * Request body holding one Long category id for a read call.
 */
package com.nornelix.daqiandy.requestBody

data class ReadMessageBody(
    var categoryId: Long
)
