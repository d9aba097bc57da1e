/*
 * Confirms account log-off: the screen shows the user's phone number, lets them ask for a
 * verification code with a countdown, and sends the typed code. Requests and timing go through
 * LogOffViewModel, and LiveData observers feed results back to toggle the two buttons and close
 * the screen.
 */
package com.nornelix.daqiandy.ui.logoff

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityLogOffConfirmBinding

class LogOffConfirmActivity : BaseMvvmActivity<ActivityLogOffConfirmBinding, LogOffViewModel>() {
    override val viewModel by viewModels<LogOffViewModel>()
    companion object {
        // Any Context works, but a non-activity context may need a new-task flag before
        // startActivity accepts it.
        fun open(context: Context) {
            val intent = Intent(context, LogOffConfirmActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.title_log_off_confirm)
        binding.title.llBack.click {
            finish()
        }
        viewModel.getUser()
        // A view model kept across a rotation builds its captcha on this screen, not the old one.
        viewModel.mContext = this
        viewModel.initTraditionalCaptcha()
        binding.tvCode.click {
            // Passes this activity so the view model has a screen to show its code request
            // against.
            viewModel.getCode(this)
        }
        binding.tvLogOff.click {
            // Reads the field at tap time, so whatever text is typed then is what gets sent.
            viewModel.clickLogOff(binding.edCode.text.toString(), this)
        }
        viewModel.timerData.observe(this) {
            // A value of 0 means the countdown is over, so the code button is enabled again with
            // its normal label.
            if (it == 0) {
                setCodeBtn(true)
                binding.tvCode.text = getString(R.string.login_get_code)
                viewModel.mValidate = ""
            } else {
                setCodeBtn(false)
                // For example, 59 fills the countdown string with 59 while the button stays
                // unclickable.
                binding.tvCode.text = String.format(getString(R.string.login_countdown), it)
            }
        }
        binding.edCode.addTextChangedListener(watcher)
        // Starts disabled because the watcher fires only on later edits, not for the field's
        // starting text.
        setLogOffBtn(false)
        viewModel.phoneNumberLiveData.observe(this) {
            binding.tvPhoneNumber.text = it
        }
        viewModel.logoffLiveData.observe(this) {
            // A false value is ignored, so the screen stays open.
            if (it) {
                finish()
            }
        }
    }

    /**
     * Set up when the activity is built, so it already exists by the time initData attaches it.
     */
    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val code = binding.edCode.text.toString()
            LogUtils.e("code====$code")
            // Any non-empty text enables log-off, for example a single typed "1"; clearing the
            // field disables it again.
            if (code.isNotEmpty()) {
                setLogOffBtn(true)
            } else {
                setLogOffBtn(false)
            }
        }
    }
    private fun setCodeBtn(click: Boolean) {
        if (click) {
            binding.tvCode.isClickable = true
            binding.tvCode.isSelected = true
            binding.tvCode.isSelected = false
        } else {
            binding.tvCode.isClickable = false
            binding.tvCode.isSelected = false
            binding.tvCode.isSelected = true
        }
    }

    private fun setLogOffBtn(click: Boolean) {
        if (click) {
            binding.tvLogOff.isClickable = true
            binding.tvLogOff.isSelected = true
            binding.tvLogOff.setTextColor(getCompatColor(R.color.black))
        } else {
            binding.tvLogOff.isClickable = false
            binding.tvLogOff.isSelected = false
            binding.tvLogOff.setTextColor(getCompatColor(R.color.color_565664))
        }
    }
}
