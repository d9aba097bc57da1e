/*
 * Login bottom sheet that closes from llClose and shows a protocol text with three colored,
 * clickable ranges. initView joins fixed escaped characters into one string and wraps it in a
 * SpannableString. It then attaches a ClickableSpan and a ForegroundColorSpan to each range and
 * sets LinkMovementMethod so taps reach the spans. Each click handler only shows a toast and logs
 * its label.
 */
package com.nornelix.daqiandy.widgets

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.nornelix.base.ext.click
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.databinding.FrgLoginBottomSheetDialogBinding

open class LoginBottomSheetDialogFragment :
    BaseBootSheetDialogFragment<FrgLoginBottomSheetDialogBinding>() {

    override fun initListener() {
        super.initListener()

        binding.llClose.click {
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        val stringBuilder = "\u767b\u5f55\u5373\u540c\u610f\u300axx\u7edf\u4e00\u8ba4\u8bc1\u670d\u52a1\u6761\u4f8b\u300b" + "\n" +
                "\u548c\u300a\u670d\u52a1\u6761\u4f8b\u300b" + "\u300a\u9690\u79c1\u4fdd\u62a4\u6307\u5f15\u300b"

        val spannableString = SpannableString(stringBuilder)

        //设置ForegroundColorSpan
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFE291"))

        //设置点击事件
        val click1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toast("click1")
                LogUtils.e("click1")
            }

            // Overriding without calling super skips the default link color and underline, so the
            // ForegroundColorSpan color shows instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val click2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toast("click2")
                LogUtils.e("click2")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val click3 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toast("click3")
                LogUtils.e("click3")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // The offsets are character indices into the joined string, so any change to the text must
        // shift the ranges 5 to 17, 19 to 25 and 26 to the end to match.
        spannableString.setSpan(click1, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(click2, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(click3, 26, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(colorSpan, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Attaching an already attached span object again only moves it, so the second and third
        // ranges each get a new ForegroundColorSpan with the same color.
        spannableString.setSpan(ForegroundColorSpan(colorSpan.foregroundColor), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(colorSpan.foregroundColor), 26, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvProtocol.text = spannableString
        // Without this movement method the TextView does not pass taps to the ClickableSpans.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginBottomSheetDialogFragment {
            // newInstance takes no arguments and returns a new fragment with no arguments bundle
            // set.
            val fragment = LoginBottomSheetDialogFragment()
            return fragment
        }
    }
}
