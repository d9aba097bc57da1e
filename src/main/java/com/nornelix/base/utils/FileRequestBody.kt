package com.nornelix.base.utils

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Request bodies for multipart uploads. */
object FileRequestBody {
    /** The file as a multipart/form-data body part. */
    @JvmStatic
    fun create(file: File): RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
}
