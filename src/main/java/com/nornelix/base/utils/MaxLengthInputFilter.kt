package com.nornelix.base.utils

import android.content.Context
import android.text.InputFilter

/**
 * Caps the text at maxLength characters and tells the user with a toast when input is cut.
 */
class MaxLengthInputFilter(private val context: Context, maxLength: Int) : InputFilter.LengthFilter(maxLength) {
    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: android.text.Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)
        if (result != null) ToastUtil.show(context, "最多输入${max}个字")
        return result
    }
}
