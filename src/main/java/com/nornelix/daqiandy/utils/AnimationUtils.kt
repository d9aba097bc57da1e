package com.nornelix.daqiandy.utils

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Small view animations of the short-video list.
 */
object AnimationUtils {

    /** A short pop around the view's centre: grows to 1.3x and back, e.g. on a like. */
    @JvmStatic
    fun startScaleAnimation(): Animation {
        val animation = ScaleAnimation(
            1f, 1.3f, 1f, 1.3f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 150
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE
        return animation
    }
}
