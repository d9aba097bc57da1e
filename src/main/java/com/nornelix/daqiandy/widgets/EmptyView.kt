/*
 * Placeholder layout for empty content that inflates its binding once when constructed and lets
 * callers set the message text, the image drawable and the click handler of the refresh text.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.nornelix.daqiandy.databinding.LayoutEmptyViewBinding

class EmptyView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: LayoutEmptyViewBinding =
        LayoutEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(text: String) {
        binding.tvContent.text = text
    }

    fun setEmptyImage(@DrawableRes res: Int) {
        binding.ivEmpty.setImageResource(res)
    }

    fun setOnRefreshListener(listener: OnClickListener) {
        binding.tvRefresh.setOnClickListener(listener)
    }

}
