package com.nornelix.base.utils

import java.util.Locale

object UnitConversionUtil {
    /** A byte count as a readable size: "512B", "1.50KB", "20.00MB", "1.20GB". */
    @JvmStatic
    fun bytes2kb(bytes: Long): String {
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        return when {
            bytes >= gb -> String.format(Locale.US, "%.2fGB", bytes / gb)
            bytes >= mb -> String.format(Locale.US, "%.2fMB", bytes / mb)
            bytes >= kb -> String.format(Locale.US, "%.2fKB", bytes / kb)
            else -> "${bytes}B"
        }
    }
}
