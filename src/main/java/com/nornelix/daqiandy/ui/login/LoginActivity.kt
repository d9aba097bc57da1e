/*
 * Runs a phone-number sign-in screen: a valid number enables the send-code button, and typing a
 * code of six or more characters starts the sign-in. Button taps go through
 * PermissionsDispatcher's generated check for READ_PHONE_STATE only while viewModel.permission is
 * true; a denial clears that flag, so later taps call the plain methods directly. The view model's
 * LiveData drives the screen: the countdown value relabels and locks the button, loginSuccess
 * closes the activity, and mProtocolSelected marks the agreement text as selected.
 */
package com.nornelix.daqiandy.ui.login

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.isPhoneNum
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.ActivityLoginBinding
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.widgets.BuildConfigDialogFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * RuntimePermissions makes PermissionsDispatcher generate the WithPermissionCheck methods and the
 * onRequestPermissionsResult extension used below, from the annotated methods in this class.
 */
@RuntimePermissions
@Route(path = "/app/LoginActivity")
class LoginActivity : BaseMvvmActivity<ActivityLoginBinding, LoginViewModel>() {

    override val viewModel: LoginViewModel by viewModels()

    private var clickCount = 0
    private var lastClickTimeStamp = 0L

    override fun initData() {

        initView()

        initListener()
        initObserver()

        // Runs after initObserver, so the observers are already registered when the view model
        // starts posting values.
        // A view model kept across a rotation builds its captcha on this screen, not the old one.
        viewModel.mContext = this
        viewModel.initTraditionalCaptcha()
    }




    private fun initListener() {
        binding.llBack.click {
            finish()
        }

        // Both branches end in clickProtocol; the permission branch only runs it once
        // READ_PHONE_STATE is granted, or after the rationale dialog leads to a grant.
        binding.tvProtocol.click {
            if (viewModel.permission) {
                clickProtocolWithPermissionCheck()
            } else {
                clickProtocol()
            }
        }
        binding.tvLogin.click {
            if (viewModel.permission) {
                clickLoginWithPermissionCheck()
            } else {
                clickLogin()
            }
        }

        // edCode's watcher signs in and edPhone's watcher gates the send-code button; the button
        // starts disabled until a valid number is typed.
        binding.edCode.addTextChangedListener(watcher)
        binding.edPhone.addTextChangedListener(watcher1)
        setLoginBtn(false)

        binding.llClick.setOnClickListener {
        }
    }


    private fun initObserver() {
        viewModel.mProtocolSelected.observe(this) {
            binding.tvProtocol.isSelected = it
        }
        // A false value is ignored, so a failed sign-in keeps the screen open for another try.
        viewModel.loginSuccess.observe(this) {
            if (it) {
                finish()
            }
        }
        // Zero means the countdown has ended; any other value is the seconds left, shown through
        // the login_countdown format string while the button stays disabled.
        viewModel.timerData.observe(this) {
            if (it == 0) {
                // Only checks that the trimmed number is non-empty, not isPhoneNum, so after a
                // countdown a number the phone watcher rejected can still re-enable the button.
                if (binding.edPhone.text.trim().isNotEmpty()) {
                    setLoginBtn(true)
                } else {
                    setLoginBtn(false)
                }
                binding.tvLogin.text = getString(R.string.login_get_code)
                // The stored mValidate value is cleared once the countdown ends.
                viewModel.mValidate = ""
            } else {
                setLoginBtn(false)
                binding.tvLogin.text = String.format(getString(R.string.login_countdown), it)
            }
        }
    }

