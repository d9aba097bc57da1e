package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A ScrollView under a head image that reports its scroll offsets to an [OnScrollListener], and,
 * when pulled down at the top, the zoom height of the head (half the pull; 0 on release).
 */
class HeadZoomScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    interface OnScrollListener {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
        fun scaleZoom(height: Int)
    }

    private var onScrollListener: OnScrollListener? = null
    private var downY = -1f

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScroll(l, t, oldl, oldt)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                if (downY < 0 || scrollY > 0) downY = ev.y
                val pull = ((ev.y - downY) / 2).toInt()
                if (scrollY == 0 && pull > 0) {
                    onScrollListener?.scaleZoom(pull)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (downY >= 0) onScrollListener?.scaleZoom(0)
                downY = -1f
            }
        }
        return super.onTouchEvent(ev)
    }
}
