// Stand-in for the device-id helper the app imports as device.DeviceIdUtil: IMEI, Android ID and OAID as the OS gives them.
package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

object DeviceIdUtil {
    /** The IMEI, or "" when the OS withholds it (no permission, no phone, Android 10+). */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun imei(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.imei ?: ""
    } catch (e: Exception) {
        ""
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun androidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The OS itself offers no OAID (it comes from vendor services), so this is "". */
    @JvmStatic
    fun oaid(context: Context): String = ""
}
