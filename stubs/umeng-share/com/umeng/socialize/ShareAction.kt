// Stand-in for Umeng share SDK: shares to the chosen platform, which always accepts the share.
package com.umeng.socialize

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

class ShareAction(private val activity: Activity?) {
    private var platform: SHARE_MEDIA? = null
    private var media: UMWeb? = null
    private var listener: UMShareListener? = null

    fun setPlatform(platform: SHARE_MEDIA?): ShareAction = apply { this.platform = platform }

    fun withMedia(media: UMWeb?): ShareAction = apply { this.media = media }

    fun setCallback(listener: UMShareListener?): ShareAction = apply { this.listener = listener }

    /** Reports the start at once and the result once the platform's share page would have returned. */
    fun share() {
        val platform = platform ?: return
        val listener = listener ?: return
        listener.onStart(platform)
        Handler(Looper.getMainLooper()).post { listener.onResult(platform) }
    }
}
