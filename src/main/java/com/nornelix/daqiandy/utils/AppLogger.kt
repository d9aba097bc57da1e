package com.nornelix.daqiandy.utils

import android.content.Context
import android.graphics.Bitmap
import com.nornelix.base.utils.LogUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Log lines, file and folder sizes, and the share thumbnails saved as files.
 * The save functions block (Glide's submit().get()): call them off the main thread.
 */
object AppLogger {

    // Log lines go through the base layer's LogUtils.
    @JvmStatic
    fun debug(msg: String?) = LogUtils.d(msg)

    @JvmStatic
    fun logDebug(msg: String?) = LogUtils.d(msg)

    @JvmStatic
    fun e(msg: String?) = LogUtils.e(msg)

    @JvmStatic
    fun logError(msg: String?) = LogUtils.e(msg)

    /** Bytes in a file, or in all files under a folder; 0 for null or a missing path. */
    @JvmStatic
    fun getFileSize(file: File?): Long {
        if (file == null || !file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { getFileSize(it) } ?: 0L
    }

    /** 512 -> "512B", 2048 -> "2.00KB", 3145728 -> "3.00MB", then GB and TB. */
    @JvmStatic
    fun formatSize(size: Long): String {
        if (size < 1024) return "${size}B"
        var value = size / 1024.0
        for (unit in arrayOf("KB", "MB", "GB")) {
            if (value < 1024) return String.format(Locale.US, "%.2f%s", value, unit)
            value /= 1024.0
        }
        return String.format(Locale.US, "%.2fTB", value)
    }

    /** The formatted size of the file or folder at [path] ("0B" when it is null or missing). */
    @JvmStatic
    fun getAutoFileOrFilesSize(path: String?): String =
        formatSize(if (path == null) 0L else getFileSize(File(path)))

    /** The picture at [url] saved as a JPEG in the cache folder; null without url or on failure. */
    @JvmStatic
    fun saveImageFile(context: Context?, url: String?): File? = saveUrlImage(context, url)

    @JvmStatic
    fun saveUrlImage(context: Context?, url: String?): File? {
        if (context == null || url.isNullOrEmpty()) return null
        return try {
            val bitmap = Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
            writeBitmap(File(context.cacheDir, "share_image.jpg"), bitmap)
        } catch (e: Exception) {
            e(e.toString())
            null
        }
    }

    /** The drawable/mipmap [resId] saved as a PNG in the cache folder; null on failure. */
    @JvmStatic
    fun saveResourceImage(context: Context?, resId: Int): File? {
        if (context == null) return null
        return try {
            val bitmap = ContextCompat.getDrawable(context, resId)?.toBitmap() ?: return null
            writeBitmap(File(context.cacheDir, "share_res_$resId.png"), bitmap)
        } catch (e: Exception) {
            e(e.toString())
            null
        }
    }

    private fun writeBitmap(file: File, bitmap: Bitmap): File {
        val format = if (file.name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        return file
    }
}
