package com.nornelix.daqiandy.utils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection

/**
 * Request bodies for file uploads (avatar, report and question pictures, comment images).
 */
object FileRequestBodies {

    /** The file's bytes, typed from its name (image/jpeg, image/png …), octet-stream if unknown. */
    @JvmStatic
    fun getRequestBody(file: File): RequestBody {
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        return file.asRequestBody(type.toMediaTypeOrNull())
    }
}
