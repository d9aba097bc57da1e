package com.nornelix.daqiandy.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * A focusable pop-up window showing the given layout; a touch outside it dismisses it.
 */
open class BasePopWindow(val context: Context, @LayoutRes layoutId: Int) :
    PopupWindow(LayoutInflater.from(context).inflate(layoutId, null)) {
    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
