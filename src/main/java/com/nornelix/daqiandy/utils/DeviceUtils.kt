package com.nornelix.daqiandy.utils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri

object DeviceUtils {
    /** Whether the screen is in landscape. */
    @JvmStatic
    fun isLand(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Opens url in the system browser; a blank url or no browser does nothing. */
    @JvmStatic
    fun openSystemBrowser(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
