package com.nornelix.daqiandy.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date helpers over epoch milliseconds. */
object DateUtil {

    @JvmStatic
    fun getDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** The year of a time given as millis (a Long or a numeric String); empty if there is none. */
    @JvmStatic
    fun getYear(time: Any?): String {
        val millis = when (time) {
            is Number -> time.toLong()
            is String -> time.toLongOrNull()
            else -> null
        } ?: return ""
        return getDate(millis, "yyyy")
    }

    /** Whether both times fall on the same calendar day. */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean = getDate(time1, "yyyyMMdd") == getDate(time2, "yyyyMMdd")

    /** How long ago time was, as "N年N天" (years only when there is at least one), e.g. "1年20天", "3天". */
    @JvmStatic
    fun getOffsetYearAndDayByTimeStamp(time: Long): String {
        val days = ((System.currentTimeMillis() - time) / (24 * 3600 * 1000L)).coerceAtLeast(0)
        val years = days / 365
        return if (years > 0) "${years}年${days % 365}天" else "${days}天"
    }

    /** A comment time: 刚刚, N分钟前, N小时前, N天前 within a week, then the date. */
    @JvmStatic
    fun formatDeployDate(context: Context?, time: Long?): String {
        time ?: return ""
        val diff = (System.currentTimeMillis() - time).coerceAtLeast(0) / 1000
        return when {
            diff < 60 -> "刚刚"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 24 * 3600 -> "${diff / 3600}小时前"
            diff < 7 * 24 * 3600 -> "${diff / (24 * 3600)}天前"
            else -> getDate(time, "yyyy-MM-dd")
        }
    }

    /** As formatDeployDate, with the full date and time past a week (replies). */
    @JvmStatic
    fun formatReplyDate(context: Context?, time: Long?): String {
        time ?: return ""
        return if (System.currentTimeMillis() - time < 7 * 24 * 3600 * 1000L) formatDeployDate(context, time)
        else getDate(time, "yyyy-MM-dd HH:mm")
    }

    /** A release date: "今天", "明天", else "M月d日" (with the year when it is not this year). */
    @JvmStatic
    fun descriptiveDate(time: Long): String {
        val now = Calendar.getInstance()
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        fun same(a: Calendar, b: Calendar) =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
        return when {
            same(now, day) -> "今天"
            same(tomorrow, day) -> "明天"
            now.get(Calendar.YEAR) == day.get(Calendar.YEAR) -> getDate(time, "M月d日")
            else -> getDate(time, "yyyy年M月d日")
        }
    }
}
