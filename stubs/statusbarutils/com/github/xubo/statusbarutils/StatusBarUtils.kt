// Stand-in for xubo's StatusBarUtils: status bar height and a transparent status bar.
package com.github.xubo.statusbarutils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

object StatusBarUtils {
    /** Height of the status bar in px, from the system dimension (0 if there is none). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Lays the page out under a transparent status bar. */
    @JvmStatic
    fun setStatusBarTransparen(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
