package com.nornelix.daqiandy.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow

/** A focusable pop-up over the player, its content inflated from [layoutId]; a touch outside closes it. */
open class BasePopWindow(val context: Context, layoutId: Int) :
    PopupWindow(LayoutInflater.from(context).inflate(layoutId, null)) {

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
