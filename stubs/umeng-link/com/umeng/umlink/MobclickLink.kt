// Stand-in for Umeng U-Link SDK: reads deep links; no install parameters are ever recorded.
package com.umeng.umlink

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

object MobclickLink {
    private val main = Handler(Looper.getMainLooper())

    /** Hands the link's path and query parameters to onLink. */
    @JvmStatic
    fun handleUMLinkURI(context: Context?, uri: Uri, listener: UMLinkListener) {
        val params = HashMap<String, String>()
        if (uri.isHierarchical) uri.queryParameterNames.forEach { params[it] = uri.getQueryParameter(it) ?: "" }
        val path = uri.path ?: ""
        main.post { listener.onLink(path, params) }
    }

    /** Reports an empty match: no parameters and an empty uri. */
    @JvmStatic
    fun getInstallParams(context: Context?, listener: UMLinkListener) {
        main.post { listener.onInstall(HashMap(), Uri.EMPTY) }
    }
}
