/*
 * A null context shows nothing instead of failing; both methods do the same.
 */
package com.nornelix.base.utils

import android.content.Context

object ToastUtils {
    @JvmStatic
    fun show(context: Context?, msg: String) {
        context?.let { ToastUtil.show(it, msg) }
    }

    @JvmStatic
    fun showToast(context: Context?, msg: String) = show(context, msg)
}
