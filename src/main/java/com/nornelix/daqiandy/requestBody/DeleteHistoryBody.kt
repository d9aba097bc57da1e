/*
 * Request body holding one Long mid for a history delete.
 */
package com.nornelix.daqiandy.requestBody

data class DeleteHistoryBody(
    var mid: Long
)
