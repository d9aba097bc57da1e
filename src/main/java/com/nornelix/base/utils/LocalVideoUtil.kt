/*
 * Reads a video file's metadata with MediaMetadataRetriever, returns null for a missing file, and
 * always releases the retriever in finally.
 */
package com.nornelix.base.utils

import android.media.MediaMetadataRetriever
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object LocalVideoUtil {

    //获取视频拍摄日期
    fun getVideoDate(videoFile: File):Long? {
        if (!videoFile.exists()) {
            e("视频文件不存在")
            return null
        }
        val media = MediaMetadataRetriever()
        try {
            // Errors from setDataSource or from parsing reach the caller; a missing date tag makes
            // parse throw.
            media.setDataSource(videoFile.absolutePath)
            // The date is a UTC date-time such as 20230124T093542.000Z, not a number.
            return SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE))?.time
        } finally {
            media.release()
        }
    }

    //获取总时长
    fun getVideoTotalTime(videoFile: File):Long? {
        if (!videoFile.exists()) {
            e("视频文件不存在")
            return null
        }
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(videoFile.absolutePath)
            // Duration is in milliseconds; a missing duration makes parseLong throw
            // NumberFormatException.
            return java.lang.Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } finally {
            media.release()
        }
    }
}
