package com.nornelix.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * Device facts from what the OS gives. initDeviceInfo (run by InitDeviceInfoProvider at start-up)
 * keeps the ANDROID_ID so callers without a context can read it.
 */
object DeviceInfoUtils {
    private var deviceId: String = ""

    @JvmStatic
    fun initDeviceInfo(context: Context?) {
        deviceId = androidId(context)
    }

    @SuppressLint("HardwareIds")
    private fun androidId(context: Context?): String = try {
        Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * The IMEI where the OS hands it out (READ_PHONE_STATE granted, before Android 10); otherwise
     * the ANDROID_ID; empty when the OS gives neither.
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getIMEI(context: Context?): String {
        val imei = try {
            val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm?.imei else @Suppress("DEPRECATION") tm?.deviceId
        } catch (e: Exception) {
            null
        }
        return if (!imei.isNullOrEmpty()) imei else androidId(context).ifEmpty { deviceId }
    }

    /** The ANDROID_ID read at start-up, empty if there was none. */
    @JvmStatic
    fun getDeviceID(): String = deviceId

    /** The device model name, e.g. "Pixel 6". */
    @JvmStatic
    fun getDeviceProduct(): String = Build.MODEL ?: ""

    /**
     * A tablet: the screen size class is large or more. Read through the application context:
     * BaseActivity.getResources() itself asks isPad, so the activity's resources would recurse.
     */
    @JvmStatic
    fun isPad(context: Context?): Boolean {
        val app = (context ?: return false).applicationContext ?: context
        val layout = app.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
