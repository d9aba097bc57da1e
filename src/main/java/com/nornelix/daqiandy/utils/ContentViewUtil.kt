package com.nornelix.daqiandy.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

object ContentViewUtil {
    /**
     * Keeps the content view's child within the visible window frame, so a soft keyboard shrinks
     * it instead of covering it (windows laid out under the status bar do not resize on their own).
     */
    @JvmStatic
    fun initContentView(content: View?) {
        val child = (content as? ViewGroup)?.getChildAt(0) ?: return
        var lastHeight = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            child.getWindowVisibleDisplayFrame(r)
            val visible = r.bottom
            if (visible == lastHeight) return@addOnGlobalLayoutListener
            val full = child.rootView.height
            val lp = child.layoutParams
            // A keyboard takes over a quarter of the screen; a smaller difference is system bars.
            lp.height = if (full - visible > full / 4) visible else ViewGroup.LayoutParams.MATCH_PARENT
            child.requestLayout()
            lastHeight = visible
        }
    }
}
