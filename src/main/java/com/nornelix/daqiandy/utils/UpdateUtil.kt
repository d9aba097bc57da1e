package com.nornelix.daqiandy.utils

object UpdateUtil {
    /**
     * Compares dotted version names part by part as numbers: negative when v1 is older than v2,
     * 0 when equal, positive when newer ("1.2.10" > "1.2.9"; a missing part counts as 0).
     */
    @JvmStatic
    fun compareVersionName(v1: String?, v2: String?): Int {
        val a = v1.orEmpty().split(".")
        val b = v2.orEmpty().split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
