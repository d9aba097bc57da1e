package com.nornelix.base.utils

object FormatUtils {
    /** True for a non-empty string of digits only (a server time in milliseconds). */
    @JvmStatic
    fun isNumeric(str: String?): Boolean = !str.isNullOrEmpty() && str.all { it in '0'..'9' }
}
