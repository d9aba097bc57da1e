// Stand-in for Aliyun short-video SDK: uploads a video to the address it is given, which always takes it.
package com.aliyun.svideosdk.editor.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.aliyun.svideosdk.editor.AliyunIVodCompose
import com.aliyun.svideosdk.editor.AliyunIVodCompose.AliyunComposeState
import java.io.File

class AliyunVodCompose : AliyunIVodCompose {
    private val main = Handler(Looper.getMainLooper())
    private var callback: AliyunIVodCompose.AliyunIVodUploadCallBack? = null
    private var total = 0L
    private var sent = 0L
    private var paused = false

    override var state: AliyunComposeState? = null
        private set

    /** The upload address and auth of the current upload, as the backend gave them. */
    var uploadAddress: String? = null
        private set
    var uploadAuth: String? = null
        private set

    private val step = object : Runnable {
        override fun run() {
            val cb = callback ?: return
            if (paused) return
            sent = minOf(total, sent + maxOf(1L, total / 4))
            cb.onUploadProgress(sent, total)
            if (sent < total) main.post(this) else cb.onUploadSucceed()
        }
    }

    override fun init(context: Context?): Int {
        state = AliyunComposeState.STATE_IDLE
        return 0
    }

    override fun release(): Int {
        main.removeCallbacks(step)
        callback = null
        state = null
        return 0
    }

    override fun pauseUpload(): Int {
        paused = true
        main.removeCallbacks(step)
        return 0
    }

    override fun resumeUpload(): Int {
        if (paused) {
            paused = false
            main.post(step)
        }
        return 0
    }

    /** Goes on with the current upload under a new auth. */
    override fun refreshWithUploadAuth(uploadAuth: String?): Int {
        this.uploadAuth = uploadAuth
        return 0
    }

    /** Sends the video in four parts, reporting each, then success; a negative result means bad arguments. */
    override fun uploadVideoWithVod(
        videoPath: String, uploadAddress: String?, uploadAuth: String?,
        callback: AliyunIVodCompose.AliyunIVodUploadCallBack
    ): Int {
        val file = File(videoPath)
        if (!file.isFile || uploadAddress.isNullOrEmpty() || uploadAuth.isNullOrEmpty()) return -1
        this.uploadAddress = uploadAddress
        this.uploadAuth = uploadAuth
        this.callback = callback
        total = file.length()
        sent = 0
        paused = false
        state = AliyunComposeState.STATE_VIDEO_UPLOADING
        main.post(step)
        return 0
    }
}
