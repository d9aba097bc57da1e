/*
 * Runs one-tap phone-number login through PhoneNumberAuthHelper and falls back to LoginActivity
 * when the SDK cannot be set up or reports a token failure. The public oneKeyLogin raises
 * loading1LiveData, getPhoneNumber builds a fresh TokenResultListener and configures the helper
 * and AuthPageLayout, and, unless setup threw, the private oneKeyLogin shows the auth page and
 * asks for a token. A successful token callback hands the token to login, which posts a OneKeyBody
 * to MineRepository and then either saves the user or routes to DeviceActivity. Because the view
 * model is one shared instance, the helper, listener, layout and setup flag are shared by all
 * callers and replaced on each attempt.
 */
package com.nornelix.daqiandy.commonmodel

import com.nornelix.base.user.UserManager
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import auth.ui.AuthPageLayout
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.alibaba.PushUtil
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.requestBody.OneKeyBody
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.mine.MineRepository
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.umeng.analytics.MobclickAgent

/**
 * With a private constructor, the only instance is the one built by SingletonHolder.
 */
class LoginModelModel private constructor() : BaseViewModel() {
    companion object {
        val instance: LoginModelModel
            get() = SingletonHolder.holder
        /**
         * On the JVM the instance property getter is already named getInstance, so this function
         * takes a different JVM name to avoid a signature clash; both return the same holder
         * instance.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }


    /**
     * Set true when a one-tap attempt starts and posted false when the auth page opens, when a
     * token request fails, or when setup throws.
     */
    val loading1LiveData = MutableLiveData<Boolean>()
    /**
     * Assigned only in getPhoneNumber and oneKeyLogin; reading it before the first getPhoneNumber
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var mPhoneNumberAuthHelper: PhoneNumberAuthHelper
    private lateinit var mTokenResultListener: TokenResultListener

    private lateinit var mUIConfig: AuthPageLayout

    /**
     * Cleared at the start of each getPhoneNumber call, so an earlier failed setup never blocks a
     * later attempt.
     */
    private var mSetupFailed = false

    /**
     * 获取认证token接口，应该在闪验页面初始化完毕后调用
     */
    private fun getLoginToken(timeout: Int) {
        mPhoneNumberAuthHelper.getLoginToken(DqApplication.instance, timeout)
    }

    /**
     * 每次调用一键登录都需要将SDK的回调接口和参数重新设置一遍
     */
    private fun getPhoneNumber(context: Activity,requestCode: Int? = null) {
        //设置回调事件
        mTokenResultListener = object : TokenResultListener {
            // Only the two codes below are acted on; any other success code, or a parse exception,
            // leaves loading and the page as they are.
            override fun onTokenSuccess(s: String) {
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    if ("600001" == tokenRet.code) {
                        //唤起授权页成功
                        LogUtils.e("唤起授权页成功：$s")
                        loading1LiveData.postValue(false)
                        LogUtils.e("loading1LiveData")
                    }
                    if ("600000" == tokenRet.code) {

                        //获取token成功
                        LogUtils.e("获取token成功：$s")
                        //将AuthListener置空
                        mPhoneNumberAuthHelper.setAuthListener(null)
                        //用 token 登录
                        login(context, tokenRet.token,requestCode)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Every failure code, whatever its value, leads to the fallback login screen.
            override fun onTokenFailed(s: String) {
                LogUtils.d("获取token失败：$s")
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    if ("700000" == tokenRet?.code) {
                    }
                    run {
                        toastStr.postValue(context.getString(R.string.login_onekey_tip))
                        val intent = Intent(context, LoginActivity::class.java)
                        if (requestCode != null){
                            intent.putExtra("request_code", requestCode)
                        }
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finally {
                    // The finally block runs even if building or starting the fallback intent
                    // throws, so the SDK page is always closed and loading cleared.
                    mPhoneNumberAuthHelper.setAuthListener(null)
                    mPhoneNumberAuthHelper.hideLoginLoading()
                    mPhoneNumberAuthHelper.quitLoginPage()
                    loading1LiveData.postValue(false)
                    LogUtils.e("loading1LiveData")
                }

            }
        }
        mSetupFailed = false
        try {
            //创建utils对象，传入当前上下文和认证回调信息
            mPhoneNumberAuthHelper =
                PhoneNumberAuthHelper.getInstance(context, mTokenResultListener)
            mPhoneNumberAuthHelper.reporter.setLoggerEnable(true)
            //设置闪验秘钥（必填）
            when (ServerConfig.getDomainType()) {
                ServerConfig.DomainType.DEV -> mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_DEV_AUTH_SDK_SECRET")
                ServerConfig.DomainType.UAT -> mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
                ServerConfig.DomainType.PRO -> mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
                else ->{}
            }

            //检查当前网络环境是否可以进行产品认证（必填）
            mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
            // 设置授权页样式（4：底部弹框）
            mUIConfig =
                AuthPageLayout.create(4, context, mPhoneNumberAuthHelper, requestCode)
        } catch (e: Exception) {
            // Once the flag is set, the public oneKeyLogin returns without opening the auth page,
            // since LoginActivity has already been started here.
            e.printStackTrace()
            mSetupFailed = true
            loading1LiveData.postValue(false)
            //初始化失败时进入普通登录页
            val intent = Intent(context, LoginActivity::class.java)
            if (requestCode != null){
                intent.putExtra("request_code", requestCode)
            }
            context.startActivity(intent)
        }

    }

    private val mineRepository by lazy { MineRepository() }

    /**
     * Callers pass requestCode explicitly, so it can arrive as null despite the default of 1.
     */
    private fun login(context: Activity, token: String,requestCode: Int? = 1) {
        val imei = DeviceInfoUtils.getIMEI(context)
        val deviceProduct = DeviceInfoUtils.getDeviceProduct()
        val deviceID = DeviceInfoUtils.getDeviceID()
        val applicationId = AppUtils.getApplicationId(context)
        val isPad = DeviceInfoUtils.isPad(context)
        // Tablets report device type 5, all other devices 1.
        val deviceType = if (isPad) 5 else 1
        LogUtils.e("$imei === $deviceProduct ===$deviceID====$applicationId  ===$isPad")
        val channel = AppUtils.getMetaData(context, "UMENG_CHANNEL")
        val body = OneKeyBody(token, imei, deviceID, applicationId, deviceProduct, deviceType, channel = channel)
        LogUtils.e("token===$token")
        // The second lambda hides the SDK loading indicator and the third closes the auth page.
        launch(
            {
                val data = mineRepository.onnKeyLogin(body)
                if (data is ResState.Success) {
                    // A Success carrying null data throws here.
                    val data1 = data.data!!
                    // Status 3 stores a device user and opens DeviceActivity; no login_success
                    // event, setLogin or push binding happens on this path.
                    if (data1.status == 3) {
                        //绑定设备
                        UserManager.saveDeviceUser(data1)
                        DeviceActivity.open(context, 1, true, requestCode)
                    } else {
                        //登录成功
                        UserManager.saveUser(data1)
                        // For example, oneKeyLogin(activity) with no requestCode gives null here,
                        // so 1 is posted.
                        LiveDataBus.get().with("login_success", Int::class.java).postValue(requestCode ?: 1)
                        setLogin(true)
                        //阿里云推送
                        PushUtil.bindingAccount(data1.uid.toString())
                        //友盟
                        MobclickAgent.onProfileSignIn(data1.uid.toString())
                        //注册或登录事件
                        UMEventUtil.registerOrLoginEvent(data1.isRegister, data1.uid)
                    }
                }else if(data is ResState.Error){
                    LogUtils.i("loadProjectTree: ResState.===${data.exception}")
                    toastStr.postValue(data.exception.toString())
                }
            }
        , {
            mPhoneNumberAuthHelper.hideLoginLoading()
        }, {
            mPhoneNumberAuthHelper.quitLoginPage()
        })
    }

    /**
     * Entry point: loading must be raised before setup, because a setup failure posts it back to
     * false.
     */
    fun oneKeyLogin(context: Activity, requestCode: Int? = null) {
        loading1LiveData.postValue(true)
        getPhoneNumber(context,requestCode)
        if (mSetupFailed) return
        //1.闪验授权页
        oneKeyLogin()
    }


    /**
     * Needs mUIConfig and mTokenResultListener from the preceding getPhoneNumber call; it is only
     * reached when that call did not throw.
     */
    private fun oneKeyLogin() {
        //重新获取mPhoneNumberAuthHelper实例，传入应用上下文和认证回调信息
        mPhoneNumberAuthHelper =
            PhoneNumberAuthHelper.getInstance(DqApplication.instance, mTokenResultListener)
        // 检查认证环境
        mPhoneNumberAuthHelper.checkEnvAvailable()
        mUIConfig.setupLayout()
        //调起授权页，超时5000毫秒
        getLoginToken(5000)
    }


    /**
     * Holder
     */
    object SingletonHolder {
        /**
         * Built on first access to SingletonHolder, which happens the first time instance is read.
         */
        val holder = LoginModelModel()
    }


}
