package com.nornelix.daqiandy.requestBody

/** Reports a new install or registration with the device identifiers the OS gives. */
data class ReportRegisterBody(var type: Int, var androidId: String?, var imei: String?, var oaid: String?)
