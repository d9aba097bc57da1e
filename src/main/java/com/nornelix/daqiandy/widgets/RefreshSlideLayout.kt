package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The root of the recommend page: holds its refresh layout and the sliding video list. */
class RefreshSlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
