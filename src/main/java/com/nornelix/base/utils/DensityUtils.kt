package com.nornelix.base.utils

import android.content.Context
import android.content.res.Resources

object DensityUtils {
    /** dp to px, rounded. Without a context the system density is used. */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)
}
