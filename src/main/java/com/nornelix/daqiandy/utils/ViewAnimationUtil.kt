package com.nornelix.daqiandy.utils

import android.view.View
import java.util.WeakHashMap

/**
 * Fades a view in or out. Called on every scroll step, so a view already shown (or hidden), or
 * fading that way, is left alone; a fade the other way is turned round.
 */
object ViewAnimationUtil {

    private const val DURATION = 300L

    /** The state each view is fading towards: true shown, false hidden. */
    private val targets = WeakHashMap<View, Boolean>()

    @JvmStatic
    fun fadeIn(view: View) {
        if (targets[view] ?: (view.visibility == View.VISIBLE)) return
        targets[view] = true
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(DURATION).start()
    }

    @JvmStatic
    fun fadeOut(view: View) {
        if (!(targets[view] ?: (view.visibility == View.VISIBLE))) return
        targets[view] = false
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(DURATION).withEndAction {
            view.visibility = View.INVISIBLE
        }.start()
    }
}
