package com.nornelix.daqiandy.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A focusable PopupWindow over [layoutId]; a touch outside dismisses it. Subclasses size it and
 * wire its views in their init.
 */
open class BasePopWindow(val context: Context, layoutId: Int) : PopupWindow(
    LayoutInflater.from(context).inflate(layoutId, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }
}
