// Stand-in for MagicIndicator's UIUtil: dp to px.
package net.lucode.hackware.magicindicator.buildins

import android.content.Context
import android.content.res.Resources

object UIUtil {
    @JvmStatic
    fun dip2px(context: Context?, dpValue: Double): Int {
        // A null context falls back to system resources here, where the library would throw.
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dpValue * density + 0.5).toInt()
    }
}
