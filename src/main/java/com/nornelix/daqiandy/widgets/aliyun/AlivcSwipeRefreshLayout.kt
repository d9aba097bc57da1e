/*
 * Lets a SwipeRefreshLayout sit inside a horizontally scrolling parent. It watches each gesture
 * from its down point and, through requestDisallowInterceptTouchEvent, decides whether the parent
 * may take it over. Every event still reaches the normal SwipeRefreshLayout handling.
 */
package com.nornelix.daqiandy.widgets.aliyun

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.math.abs

class AlivcSwipeRefreshLayout : SwipeRefreshLayout {
    private var startX = 0
    private var startY = 0
    /**
     * Set once a move in the gesture has been mostly vertical, and cleared on up or cancel. After
     * that, horizontal movement no longer lets the parent intercept.
     */
    private var beginScrolll = false

    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val distanceX = abs(endX - startX)
                val distanceY = abs(endY - startY)
                // Distances are measured from the down point, not from the previous move. For
                // example, a move to (130, 105) from (100, 100) gives 30 against 5, so the gesture
                // counts as horizontal.
                if (distanceX > distanceY) { //属于横向的滑动
                    if (!beginScrolll) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    beginScrolll = true
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                beginScrolll = false
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                beginScrolll = false
            }
        }
        // The parent-intercept flags above only steer the parent, so the refresh behaviour still
        // runs for every event.
        return super.dispatchTouchEvent(ev)
    }
}
