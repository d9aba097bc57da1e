// Stand-in for AndroidAutoSize's AutoSizeCompat: rescales density so the design size fills the screen.
package me.jessyan.autosize

import android.content.res.Resources

object AutoSizeCompat {
    /**
     * Sets density so that [sizeInDp] dp span the screen's width ([isBaseOnWidth]) or height, and scales
     * the font density by the same factor.
     */
    @JvmStatic
    fun autoConvertDensity(resources: Resources, sizeInDp: Float, isBaseOnWidth: Boolean) {
        val system = Resources.getSystem().displayMetrics
        val px = if (isBaseOnWidth) system.widthPixels else system.heightPixels
        val density = px / sizeInDp
        val metrics = resources.displayMetrics
        metrics.scaledDensity = density * (system.scaledDensity / system.density)
        metrics.density = density
        metrics.densityDpi = (density * 160).toInt()
    }
}
