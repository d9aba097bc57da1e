package com.nornelix.daqiandy.bean

/**
 * Posted on "home_title_bg" by a home tab as its banner scrolls: select false darkens the title
 * bar, alp is its alpha (0..0xff); bannerId is the tab's BannerId.value.
 */
data class HomeTitleBg(var bannerId: Int, var select: Boolean, var alp: Int)
