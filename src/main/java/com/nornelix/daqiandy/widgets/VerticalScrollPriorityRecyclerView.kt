/*
 * RecyclerView that decides during each gesture whether its parent may intercept touches, so it
 * can scroll while nested in another scrolling container. On down it blocks interception and
 * records the start point. On each move it lets the parent take over unless it can still scroll in
 * the gesture's direction, and up or cancel lifts the block. Every event still goes on to
 * RecyclerView's own dispatch.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class VerticalScrollPriorityRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var startX = 0
    private var startY = 0

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // Blocking at once keeps the parent from taking the gesture before any movement
                // has been measured.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = Math.abs(endX - startX)
                val disY = Math.abs(endY - startY)
                // A move counts as horizontal only when dx is more than twice dy: dx 50 with dy 20
                // qualifies, but dx 30 with dy 20 does not.
                if (startX > context.resources.displayMetrics.widthPixels / 2 && disX > disY * 2) { //从右半屏开始的横向滑动，能横向滚动时不让外部拦截
                    // startX - endX is positive for a leftward swipe, which asks whether the
                    // content can scroll further toward its end.
                    var canScroll = canScrollHorizontally(startX - endX)
                    parent.requestDisallowInterceptTouchEvent(canScroll)
                } else {//其他滑动，能纵向滚动时自己处理，否则交给外部去处理
                    var canScroll = canScrollVertically(startY - endY)
                    parent.requestDisallowInterceptTouchEvent(canScroll)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {

                // Releasing here lets the parent intercept normally in the next gesture.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
