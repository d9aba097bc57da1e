package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nornelix.daqiandy.R

/** A row of the settings page: a title (attribute setting_title), a text on the right and an optional arrow (setting_arrow). */
class SettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val title = TextView(context)
    private val rightText = TextView(context)
    private val arrow = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightText)
        addView(arrow)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        title.text = a.getString(R.styleable.SettingItemView_setting_title)
        arrow.setImageDrawable(a.getDrawable(R.styleable.SettingItemView_setting_arrow))
        a.recycle()
    }

    /** Shows [txt] on the right, followed by the arrow. */
    fun setRightArrowTxt(txt: String?) {
        rightText.text = txt
        arrow.visibility = View.VISIBLE
    }

    /** Shows [txt] on the right, without the arrow. */
    fun setRightText(txt: String?) {
        rightText.text = txt
        arrow.visibility = View.GONE
    }
}
