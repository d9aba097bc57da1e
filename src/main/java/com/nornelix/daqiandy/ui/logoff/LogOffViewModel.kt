/*
 * Runs the account log-off flow: it sends a log-off SMS code, shows a captcha when the server asks
 * for one, counts down the resend wait, and submits the log-off. A send goes through getCode to
 * logOffRepository; on error code 10100 requestTraditionalCaptchaId fetches an id and
 * getTraditionalCaptcha shows the captcha. The captcha's onValidate stores mValidate and calls
 * getCode again, this time with the validate token. initTraditionalCaptcha must run before any
 * captcha is shown, and getCode before getTraditionalCaptcha, because they set the listener, image
 * URLs and mContext. timer, task and timeNum are shared between threads under this ViewModel's
 * monitor.
 */
package com.nornelix.daqiandy.ui.logoff

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.alibaba.PushUtil
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.requestBody.LogOffBody
import com.nornelix.daqiandy.requestBody.LogOffCodeBody
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.login.LoginRepository
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nornelix.base.user.UserManager
import java.util.Timer
import java.util.TimerTask

class LogOffViewModel : BaseViewModel() {
    val loginRepository: LoginRepository by lazy { LoginRepository() }
    val logOffRepository: LogOffRepository by lazy { LogOffRepository() }
    internal val downloadRepository: DownloadRepository by lazy { DownloadRepository() }

    var phoneNumberLiveData = MutableLiveData<String>()
    //手机号
    lateinit var mPhoneNumber: String
    /**
     * Receives the seconds left on each tick, counting from timeNum down to 0.
     */
    val timerData = MutableLiveData<Int>()
    var timer: Timer? = null
    var task: TimerTask? = null
    var logoffLiveData = MutableLiveData<Boolean>()

    //验证码校验结果
    var mValidate: String = ""

    //验证码ID
    var traditionalCaptchaId: String = ""
    /**
     * Set by getCode and used by the captcha listener and the captcha builder, so getCode must run
     * before a captcha appears.
     */
    lateinit var mContext: LogOffConfirmActivity
    /**
     * Seconds left before a new code may be sent; the timer task lowers it and resets it to 60
     * once it drops below 0.
     */
    var timeNum = 60

    private lateinit var controlBarStartUrl: String
    private lateinit var controlBarMovingUrl: String
    private lateinit var controlBarErrorUrl: String
    var dimAmount = 0F

    fun getUser() {
        UserManager.getUser().mobile?.let {
            phoneNumberLiveData.value = it
        }
    }

    fun clickLogOff(code: String, context: LogOffConfirmActivity) {
        launch({
            val logOffBody = LogOffBody(code, AppUtils.getPackageName(context))
            when (val res = logOffRepository.saveLogOff(logOffBody)) {
                is ResState.Success -> {
                    val user = UserManager.getUser()
                    // Running downloads are only stopped while the download service is alive;
                    // entries in state 2 with a null taskId are skipped.
                    if (AppUtils.isServiceRunning(context, DownloadService::class.java.name)) {
                        val downloadingList =
                            downloadRepository.getLoadingAll(context, user.uid) as MutableList<FilmEntity>?
                        downloadingList?.let {
                            for (item in it) {
                                if (item.state == 2) {
                                    val taskId = item.taskId ?: continue
                                    DownloadService.stopTask(context, taskId)
                                }
                            }
                        }
                    }
                    MobclickAgent.onProfileSignOff()
                    PushUtil.unbindingAccount(user.uid.toString())
                    // The session is cleared before "logout" is broadcast and logoffLiveData
                    // fires, so observers already see a logged-out user.
                    setLogin(false)
                    UserManager.logout()
                    LiveDataBus.get().with("logout", String::class.java).postValue("1")
                    logoffLiveData.postValue(true)
                }
                is ResState.Error -> {
                    LogUtils.e("loadProjectTree: ResState.===" + res.exception)
                    toastStr.postValue(res.exception.msg.toString())
                }
            }
        }, { tr ->
        }, {
        })
    }

