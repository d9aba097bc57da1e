/*
 * Maps whatever a request threw into a HandleException with a code and a fixed user message,
 * returning a HandleException unchanged.
 */
package com.nornelix.base.exption

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * SocketTimeoutException is an IOException, so its branch must stay above IOException. An HTTP 404
 * keeps 404 as its code.
 */
object HandleExceptionUtil {

    /** Turns what a call threw into the [HandleException] the screens show. */
    fun errorHandle(e: Throwable): HandleException = when (e) {
        is HandleException -> e
        is HttpException -> HandleException(e.code(), "网络错误(${e.code()})")
        is SocketTimeoutException -> HandleException(HandleException.TIMEOUT, "网络连接超时")
        is IOException -> HandleException(HandleException.NETWORK, "网络异常")
        is JsonParseException, is IllegalStateException -> HandleException(HandleException.PARSE, "数据解析错误")
        else -> HandleException(HandleException.UNKNOWN, e.message ?: "未知错误")
    }
}
