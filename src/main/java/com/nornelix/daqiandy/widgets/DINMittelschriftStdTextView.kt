package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView in the DIN Mittelschrift Std face (scores, episode numbers), loaded from the app's assets. */
class DINMittelschriftStdTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Without the font file the default face is kept.
        runCatching { Typeface.createFromAsset(context.assets, "fonts/DINMittelschriftStd.otf") }
            .onSuccess { typeface = it }
    }
}
