/*
 * Accepts only an 11-digit string whose first two digits are 13 through 19.
 */
package com.nornelix.base.ext

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 校验手机号是否有效
 *
 * @return true 代表有效
 */
fun String.isPhoneNum(): Boolean {
    val pattern: Pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}\$")
    val matcher: Matcher = pattern.matcher(this)
    return matcher.matches()
}
