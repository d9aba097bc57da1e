package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinning indicator shown while a list video loads. */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr)
