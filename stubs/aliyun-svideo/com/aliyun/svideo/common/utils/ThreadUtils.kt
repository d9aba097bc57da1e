// Stand-in for Aliyun short-video common utils: runs work on the main thread.
package com.aliyun.svideo.common.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else main.post(runnable)
    }
}
