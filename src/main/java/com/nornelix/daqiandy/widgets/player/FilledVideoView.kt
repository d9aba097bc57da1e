/*
 * Measures a VideoView to fill the space its parent offers instead of keeping the video's own
 * proportions.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

class FilledVideoView : VideoView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * With EXACTLY or AT_MOST specs getDefaultSize returns the spec size; only UNSPECIFIED falls
     * back to the current width or height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.getDefaultSize(
                this.width,
                widthMeasureSpec
            ), View.getDefaultSize(this.height, heightMeasureSpec)
        )
    }

}
