package com.nornelix.daqiandy.utils

import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Collapsible text: collapsed, the main content is cut to the TextView's maxLines (3 when it has
 * none) with the collapse suffix ("... more [icon]") closing the last line; expanded, the whole
 * content is followed by the expand suffix ("less [icon]"). The icon tag inside a suffix is drawn
 * as an icon, and a coloured, clickable range can be set in each suffix.
 */
class TextViewSuffixWrapper(private val textView: TextView) {

    private val collapsedLines =
        textView.maxLines.takeIf { it in 1 until Int.MAX_VALUE } ?: 3

    var mainContent: CharSequence = ""
        private set
    var collapseSuffix: CharSequence? = null
        private set
    var expandSuffix: CharSequence? = null
        private set
    private var iconTag: String? = null
    private val styles = HashMap<Boolean, SuffixStyle>()

    var isCollapsed = false
        private set

    /** Runs when the text changes state with animation; its duration may be changed. */
    var transition: Transition? = AutoTransition()

    private class SuffixStyle(
        val start: Int, val end: Int, val colorRes: Int, val iconRes: Int, val onClick: (View) -> Unit
    )

    fun setMainContent(content: CharSequence) {
        mainContent = content
    }

    fun setCollapseSuffix(suffix: CharSequence?) {
        collapseSuffix = suffix
    }

    fun setExpandSuffix(suffix: CharSequence?) {
        expandSuffix = suffix
    }

    fun setIconTag(tag: String?) {
        iconTag = tag
    }

    /**
     * Colours [start]..[end] of the collapse suffix ([collapse] true) or of the expand suffix with
     * [colorRes], draws its icon tag as [iconRes], and makes that range call [onClick].
     */
    fun suffixColor(collapse: Boolean, start: Int, end: Int, colorRes: Int, iconRes: Int, onClick: (View) -> Unit) {
        styles[collapse] = SuffixStyle(start, end, colorRes, iconRes, onClick)
    }

    fun collapse(animate: Boolean = true) {
        isCollapsed = true
        show(animate) { width -> collapsedText(width) }
    }

    fun expand(animate: Boolean = true) {
        isCollapsed = false
        show(animate) { buildText(mainContent, expandSuffix, false) }
    }

    private fun show(animate: Boolean, text: (Int) -> CharSequence) {
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        if (width <= 0) {
            // Not laid out yet: try again once it has a width.
            textView.post { if (textView.width > 0) show(false, text) }
            return
        }
        if (animate) {
            (textView.parent as? ViewGroup)?.let { parent -> transition?.let { TransitionManager.beginDelayedTransition(parent, it) } }
        }
        textView.maxLines = Int.MAX_VALUE
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.text = text(width)
    }

    /** The longest start of the main content that fits in the collapsed lines with the suffix. */
    private fun collapsedText(width: Int): CharSequence {
        if (lineCount(mainContent, width) <= collapsedLines) return mainContent
        var low = 0
        var high = mainContent.length
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (lineCount(buildText(mainContent.subSequence(0, mid), collapseSuffix, true), width) <= collapsedLines) {
                low = mid
            } else {
                high = mid - 1
            }
        }
        return buildText(mainContent.subSequence(0, low).trimEnd(), collapseSuffix, true)
    }

    private fun lineCount(text: CharSequence, width: Int): Int =
        StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(textView.paint), width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setIncludePad(textView.includeFontPadding)
            .build().lineCount

    private fun buildText(content: CharSequence, suffix: CharSequence?, collapse: Boolean): CharSequence {
        val builder = SpannableStringBuilder(content)
        if (suffix.isNullOrEmpty()) return builder
        val offset = builder.length
        builder.append(suffix)
        val style = styles[collapse] ?: return builder
        val start = offset + style.start.coerceIn(0, suffix.length)
        val end = offset + style.end.coerceIn(0, suffix.length)
        if (start < end) {
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.context, style.colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = style.onClick(widget)
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val tag = iconTag
        val tagAt = if (tag.isNullOrEmpty()) -1 else suffix.toString().indexOf(tag)
        if (tag != null && tagAt >= 0) {
            ContextCompat.getDrawable(textView.context, style.iconRes)?.let { icon ->
                val size = textView.textSize.toInt()
                val width = if (icon.intrinsicWidth > 0 && icon.intrinsicHeight > 0) size * icon.intrinsicWidth / icon.intrinsicHeight else size
                icon.setBounds(0, 0, width, size)
                builder.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), offset + tagAt, offset + tagAt + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }
}
