/*
 * Holds a nullable numeric id and name. Data-class equality compares both fields.
 */
package com.nornelix.daqiandy.bean

data class ReportTypeBean(
    var id:Int?,
    var name:String?
)
