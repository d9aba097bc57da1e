package com.nornelix.base.utils

import java.security.MessageDigest

object Md5Utils {
    /** Lower-case hex MD5 of the UTF-8 bytes. */
    @JvmStatic
    fun md5(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }
}
