package com.nornelix.daqiandy.utils

import android.content.Context

object AppUpdateUtil {
    /**
     * The silent update path (updateType 0): the new package is fetched from downloadUrl by the
     * system browser / download handler, which then offers to install it.
     */
    @JvmStatic
    fun update(context: Context?, downloadUrl: String?) {
        DeviceUtils.openSystemBrowser(context, downloadUrl)
    }
}
