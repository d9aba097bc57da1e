/*
 * Runs the login screen's phone-code sign-in: it sends a verification code, signs the user in and
 * shows a captcha when the server asks for one. getCode and login call the repository inside
 * launch and report back through toastStr, loginSuccess and timerData. When the server asks for a
 * captcha, fetchCaptchaId or the cached traditionalCaptchaId opens the captcha. Its listener then
 * stores the validate token and repeats getCode. initTraditionalCaptcha must run before any
 * captcha is shown, because it sets the listener and bar images. A one-second Timer drives the
 * resend countdown shared by startTiming and stopTimer.
 */
package com.nornelix.daqiandy.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.alibaba.PushUtil
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.requestBody.LoginBody
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nornelix.base.user.UserManager
import java.util.Timer
import java.util.TimerTask

class LoginViewModel : BaseViewModel() {
    /**
     * Built on first use, so a view model that never sends a request never creates a repository.
     */
    val loginRepository by lazy { LoginRepository() }
    /**
     * Starts false and is only ever flipped by selectProtocol, so the non-null assertion there
     * holds.
     */
    val mProtocolSelected = MutableLiveData(false)
    val loginSuccess = MutableLiveData<Boolean>()
    val timerData = MutableLiveData<Int>()
    var permission = true
    private lateinit var captchaListener: CaptchaListener
    /**
     * Empty until a captcha passes; it then stays set and is sent with every later getCode
     * request.
     */
    var mValidate = ""
    var traditionalCaptchaId = ""
    lateinit var mPhoneNumber: String
    lateinit var mContext: LoginActivity
    /**
     * Seconds left on the resend countdown; the timer task reads and changes it under the view
     * model's lock.
     */
    var timeNum = 60
    private lateinit var controlBarStartUrl: String
    private lateinit var controlBarMovingUrl: String
    private lateinit var controlBarErrorUrl: String
    var dimAmount = 0F
    var timer: Timer? = null
    var task: TimerTask? = null


    fun getCode(context: LoginActivity, phoneNumber: String) {

        if (mProtocolSelected.value == false) {
            toastStr.value = context.getString(R.string.login_agree_tip)
            return
        }
        // The send time is saved before the request, so a recreated screen resumes the countdown
        // even if the request fails.
        AppConfig.saveSendCodeTime(System.currentTimeMillis())
        startTiming()

        // These are stored so the captcha listener can repeat this exact request after validation.
        mContext = context
        mPhoneNumber = phoneNumber
        launch({
            val res = loginRepository.getCode(phoneNumber, mValidate)
            when (res) {
                is ResState.Success -> {
                    this.toastStr.postValue(context.getString(R.string.login_send_code))
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${res.exception}")
                    // 10100: the server asks for a captcha first
                    if (res.exception.code == 10100) {
                        fetchCaptchaId()
                    } else {
                        this.toastStr.postValue(
                            res.exception.msg.toString()
                        )
                    }

                }
            }
        }, {
            // This second block reports failures from the request itself, apart from the error
            // results handled above.
            this.toastStr.postValue(it.msg)
        }, {})
    }

    /**
     * 请求获取 traditionalCaptchaId
     */
    fun fetchCaptchaId() {
        launch({
            val res = loginRepository.getCaptchaId()
            when (res) {
                is ResState.Success -> {
                    res.data?.let {
                        // The id is cached, so a later captcha request from login skips this
                        // fetch.
                        this@LoginViewModel.traditionalCaptchaId = it
                        // The captcha is built and shown on the main thread, since it shows on
                        // screen.
                        withContext(Dispatchers.Main) {
                            getTraditionalCaptcha(it)
                        }
                    }
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${res.exception}")

                    this.toastStr.postValue(
                        res.exception.msg.toString()
                    )

                }
            }
        }, {
        }, {}
        )
    }

    public fun getTraditionalCaptcha(traditionalCaptchaId: String) {
        // This reads captchaListener and the bar URLs, which are lateinit, so
        // initTraditionalCaptcha must already have run, and it builds on mContext as set by
        // getCode.
        val configuration: CaptchaConfiguration =
            CaptchaConfiguration.Builder()
                .captchaId(traditionalCaptchaId)
                .listener(captchaListener)
                .position(-1, -1, 0, 0)
                .controlBarImageUrl(controlBarStartUrl, controlBarMovingUrl, controlBarErrorUrl)
                .backgroundDimAmount(dimAmount)
                .build(mContext)
        Captcha.getInstance().init(configuration).validate()
    }

    public fun initTraditionalCaptcha() {

        // The countdown resumes from the saved send time: a code sent 20 seconds ago gives time1 =
        // 20, so the count restarts at 40.
        val sendCodeTime = AppConfig.getSendCodeTime()
        val time = System.currentTimeMillis() - sendCodeTime
        val time1 = time / 1000
        LogUtils.e("time====$time time/1000===${time1}")
        if (time1 < 60) {
            synchronized(this) { timeNum = 60 - time1.toInt() }
            startTiming()
        }
        controlBarStartUrl ="https://www.baidu.com/img/bd_logo1.png"
        controlBarMovingUrl = "https://www.baidu.com/img/bd_logo1.png"
        controlBarErrorUrl = "https://www.baidu.com/img/bd_logo1.png"
        dimAmount = 0.5F
        captchaListener = object : CaptchaListener {
            override fun onReady() {
            }

            override fun onValidate(result: String, validate: String, msg: String) {
                // An empty validate means the check did not pass, so the code is not requested
                // again.
                if (!TextUtils.isEmpty(validate)) {
                    LogUtils.e("validate====${validate}")
                    mValidate = validate
                    getCode(mContext, mPhoneNumber)

                }
            }

            override fun onError(code: Int, msg: String) {}
            override fun onClose(closeType: Captcha.CloseType) {
            }
        }
    }

