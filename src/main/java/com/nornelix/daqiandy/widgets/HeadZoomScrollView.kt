package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView under a head image that reports its scroll offsets to an [OnScrollListener]. */
class HeadZoomScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    interface OnScrollListener {
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var onScrollListener: OnScrollListener? = null

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener?.onScroll(l, t, oldl, oldt)
    }
}
