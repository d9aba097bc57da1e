// Stand-in for Android-SpinKit's SpinKitView: an indeterminate progress view.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