    fun login(context: LoginActivity, phone: String, code: String, requestCode: Int? = null) {
        if (mProtocolSelected.value == false) {
            toastStr.value = context.getString(R.string.login_agree_tip)
            return
        }
        val imei = DeviceInfoUtils.getIMEI(context)
        val deviceType = DeviceInfoUtils.getDeviceProduct()
        val deviceId = DeviceInfoUtils.getDeviceID()
        val pad = DeviceInfoUtils.isPad(context)
        // A tablet is sent as device origin 5, and any other device as 1.
        var deviceOrigin = if (pad) 5 else 1
        LogUtils.e("${imei} === ${deviceType} ===${deviceId} =====${pad}")
        val appMetaData = AppUtils.getAppMetaData(context, "UMENG_CHANNEL")
        val packageName = AppUtils.getPackageName(context)
        val loginBody = LoginBody(
            phone,
            rcode = code,
            imei = imei,
            androidId = deviceId,
            deviceType = deviceType,
            deviceOrigin = deviceOrigin,
            channel = appMetaData,
            verCode = packageName
        )
        launch({
            val res = loginRepository.login(loginBody)
            // A success without a token counts as a failed login and leaves loginSuccess unset.
            if (res is ResState.Success && res.data?.token != null) {
                // status 3: the account has to pick a device first
                if (res.data!!.status == 3) {
                    UserManager.savePendingUser(res.data!!)
                    DeviceActivity.open(context, 1, true, requestCode)
                } else {
                    UserManager.saveUser(res.data!!)

                    // Only a completed login sets the login flag, posts the bus event, binds push
                    // and records analytics; a pending user gets none of these.
                    setLogin(true)
                    LogUtils.e("requestCode?:1===${requestCode ?: 1}")

                    val event = LiveDataBus.get().with("login_success", Int::class.java)
                    // Without a requestCode, listeners on the bus receive 1.
                    event.postValue(requestCode ?: 1)
                    PushUtil.bindingAccount(res.data!!.uid.toString())
                    MobclickAgent.onProfileSignIn(res.data!!.uid.toString())
                    UMEventUtil.registerOrLoginEvent(res.data!!.isRegister, res.data!!.uid)

                }
                // This is posted for both a pending and a completed login.
                loginSuccess.postValue(true)
            } else if (res is ResState.Error) {
                LogUtils.log("loadProjectTree: ResState.===${res.exception}")
                // The server message is shown before any captcha opens.
                toastStr.postValue(res.exception.msg)

                // 10101: the server asks for a captcha first
                if (res.exception.code == 10101) {
                    if (traditionalCaptchaId.isEmpty()) {
                        fetchCaptchaId()
                    } else {
                        withContext(Dispatchers.Main) {
                            getTraditionalCaptcha(traditionalCaptchaId)
                        }
                    }
                }
            }
        }, {
        }, {})
    }

    fun selectProtocol(
        loginActivity: LoginActivity,
        edPhone: String,
        edCode: String,
        requestCode: Int? = null
    ) {
        // Toggling happens first, so when the box is being unticked the login below only shows the
        // agree tip.
        this.mProtocolSelected.value = !mProtocolSelected.value!!

        // Ticking the box with both fields filled signs in at once, without a separate tap.
        if (edPhone.isNotEmpty()) {
            if (edCode.isNotEmpty()) {
                login(loginActivity, edPhone, edCode, requestCode)
            }
        }
    }

    @Synchronized
    fun startTiming() {
        // One running timer is enough; a second call while counting leaves the current countdown
        // as it is.
        if (timer != null) return
        timer = Timer()
        if (task == null) {
            task = object : TimerTask() {
                override fun run() {
                    synchronized(this@LoginViewModel) {
                        // A run already queued on a cancelled task finds a different task, or
                        // null, here and does nothing.
                        if (task !== this) return
                        if (timeNum >= 0) {
                            // The value is posted before it is decremented, so from 60 the screen
                            // sees 60 down to 0, 61 ticks in all.
                            timerData.postValue(timeNum--)

                        } else {
                            // The count is reset to 60 and the timer stops on the tick after 0 has
                            // been shown.
                            timeNum = 60
                            stopTimer()
                        }
                    }


                }
            }
        }
        // The first tick fires at once, and later ones follow every 1000 ms.
        timer?.schedule(task, 0, 1000)
    }

    @Synchronized
    fun stopTimer() {
        // Both fields are cleared, so the next startTiming builds a fresh timer and task.
        timer?.cancel()
        timer = null
        task?.cancel()
        task = null
    }

}
