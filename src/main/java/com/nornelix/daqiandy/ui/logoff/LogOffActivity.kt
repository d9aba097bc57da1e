/*
 * Starting screen of account log-off. It sets the title and back button, turns the tail of the tip
 * text into a tappable link to the log-off agreement, and opens LogOffConfirmActivity from the
 * next button. It also listens on the "logout" bus channel and finishes itself whenever a message
 * arrives there.
 */
package com.nornelix.daqiandy.ui.logoff

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.ActivityLogOffBinding
import com.nornelix.daqiandy.ui.web.WebViewActivity

class LogOffActivity:BaseMvvmActivity<ActivityLogOffBinding, LogOffViewModel>() {
    override val viewModel:LogOffViewModel by viewModels()
    companion object{
        fun open(context: Context) {
            context.startActivity(
                Intent(
                    context, LogOffActivity::class.java
                )
            )
        }
    }
    override fun initData() {
        binding.title.tvTitle.text =getString(R.string.title_log_off)
        binding.title.llBack.click {
            finish()
        }
        val tips = getString(R.string.log_off_protocol_tip)
        val spannableString = SpannableString(tips)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFE291"))
        // The link span and the colour span both run from index 13 to the end of the tip. The tip
        // string must therefore be at least 13 characters long, or setSpan rejects the range.
        spannableString.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                // If no log-off agreement is configured, the tap does nothing.
                val item=AppConfig.getAgreementPrivacyLogOff()
                item?.let {
                    WebViewActivity.open(this@LogOffActivity,item.value,getString(R.string.log_off_protocol))
                }
            }

            // super is skipped, so the span adds neither the default link colour nor an underline.
            // The ForegroundColorSpan alone sets the colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

        }, 13,tips.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colorSpan, 13,tips.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text =spannableString
        // Without LinkMovementMethod, the TextView never delivers taps to the ClickableSpan.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvNext.click {
            LogOffConfirmActivity.open(this)
        }


        // The observer follows this activity's lifecycle, and the payload string is ignored.
        LiveDataBus.get().with("logout",String::class.java).observe(this) {
            finish()
        }
    }
}
