package com.nornelix.base.utils

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.view.inputmethod.InputMethodManager

object SoftKeyBoardUtil {

    private fun imm(context: Context?) =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Focuses view and opens the keyboard for it. */
    @JvmStatic
    fun showKeyBord(view: View, context: Context?) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm(context ?: view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard shown for view's window. */
    @JvmStatic
    fun hintKeyBoards(view: View) {
        imm(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the activity's focused view (or its window). */
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        imm(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(activity: Activity) = hideSoftKeyboard(activity)

    @JvmStatic
    fun closeKeyboard(context: Context?) {
        if (context is Activity) hideSoftKeyboard(context)
    }

    /**
     * True when the touch lands outside the focused EditText, so the keyboard should close.
     */
    @JvmStatic
    fun isShouldHideKeyBord(view: View?, ev: MotionEvent): Boolean {
        if (view !is EditText) return false
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        val left = loc[0]
        val top = loc[1]
        return !(ev.x > left && ev.x < left + view.width && ev.y > top && ev.y < top + view.height)
    }
}
