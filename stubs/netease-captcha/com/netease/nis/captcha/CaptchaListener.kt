// Stand-in for Netease Yidun captcha SDK: the callback of a captcha check.
package com.netease.nis.captcha

interface CaptchaListener {
    fun onReady()
    fun onValidate(result: String, validate: String, msg: String)
    fun onError(code: Int, msg: String)
    fun onClose(closeType: Captcha.CloseType)
}
