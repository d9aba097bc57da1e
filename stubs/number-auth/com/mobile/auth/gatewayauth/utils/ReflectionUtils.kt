// Stand-in for Aliyun number authentication SDK utilities: the running Application.
package com.mobile.auth.gatewayauth.utils

import android.app.Application

object ReflectionUtils {
    @JvmStatic
    fun getApplication(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
