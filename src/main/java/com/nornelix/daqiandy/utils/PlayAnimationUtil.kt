/*
 * A copy of start's drawable is added to container at start's size. It is moved by translations
 * computed from window positions relative to the container, scaled, faded and translated together
 * for 600 ms. It is removed from the container once the set ends, so each call leaves the
 * container as it found it.
 */
package com.nornelix.daqiandy.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The "added to downloads" animation: a copy of the tapped picture flies from [start] to the
 * download button [end], shrinking and fading, inside [container] (which holds both).
 */
object PlayAnimationUtil {

    private const val DURATION = 600L

    @JvmStatic
    fun playDownloadAnimation(context: Context, container: ViewGroup, start: ImageView, end: ImageView) {
        // Subtracting the container's window position puts all coordinates in the container's
        // frame; e.g. start at y 500 with the container at y 200 gives fromY 300.
        val containerXY = IntArray(2).also { container.getLocationInWindow(it) }
        val startXY = IntArray(2).also { start.getLocationInWindow(it) }
        val endXY = IntArray(2).also { end.getLocationInWindow(it) }
        val fly = ImageView(context)
        fly.setImageDrawable(start.drawable)
        fly.scaleType = ImageView.ScaleType.FIT_CENTER
        container.addView(fly, ViewGroup.LayoutParams(start.width, start.height))
        val fromX = (startXY[0] - containerXY[0]).toFloat()
        val fromY = (startXY[1] - containerXY[1]).toFloat()
        // Centre of the copy ends on the centre of the download button.
        val toX = (endXY[0] - containerXY[0]).toFloat() + (end.width - start.width) / 2f
        val toY = (endXY[1] - containerXY[1]).toFloat() + (end.height - start.height) / 2f
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(fly, "translationX", fromX, toX),
                ObjectAnimator.ofFloat(fly, "translationY", fromY, toY),
                ObjectAnimator.ofFloat(fly, "scaleX", 1f, 0.3f),
                ObjectAnimator.ofFloat(fly, "scaleY", 1f, 0.3f),
                ObjectAnimator.ofFloat(fly, "alpha", 1f, 0.4f)
            )
            duration = DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The end callback also runs when the set is cancelled, so the copy is removed
                    // either way and repeated taps do not pile up copies.
                    container.removeView(fly)
                }
            })
            start()
        }
    }
}
