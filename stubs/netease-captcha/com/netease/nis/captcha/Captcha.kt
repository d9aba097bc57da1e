// Stand-in for Netease Yidun captcha SDK: a captcha the user always passes.
package com.netease.nis.captcha

import android.os.Handler
import android.os.Looper

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE }

    private var config: CaptchaConfiguration? = null

    fun init(config: CaptchaConfiguration): Captcha = apply { this.config = config }

    /** Shows the captcha, which the user passes; validate is "captcha-validate:" and the captcha id. */
    fun validate() {
        val listener = config?.listener ?: return
        val validate = "captcha-validate:" + (config?.captchaId ?: "")
        Handler(Looper.getMainLooper()).post {
            listener.onReady()
            listener.onValidate("true", validate, "")
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
        }
    }

    companion object {
        private val instance = Captcha()

        @JvmStatic
        fun getInstance(): Captcha = instance
    }
}
