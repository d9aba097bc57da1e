package com.nornelix.base.utils

import android.media.MediaMetadataRetriever
import java.io.File

object LocalVideoUtil {

    //获取视频拍摄日期
    fun getVideoDate(videoFile: File):Long? {
        // Only a missing file returns null. Retriever or parse errors are thrown to the caller.
        if (!videoFile.exists()) {
            e("视频文件不存在")
            return null
        }
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(videoFile.absolutePath)
            return java.lang.Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE))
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
            // Duration metadata is in milliseconds.
            return java.lang.Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } finally {
            media.release()
        }
    }
}
