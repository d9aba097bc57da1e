// Stand-in for lihangleo2's ShadowLayout: a frame that holds its children (the shadow is not drawn).
package com.lihang

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
