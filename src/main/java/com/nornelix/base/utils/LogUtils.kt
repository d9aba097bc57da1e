package com.nornelix.base.utils

import android.util.Log

/**
 * App log. Every message goes to logcat under one tag; a Throwable is logged with its stack trace.
 */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    /** Debug log of a message or of a caught Throwable. */
    @JvmStatic
    fun d(msg: Any?) {
        if (msg is Throwable) Log.d(TAG, msg.message.toString(), msg) else Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun i(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun log(msg: String?) = d(msg)

    @JvmStatic
    fun debug(msg: String?) = d(msg)

    @JvmStatic
    fun logDebug(msg: String?) = d(msg)

    @JvmStatic
    fun error(msg: String?) = e(msg)

    @JvmStatic
    fun logError(msg: String?) = e(msg)

    @JvmStatic
    fun printException(e: Throwable) {
        Log.e(TAG, e.message.toString(), e)
    }
}

/** Shorthand for LogUtils.e, called unqualified inside this package (LocalVideoUtil). */
fun e(msg: String?) = LogUtils.e(msg)
