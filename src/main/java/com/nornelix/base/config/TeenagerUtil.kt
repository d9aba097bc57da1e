package com.nornelix.base.config

import com.nornelix.base.utils.MMKVUtils

/**
 * Teenager mode. It is on while a password is stored; the password is kept as its MD5 hash
 * (callers hash with Md5Utils before saving and comparing).
 */
object TeenagerUtil {
    private const val KEY_PWD = "teenager_pwd"
    private const val KEY_DATE = "teenager_date"

    /** The stored MD5 password, null when teenager mode is off. */
    @JvmStatic
    fun getPwd(): String? = MMKVUtils.defaultMMKV().decodeString(KEY_PWD)

    @get:JvmName("pwdValue")
    val pwd: String?
        get() = getPwd()

    @JvmStatic
    fun savePwd(md5: String) {
        MMKVUtils.defaultMMKV().encode(KEY_PWD, md5)
    }

    @JvmStatic
    fun deletePwd() {
        MMKVUtils.defaultMMKV().removeValueForKey(KEY_PWD)
    }

    /** When the teenager-mode prompt was last answered (ms). */
    @JvmStatic
    fun saveTeenagerDate(time: Long) {
        MMKVUtils.defaultMMKV().encode(KEY_DATE, time)
    }
}