    fun getCode(context: LogOffConfirmActivity) {
        // Saving the send time lets initTraditionalCaptcha resume the countdown when the screen is
        // recreated.
        AppConfig.saveSendCodeTime(System.currentTimeMillis())
        startTiming()
        mContext = context
        launch({
            // mValidate is filled only after a passed captcha; until then the body carries null.
            val param: LogOffCodeBody = if (mValidate.isNotEmpty()) {
                LogOffCodeBody(
                    mValidate, AppUtils.getPackageName(context)
                )
            } else {
                LogOffCodeBody(null, AppUtils.getPackageName(context))
            }

            when (val res = logOffRepository.getLogOffCode(param)) {
                is ResState.Success -> {
                    toastStr.postValue(context.getString(R.string.login_send_code))
                }
                is ResState.Error -> {
                    LogUtils.e("loadProjectTree: ResState.===" + res.exception)
                    // Code 10100 asks for a captcha; once it passes, onValidate calls getCode
                    // again with the token.
                    if (res.exception.code == 10100) {
                        requestTraditionalCaptchaId()
                    } else {
                        toastStr.postValue(res.exception.msg.toString())
                    }
                }
            }
        }, {
            toastStr.postValue(it.msg)
        }, {}, false)
    }

    fun initTraditionalCaptcha() {
        val timeStart = AppConfig.getSendCodeTime()
        val time = System.currentTimeMillis() - timeStart
        LogUtils.d("time====" + time + " time/1000===" + (time / 1000))
        // Example: a code sent 25 s ago gives time / 1000 = 25, so timeNum becomes 35 and the
        // countdown resumes; at 60 s or more no countdown starts.
        if (time / 1000 < 60) {
            synchronized(this) { timeNum = 60 - (time / 1000).toInt() }
            startTiming()
        }
        controlBarStartUrl = "https://www.baidu.com/img/bd_logo1.png"
        controlBarMovingUrl = "https://www.baidu.com/img/bd_logo1.png"
        controlBarErrorUrl = "https://www.baidu.com/img/bd_logo1.png"
        dimAmount = 0.5f
        // Only a non-empty validate result resends the code; the other callbacks do nothing.
        captchaListener = object : CaptchaListener {
            override fun onValidate(result: String, validate: String, msg: String) {
                if (!TextUtils.isEmpty(validate)) {
                    LogUtils.d("validate====$validate")
                    mValidate = validate
                    getCode(mContext)
                }
            }

            override fun onReady() {

            }

            override fun onClose(closeType: Captcha.CloseType) {

            }

            override fun onError(code: Int, msg: String) {

            }
        }
    }

    private lateinit var captchaListener: CaptchaListener
    @Synchronized
    fun startTiming() {
        // A second call while a timer exists is ignored, so repeated sends never stack timers.
        if (timer != null) {
            return
        }
        timer = Timer()
        if (task == null) {
            task = object : TimerTask() {
                override fun run() {
                    synchronized(this@LogOffViewModel) {
                        // A tick from a task that stopTimer has already dropped sees a different
                        // task and does nothing.
                        if (task !== this) return
                        if (timeNum >= 0) {
                            // The value is posted before it is lowered: from 60 this posts 60 down
                            // to 0 (61 ticks), and the next tick resets and stops.
                            timerData.postValue(timeNum--)
                        } else {
                            timeNum = 60
                            stopTimer()
                        }
                    }
                }
            }
        }
        // With no first delay the first value posts at once, then once every second.
        timer?.schedule(task, 0, 1000)
    }

    @Synchronized
    fun stopTimer() {
        // Both fields are nulled so the next startTiming builds a fresh Timer and TimerTask.
        timer?.cancel()
        timer = null
        task?.cancel()
        task = null
    }

    /**
     * 显示验证码
     */
    fun getTraditionalCaptcha(traditionalCaptchaId: String) {
        // Reading the lateinit URLs and listener throws if initTraditionalCaptcha has not run.
        val captchaConfiguration = CaptchaConfiguration.Builder().captchaId(traditionalCaptchaId)
            .listener(captchaListener).position(-1, -1, 0, 0)
            .controlBarImageUrl(controlBarStartUrl, controlBarMovingUrl, controlBarErrorUrl)
            .backgroundDimAmount(dimAmount)
            .build(mContext)
        val captcha = Captcha.getInstance()
        captcha.init(captchaConfiguration).validate()
    }

    /**
     * 获取验证码ID并显示验证码
     */
    fun requestTraditionalCaptchaId() {
        launch({
            when (val res = loginRepository.getCaptchaId()) {
                is ResState.Success -> {
                    // With null data no captcha is shown and no message is posted.
                    res.data?.let {
                        traditionalCaptchaId = it
                        // The captcha is built and shown on the main thread because it uses the
                        // activity in mContext.
                        withContext(Dispatchers.Main) {
                            getTraditionalCaptcha(it)
                        }
                    }
                }
                is ResState.Error -> {
                    LogUtils.e("loadProjectTree: ResState.===" + res.exception)
                    toastStr.postValue(res.exception.msg.toString())
                }
            }
        }, { tr ->
        }, {

        })
    }
}
