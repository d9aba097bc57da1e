// Stand-in for Umeng analytics' MobclickAgent: the served SDK fails bytecode verification under the JVM here and would report to outside hosts, so calls record nothing and return.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    enum class PageMode { AUTO, MANUAL }

    @JvmStatic fun setPageCollectionMode(mode: PageMode) {}
    @JvmStatic fun onPageStart(page: String?) {}
    @JvmStatic fun onPageEnd(page: String?) {}
    @JvmStatic fun onProfileSignIn(uid: String?) {}
    @JvmStatic fun onProfileSignOff() {}
    @JvmStatic fun onKillProcess(context: Context?) {}
    @JvmStatic fun onEvent(context: Context?, eventId: String?, attrs: Map<String, String>?) {}
}