    private fun initView() {
        //修改文字颜色
        val text: String = getString(R.string.login_title)
        val ssb = SpannableString(text)
        // Colours from index 3 to the end, so login_title must be at least 3 characters long or
        // setSpan throws.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#E2A856")), 3, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTitle.text = ssb


        val text1: String = getString(R.string.login_protocol)
        val ssb1 = SpannableString(text1)

        //修改文字颜色
        val txtColorSpan = ForegroundColorSpan(Color.parseColor("#FFE291"))

        val privacyClick =
            object : ClickableSpan() {
                override fun onClick(p0: View) {
                    AppConfig.getAgreement()?.let {
                        WebViewActivity.open(this@LoginActivity, it.value, "服务条例")
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
        val policyClick =
            object : ClickableSpan() {
                override fun onClick(p0: View) {
                    AppConfig.getAgreementPrivacyPolicy()?.let {
                        WebViewActivity.open(this@LoginActivity, it.value, "隐私协议")
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }

        // Fixed offsets: characters 5 to 10 open the agreement page and 11 to the end open the
        // privacy page, so login_protocol must be at least 11 characters long for these spans to
        // apply without an exception.
        ssb1.setSpan(privacyClick, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb1.setSpan(policyClick, 11, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // One colour span covers both link ranges; updateDrawState above only turns off the
        // underline, so the colour comes from this span.
        ssb1.setSpan(txtColorSpan, 5, text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = ssb1
        //添加这个才可生效
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * BaseURLDialog
     */
    private fun selectBaseUrl() {
        BuildConfigDialogFragment
            .newInstance()
            .show(supportFragmentManager, BuildConfigDialogFragment::class.java.simpleName)
    }


    /**
     * Code-field watcher that starts the sign-in from the text of both fields.
     */
    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            val code = binding.edCode.text.toString()
            LogUtils.e("code====$code")
            // Fires on every edit that leaves six or more characters, so typing a seventh
            // character, or editing the number field's partner field afterwards, calls login
            // again.
            if (code.length >= 6) {
                LogUtils.e("登录")
                // Defaults to -1 when the opening Intent has no REQUEST_CODE extra; clickProtocol
                // reads the same extra.
                val requestCode = intent.getIntExtra(REQUEST_CODE, -1)
                viewModel.login(
                    this@LoginActivity, binding.edPhone.text.toString(), binding.edCode.text.toString(),
                    requestCode
                )
            }
        }
    }

    /**
     * Phone-field watcher that enables or disables the send-code button.
     */
    private val watcher1 = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            val phone = binding.edPhone.text.toString()
            // The button is enabled only while viewModel.timeNum equals 60, so edits during a
            // countdown keep it locked; the timer observer re-enables it when the countdown
            // reaches 0.
            if (phone.isNotEmpty() && phone.isPhoneNum() && viewModel.timeNum == 60) {
                LogUtils.e("phone.isPhoneNum()===${phone.isPhoneNum()}")
                setLoginBtn(true)
            } else {
                setLoginBtn(false)
            }
        }
    }

    /**
     * Sets clickable state, selected state (for a selector background) and text colour together,
     * so the look always matches whether taps are accepted.
     */
    private fun setLoginBtn(click: Boolean) {
        if (click) {
            binding.tvLogin.isClickable = true
            binding.tvLogin.isSelected = true
            binding.tvLogin.setTextColor(getCompatColor(R.color.black))
        } else {
            binding.tvLogin.isClickable = false
            binding.tvLogin.isSelected = false
            binding.tvLogin.setTextColor(getCompatColor(R.color.color_565664))
        }
    }

    /**
     * Hides the soft keyboard whenever the screen loses the foreground.
     */
    override fun onPause() {
        super.onPause()
        SoftKeyBoardUtil.closeKeyboard(this)
    }

    /**
     * Requests a code for the number as typed; no format check is repeated here, and the button
     * state is what keeps invalid numbers out.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun clickLogin() {
        viewModel.getCode(this, binding.edPhone.text.toString())
    }

    /**
     * Passes the current number, code and request code along with the agreement toggle; what the
     * view model does with them is up to selectProtocol.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun clickProtocol() {
        val requestCode = intent.getIntExtra(REQUEST_CODE, -1)
        viewModel.selectProtocol(
            this, binding.edPhone.text.toString(), binding.edCode.text.toString(),
            requestCode
        )
    }


    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    fun onPermissionDenied() {
        toast(getString(R.string.permission_denied))
        // Turns off the permission gate for this view model, so later button taps skip the
        // permission request entirely.
        viewModel.permission = false
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Shown when the user has blocked the permission prompt; confirming opens this app's system
     * settings page, where the permission can be granted by hand.
     */
    fun onPermissionNeverAskAgain() {
        CommonDialogFragment.newInstance()
            .show(supportFragmentManager, getString(R.string.permission_tip1),
                object : CommonDialogFragment.CancelListener {
                    override fun cancel() {
                        toast(getString(R.string.permission_denied))
                    }
                },
                object : CommonDialogFragment.ConfirmListener {
                    override fun confirm() {
                        // The package: URI built from this app's package name makes the details
                        // screen open for this app rather than a list of apps.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", AppUtils.getPackageName(this@LoginActivity), null)
                        intent.data = uri
                        this@LoginActivity.startActivity(intent)
                    }
                }, null, getString(R.string.permission_setting)
            )
    }


    /**
     * Shown before the system prompt when Android advises explaining the request.
     */
    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance()
            .show(supportFragmentManager, getString(R.string.permission_tip2),
                object : CommonDialogFragment.CancelListener {
                    override fun cancel() {
                        // Cancelling the request makes PermissionsDispatcher call
                        // onPermissionDenied, which toasts and clears the permission flag.
                        request.cancel()
                    }
                },
                object : CommonDialogFragment.ConfirmListener {
                    override fun confirm() {
                        // Proceeding shows the system permission prompt; the result comes back
                        // through onRequestPermissionsResult.
                        request.proceed()
                    }
                }, null, getString(R.string.permission_show)
            )
    }

    companion object {
        /**
         * Intent extra key holding the request code passed on to login and selectProtocol.
         */
        const val REQUEST_CODE = "request_code"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument call resolves to PermissionsDispatcher's generated extension, not this
        // override; without it, neither the NeedsPermission methods nor the denied and
        // never-ask-again callbacks would run after the system prompt.
        this@LoginActivity.onRequestPermissionsResult(requestCode, grantResults)
    }
}
