// Stand-in for MZCretin's ExpandableTextView: a text that shows a few lines and expands or contracts on a tap.
package com.ctetin.expandabletextviewlibrary

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun interface OnExpandOrContractClickListener {
        /** [expand] is true when the tap asks to expand the text. */
        fun onClick(expand: Boolean)
    }

    private var expanded = false
    private var listener: OnExpandOrContractClickListener? = null
    private var needRealExpandOrContract = true

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = CONTRACT_LINES
        setOnClickListener {
            val expand = !expanded
            if (needRealExpandOrContract) {
                expanded = expand
                maxLines = if (expanded) Int.MAX_VALUE else CONTRACT_LINES
            }
            listener?.onClick(expand)
        }
    }

    fun setContent(content: String?) {
        text = content ?: ""
    }

    /** With [needRealExpandOrContract] false a tap only calls [listener] and the text keeps its size. */
    fun setExpandOrContractClickListener(listener: OnExpandOrContractClickListener?, needRealExpandOrContract: Boolean) {
        this.listener = listener
        this.needRealExpandOrContract = needRealExpandOrContract
    }

    private companion object {
        const val CONTRACT_LINES = 4
    }
}
