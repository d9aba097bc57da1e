/*
 * Binds search suggestions in which the highlighted words are wrapped in server tags. setLabel
 * stores the tag pair, and each bind runs highLight, which strips the tags and colours the text
 * between them. The tags must be set before rows bind; otherwise the raw text is shown, tags
 * included.
 */
package com.nornelix.daqiandy.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.HighLightBean

/**
 * Suggestions while typing. Words the server wraps in the start and end tags given by setLabel
 * are shown coloured, without the tags.
 */
class SearchAdapter(data: MutableList<HighLightBean>) :
    BaseQuickAdapter<HighLightBean, BaseViewHolder>(R.layout.rlv_search_item, data) {

    private var startTag: String? = null
    private var endTag: String? = null

    fun setLabel(startTag: String?, endTag: String?) {
        this.startTag = startTag
        this.endTag = endTag
    }

    override fun convert(holder: BaseViewHolder, item: HighLightBean) {
        holder.setText(R.id.tv_name, highLight(item.highLightTitle ?: ""))
    }

    private fun highLight(text: String): CharSequence {
        val start = startTag
        val end = endTag
        // If either tag is null or empty, the text is returned unchanged.
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) return text
        val sb = SpannableStringBuilder()
        var from = 0
        while (true) {
            val s = text.indexOf(start, from)
            // The end tag is searched for only after the start tag, and the loop stops at the
            // first start tag that has no matching end.
            val e = if (s < 0) -1 else text.indexOf(end, s + start.length)
            if (e < 0) break
            sb.append(text, from, s)
            val spanStart = sb.length
            sb.append(text, s + start.length, e)
            sb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFE291)), spanStart, sb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Trace with tags "[" and "]" on "a[bc]d": s=1 and e=4, so "a" is appended, then "bc"
            // is appended and coloured, and from becomes 5. The next search finds no start tag and
            // the loop ends.
            from = e + end.length
        }
        // Everything after the last closed pair is appended as it is, including any unclosed start
        // tag; the trace ends as "abcd".
        sb.append(text, from, text.length)
        return sb
    }
}
