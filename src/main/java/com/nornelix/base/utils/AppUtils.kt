package com.nornelix.base.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

/**
 * Facts about the installed app: package, version, name and manifest meta-data (the channel is
 * the UMENG_CHANNEL meta-data).
 */
object AppUtils {

    @JvmStatic
    fun getPackageName(context: Context?): String = context?.packageName ?: ""

    @JvmStatic
    fun packageName(context: Context?): String = getPackageName(context)

    @JvmStatic
    fun getApplicationId(context: Context?): String = getPackageName(context)

    @JvmStatic
    fun getVersionName(context: Context?): String = try {
        context!!.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** Every caller sends this as the "version" and compares it with a version name: the version name. */
    @JvmStatic
    fun getAppName(context: Context?): String = getVersionName(context)

    @JvmStatic
    fun appName(context: Context?): String = getAppName(context)

    /** The manifest meta-data value under key, or "" when there is none (callers put it in String maps). */
    @JvmStatic
    fun getAppMetaData(context: Context?, key: String): String = try {
        val info = context!!.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        info.metaData?.get(key)?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getMetaData(context: Context?, key: String): String = getAppMetaData(context, key)

    @JvmStatic
    fun channel(context: Context?): String = getMetaData(context, "UMENG_CHANNEL")

    /** Whether a service of this class name is running in the app. */
    @JvmStatic
    fun isServiceRunning(context: Context?, className: String): Boolean {
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }

    /** Whether the component of this class name (the download service) is up and usable. */
    @JvmStatic
    fun isUsable(context: Context?, className: String): Boolean = isServiceRunning(context, className)
}
