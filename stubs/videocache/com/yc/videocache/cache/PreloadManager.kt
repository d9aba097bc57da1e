// Stand-in for yc VideoCache's PreloadManager: no cache proxy, the URL is played as given and preloading does nothing.
package com.yc.videocache.cache

import android.content.Context

class PreloadManager private constructor() {
    fun pausePreload(position: Int, isReverseScroll: Boolean) {}

    fun resumePreload(position: Int, isReverseScroll: Boolean) {}

    fun getPlayUrl(rawUrl: String?): String = rawUrl ?: ""

    companion object {
        private val instance = PreloadManager()

        @JvmStatic
        fun getInstance(context: Context?): PreloadManager = instance
    }
}
