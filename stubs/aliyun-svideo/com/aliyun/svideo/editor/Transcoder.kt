// Stand-in for the Aliyun short-video editor module: crops/transcodes media; here the input is already fit.
package com.aliyun.svideo.editor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.aliyun.svideo.media.MediaInfo
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode

class Transcoder {
    interface TransCallback {
        fun onProgress(progress: Int)
        fun onComplete(resultVideos: List<MediaInfo>)
        fun onError(e: Throwable, errorCode: Int)
        fun onCancelComplete()
    }

    private val media = ArrayList<MediaInfo>()
    private var callback: TransCallback? = null

    fun init(context: Context?) {}

    fun setTransCallback(callback: TransCallback?) {
        this.callback = callback
    }

    fun addMedia(info: MediaInfo) {
        media.add(info)
    }

    fun clear() = media.clear()

    /** Hands back its input, as an ArrayList. */
    fun transcode(context: Context?, mode: VideoDisplayMode?, isReverse: Boolean) {
        val result = ArrayList(media)
        Handler(Looper.getMainLooper()).post {
            callback?.onProgress(100)
            callback?.onComplete(result)
        }
    }
}
