/*
 * Builds the loading spinner in code, with no layout file. Builder collects a message and a cancel
 * flag, and create() turns them into a dialog whose dark rounded box holds a progress circle and,
 * when there is a message, a line of white text.
 */
package com.nornelix.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The request spinner: a small dark box with a progress circle and a message. Built with
 * Builder(context).setMessage(..).setCancelable(..).create().
 */
class LoadingDialog(context: Context) : Dialog(context) {

    /**
     * The context may be null here, but create() needs one.
     */
    class Builder(private val context: Context?) {
        private var message: String? = null
        /**
         * Off unless set, so by default the back key does not close the dialog.
         */
        private var cancelable = false

        fun setMessage(message: String?): Builder = apply { this.message = message }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun create(): LoadingDialog {
            val context = context!!
            val density = context.resources.displayMetrics.density
            // Sizes are dp scaled by density: at density 2.0 the padding is 32 px and the corners
            // are 16 px.
            val pad = (16 * density).toInt()
            val box = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                background = GradientDrawable().apply {
                    setColor(0xCC000000.toInt())
                    cornerRadius = 8 * density
                }
                addView(ProgressBar(context))
                if (!message.isNullOrEmpty()) {
                    addView(TextView(context).apply {
                        text = message
                        setTextColor(Color.WHITE)
                        setPadding(0, pad / 2, 0, 0)
                    })
                }
            }
            return LoadingDialog(context).apply {
                setContentView(box)
                // A transparent window background leaves only the rounded box visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(cancelable)
                setCanceledOnTouchOutside(false)
            }
        }
    }
}
