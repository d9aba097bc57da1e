/*
 * Request body with a numeric type and three nullable device identifiers.
 */
package com.nornelix.daqiandy.requestBody

data class ReportRegisterBody(
    var type: Int,
    var androidId: String?,
    var imei: String?,
    var oaid: String?
)
