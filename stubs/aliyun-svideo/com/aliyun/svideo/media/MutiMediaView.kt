// Stand-in for Aliyun short-video media module: the container of the media picker.
package com.aliyun.svideo.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MutiMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
