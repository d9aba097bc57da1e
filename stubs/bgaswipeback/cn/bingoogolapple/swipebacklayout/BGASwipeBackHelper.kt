// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper: a swipe from the left edge slides the page away and finishes it.
package cn.bingoogolapple.swipebacklayout

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.view.WindowCallbackWrapper
import kotlin.math.abs

/**
 * Wraps the window callback so touches reach onTouch first; a rightward drag from the left edge
 * shifts the content view and reports to the delegate, which decides whether to finish.
 */
class BGASwipeBackHelper(private val activity: Activity, private val delegate: Delegate) {

    interface Delegate {
        fun isSupportSwipeBack(): Boolean
        fun onSwipeBackLayoutSlide(slideOffset: Float)
        fun onSwipeBackLayoutCancel()
        fun onSwipeBackLayoutExecuted()
    }

    private var enable = true
    private var onlyLeftEdge = true
    private var threshold = 0.3f
    private var tracking = false
    private var sliding = false
    private var downX = 0f
    private var downY = 0f

    init {
        val window = activity.window
        window.callback = object : WindowCallbackWrapper(window.callback) {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean =
                onTouch(event) || super.dispatchTouchEvent(event)
        }
    }

    fun setSwipeBackEnable(enable: Boolean): BGASwipeBackHelper = apply { this.enable = enable }
    fun setIsOnlyTrackingLeftEdge(only: Boolean): BGASwipeBackHelper = apply { onlyLeftEdge = only }
    /**
     * Ignored here, as are the shadow, gradient and navigation-bar setters below; in
     * BGASwipeBackLayout these change how the page and its shadow look while sliding.
     */
    fun setIsWeChatStyle(weChatStyle: Boolean): BGASwipeBackHelper = this
    fun setIsNeedShowShadow(show: Boolean): BGASwipeBackHelper = this
    fun setIsShadowAlphaGradient(gradient: Boolean): BGASwipeBackHelper = this
    fun setSwipeBackThreshold(threshold: Float): BGASwipeBackHelper = apply { this.threshold = threshold }
    fun setIsNavigationBarOverlap(overlap: Boolean): BGASwipeBackHelper = this

    fun isSliding(): Boolean = sliding

    /** Back key: finish the page. */
    fun backward() {
        activity.finish()
    }

    /** After a completed swipe: finish without the closing animation (the page has slid away). */
    fun swipeBackward() {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    private fun content(): View? = activity.findViewById(android.R.id.content)

    private fun onTouch(e: MotionEvent): Boolean {
        val content = content() ?: return false
        val width = content.width.takeIf { it > 0 } ?: return false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val edge = 24 * activity.resources.displayMetrics.density
                tracking = enable && delegate.isSupportSwipeBack() && (!onlyLeftEdge || e.x <= edge)
                sliding = false
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val dx = e.x - downX
                if (!sliding && dx > ViewConfiguration.get(activity).scaledTouchSlop && dx > abs(e.y - downY)) {
                    sliding = true
                    val cancel = MotionEvent.obtain(e).apply { action = MotionEvent.ACTION_CANCEL }
                    activity.window.superDispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                if (sliding) {
                    content.translationX = dx.coerceIn(0f, width.toFloat())
                    delegate.onSwipeBackLayoutSlide(content.translationX / width)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (sliding) {
                tracking = false
                if (e.actionMasked == MotionEvent.ACTION_UP && content.translationX / width >= threshold) {
                    delegate.onSwipeBackLayoutExecuted()
                } else {
                    content.translationX = 0f
                    delegate.onSwipeBackLayoutCancel()
                }
                sliding = false
                return true
            }
        }
        return false
    }
}
