package com.nornelix.daqiandy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts a view tree shows (visible views only), and the first text view matching [p]. */
fun View.texts(): List<String> = if (visibility != View.VISIBLE) emptyList() else when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun View.findText(p: (String) -> Boolean): View? = if (visibility != View.VISIBLE) null else when (this) {
    is TextView -> takeIf { p(text.toString()) }
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(p) }
    else -> null
}
