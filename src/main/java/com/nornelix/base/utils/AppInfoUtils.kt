/*
 * Forwards to AppUtils.getPackageName, which returns an empty string for a null context.
 */
package com.nornelix.base.utils

import android.content.Context

object AppInfoUtils {
    @JvmStatic
    fun getPackageName(context: Context?): String = AppUtils.getPackageName(context)
}
