// Stand-in for Aliyun short-video SDK: the client that uploads a composed video to VOD.
package com.aliyun.svideosdk.editor

import android.content.Context

/**
 * Declares the upload client: control calls return an Int status, and progress and outcome reach
 * the callback.
 */
interface AliyunIVodCompose {
    enum class AliyunComposeState { STATE_IDLE, STATE_IMAGE_UPLOADING, STATE_VIDEO_UPLOADING }

    abstract class AliyunIVodUploadCallBack {
        abstract fun onUploadSucceed()
        abstract fun onUploadFailed(code: String, message: String)
        abstract fun onUploadProgress(uploadedSize: Long, totalSize: Long)
        abstract fun onUploadRetry(code: String, message: String)
        abstract fun onUploadRetryResume()
        abstract fun onUploadTokenExpired()
    }

    val state: AliyunComposeState?

    fun init(context: Context?): Int
    fun release(): Int
    fun pauseUpload(): Int
    fun resumeUpload(): Int
    fun refreshWithUploadAuth(uploadAuth: String?): Int
    fun uploadVideoWithVod(videoPath: String, uploadAddress: String?, uploadAuth: String?, callback: AliyunIVodUploadCallBack): Int
}
