// Stand-in for Aliyun number authentication SDK: one-key login that always finds this device's number.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * Every result goes to onTokenSuccess on the main thread and onTokenFailed is never called, unlike
 * the real SDK, which reports failures there.
 */
class PhoneNumberAuthHelper private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private var listener: TokenResultListener? = null

    val reporter = PnsReporter()
    var authSDKInfo: String? = null
        private set
    var authUIConfig: AuthUIConfig? = null
        private set
    val registerViewConfigs = LinkedHashMap<String, AuthRegisterViewConfig>()
    val registerXmlConfigs = ArrayList<AuthRegisterXmlConfig>()

    fun setAuthSDKInfo(info: String?) {
        authSDKInfo = info
    }

    fun setAuthListener(listener: TokenResultListener?) {
        this.listener = listener
    }

    fun checkEnvAvailable(type: Int) = report(CODE_ENV_OK, "终端支持认证")

    fun checkEnvAvailable() = report(CODE_ENV_OK, "终端支持认证")

    /** Opens the auth page (600001), then the user's tap on the login button gives the token (600000). */
    fun getLoginToken(context: Context?, timeout: Int) {
        // Both posts happen at once with no tap awaited, unlike the real SDK.
        report(CODE_PAGE_SHOWN, "唤起授权页成功")
        report(CODE_SUCCESS, "获取token成功", TOKEN_PREFIX + NUMBER)
    }

    fun hideLoginLoading() {}

    fun quitLoginPage() {}

    fun removeAuthRegisterXmlConfig() = registerXmlConfigs.clear()

    fun removeAuthRegisterViewConfig() = registerViewConfigs.clear()

    fun addAuthRegistViewConfig(id: String, config: AuthRegisterViewConfig) {
        registerViewConfigs[id] = config
    }

    fun addAuthRegisterXmlConfig(config: AuthRegisterXmlConfig) {
        registerXmlConfigs.add(config)
    }

    fun setAuthUIConfig(config: AuthUIConfig?) {
        authUIConfig = config
    }

    private fun report(code: String, msg: String, token: String? = null) {
        val json = TokenRet(code, msg, token ?: "").toJsonString()
        main.post { listener?.onTokenSuccess(json) }
    }

    companion object {
        const val SERVICE_TYPE_LOGIN = 2
        private const val CODE_SUCCESS = "600000"
        private const val CODE_PAGE_SHOWN = "600001"
        private const val CODE_ENV_OK = "600024"
        /** The token is this prefix and the mobile number the device holds; the backend reads the number after it. */
        private const val TOKEN_PREFIX = "onekey:"
        private const val NUMBER = "13800138000"
        private val instance = PhoneNumberAuthHelper()

        @JvmStatic
        fun getInstance(context: Context?, listener: TokenResultListener?): PhoneNumberAuthHelper =
            instance.also { it.listener = listener }
    }
}
