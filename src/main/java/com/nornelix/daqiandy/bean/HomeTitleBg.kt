package com.nornelix.daqiandy.bean

data class HomeTitleBg(
    // BannerId.value of the tab
    var bannerId: Int,
    var select: Boolean,
    // title alpha, 0..0xff
    var alp: Int
)
