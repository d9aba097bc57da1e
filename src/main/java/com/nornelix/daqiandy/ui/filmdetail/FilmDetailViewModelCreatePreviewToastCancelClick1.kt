/*
 * Clickable text span that runs the supplied callback when tapped and draws its text without the
 * default underline.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class FilmDetailViewModelCreatePreviewToastCancelClick1(private val requireLoginCallback: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        requireLoginCallback.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
