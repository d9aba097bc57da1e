/*
 * Holds one lazily built instance with the application context; reading context before init
 * throws.
 */
package com.nornelix.base.utils

import android.content.Context

/**
 * Holds the application context, set by InitDeviceInfoProvider before Application.onCreate.
 */
class BaseContextHelp private constructor() {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        // Falls back to the given context when it has no application context.
        this.context = context.applicationContext ?: context
    }

    companion object {
        private val INSTANCE by lazy { BaseContextHelp() }

        @JvmStatic
        fun getInstance(): BaseContextHelp = INSTANCE
    }
}
