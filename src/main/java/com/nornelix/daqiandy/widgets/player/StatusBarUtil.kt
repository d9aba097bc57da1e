package com.nornelix.daqiandy.widgets.player

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /**
     * Lays the activity out under a transparent status bar, as for a full-screen image. alpha
     * (0..255) darkens the bar with that much black; needOffsetView, when given, is moved down by
     * the status bar height so it stays clear of the bar.
     */
    @JvmStatic
    fun setTranslucentForImageView(activity: Activity, alpha: Int, needOffsetView: View?) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb(alpha.coerceIn(0, 255), 0, 0, 0)
        needOffsetView?.let {
            val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
            (it.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.topMargin += height
                it.layoutParams = lp
            }
        }
    }
}
