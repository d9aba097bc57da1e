/*
 * Carries a VIP end date, name and type, each possibly null.
 */
package com.nornelix.daqiandy.bean

data class VipInfo(var endDate: String?,
                   var vipName: String?,
                   var vipType: Int?)
