/*
 * Shows a short toast, at the default place or centred, built on the application context or,
 * failing that, the context passed in.
 */
package com.nornelix.base.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun show(context: Context, msg: String) {
        Toast.makeText(context.applicationContext ?: context, msg, Toast.LENGTH_SHORT).show()
    }

    /** The same short toast, in the middle of the screen. */
    @JvmStatic
    fun showCenter(context: Context, msg: String) {
        val toast = Toast.makeText(context.applicationContext ?: context, msg, Toast.LENGTH_SHORT)
        // Offsets of zero keep the toast exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
