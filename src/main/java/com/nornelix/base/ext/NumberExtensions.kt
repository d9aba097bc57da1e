/*
 * Formats durations and counts as display strings. timeConversion treats the receiver as seconds
 * and renders mm:ss, or hh:mm:ss once hours are present, zero-padding fields below 10.
 * commentConversion shortens large counts to one decimal place with a w suffix (divided by 10000)
 * or a k suffix (divided by 1000).
 */
package com.nornelix.base.ext

import com.nornelix.base.utils.UnitConversionUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Widens to Long so both receiver types share one formatter.
 */
fun Int.timeConversion(): String {
    return this.toLong().timeConversion()
}

fun Long.timeConversion(): String {
    val intervalNum_hour: Long = 3600
    val intervalNum_minute: Long = 60
    val mod = this % intervalNum_hour
    var hour: Long = 0
    var minute: Long = 0
    var second: Long = 0
    // Hours are split off only when the value is strictly greater than 3600; e.g. 3725 gives hour
    // 1, mod 125, minute 2, second 5, so "01:02:05".
    if (this > intervalNum_hour) {
        hour = this / intervalNum_hour
        if (mod != 0L) {
            if (mod >= intervalNum_minute) {
                minute = mod / intervalNum_minute
                second = mod % intervalNum_minute
                if (second == 0L) {
                    second = 0
                }
            } else {
                // A remainder under a minute leaves minute at 0; e.g. 3605 becomes "01:00:05".
                second = mod
            }
        } else {
            minute = 0
            second = 0
        }
    } else {
        // e.g. 125 gives minute 2 and second 5, so "02:05".
        minute = this / intervalNum_minute
        second = this % intervalNum_minute
        if (second == 0L) {
            second = 0
        }
    }
    // Padding only adds a leading zero to values under 10, so larger values print in full.
    return if (hour == 0L) {
        ((if (minute < 10) "0$minute" else minute).toString()
                + ":" + if (second < 10) "0$second" else second)
    } else {
        (if (hour < 10) "0$hour" else hour).toString() + ":" + (if (minute < 10) "0$minute" else minute) + ":" +
                if (second < 10) "0$second" else second
    }
}

fun Long.mbToGB(): String {
    return UnitConversionUtil.bytes2kb(this)
}

/**
 * 评论点赞转换器
 */
fun Long.commentConversion(): String {
    val bigDecimal = BigDecimal(this)
    // Dividing by a power of ten always terminates, so the exact BigDecimal.divide cannot throw;
    // e.g. 12345 becomes 1.2345, rounds half-up to 1.2, giving "1.2w".
    return if (this > 10000) {
        val div = bigDecimal.divide(BigDecimal(10000))
        val div1 = div.setScale(1, RoundingMode.HALF_UP)
        div1.toFloat().toString() + "w"
    } else if (this > 1000) {
        val div = bigDecimal.divide(BigDecimal(1000))
        val div1 = div.setScale(1, RoundingMode.HALF_UP)
        div1.toFloat().toString() + "k"
    } else {
        this.toString()
    }
}

/**
 * Int copy of the Long version with the same thresholds and rounding.
 */
fun Int.commentConversion(): String {
    val bigDecimal = BigDecimal(this)
    return if (this > 10000) {
        val div = bigDecimal.divide(BigDecimal(10000))
        val div1 = div.setScale(1, RoundingMode.HALF_UP)
        div1.toFloat().toString() + "w"
    } else if (this > 1000) {
        val div = bigDecimal.divide(BigDecimal(1000))
        val div1 = div.setScale(1, RoundingMode.HALF_UP)
        div1.toFloat().toString() + "k"
    } else {
        this.toString()
    }
}
