// Stand-in for Netease Yidun captcha SDK: the settings of a captcha check.
package com.netease.nis.captcha

import android.content.Context

class CaptchaConfiguration private constructor(val captchaId: String?, val listener: CaptchaListener?) {
    class Builder {
        private var captchaId: String? = null
        private var listener: CaptchaListener? = null

        fun captchaId(id: String?) = apply { captchaId = id }
        fun listener(l: CaptchaListener?) = apply { listener = l }
        /**
         * Dropped here; the real SDK styles the captcha dialog with these.
         */
        fun position(left: Int, top: Int, width: Int, height: Int) = this
        fun controlBarImageUrl(start: String?, moving: String?, error: String?) = this
        fun backgroundDimAmount(amount: Float) = this
        fun build(context: Context?) = CaptchaConfiguration(captchaId, listener)
    }
}
