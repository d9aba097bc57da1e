/*
 * Wraps the Alibaba cloud push service so the app can attach an account or a device tag to this
 * install, and later detach the account. Each method fetches the service from PushServiceFactory
 * on every call and keeps no state of its own. Results arrive through CommonCallback and are only
 * written to the log, so callers never learn whether a call succeeded.
 */
package com.nornelix.daqiandy.alibaba

import android.content.Context
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LogUtils

object PushUtil {

    fun bindingAccount(account: String) {
        // Returns at once; the outcome arrives later on the callback.
        PushServiceFactory.getCloudPushService().bindAccount(account, object : CommonCallback {
            override fun onSuccess(s: String?) {
                LogUtils.e("push bindAccount onSuccess account=$account")
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                LogUtils.e("push bindAccount onFailed errorCode==$errorCode  errorMsg=$errorMsg")
            }

        })
    }

    fun bindingDeviceID(context: Context) {
        val pushService = PushServiceFactory.getCloudPushService()
        val id = DeviceInfoUtils.getIMEI(context)
        // The id is wrapped in a one-element array, so each call binds exactly one tag for the
        // device target.
        pushService.bindTag(CloudPushService.DEVICE_TARGET, arrayOf(id), null,
            object : CommonCallback {
                override fun onSuccess(s: String) {
                    LogUtils.e("push bindingDeviceID onSuccess  id=$id")
                }

                override fun onFailed(errorCode: String, errorMsg: String) {
                    LogUtils.e("push bindingDeviceID onFailed errorCode  id=$id")
                }
            })
    }

    fun unbindingAccount(account: String) {
        // The account argument is used only in the success log message; unbindAccount is called
        // without it.
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            override fun onSuccess(s: String) {
                LogUtils.e("push unbind onSuccess  account=$account")
            }

            override fun onFailed(errorCode: String, errorMsg: String) {
                LogUtils.e(
                    """
                bind account failed.errorCode: $errorCode, errorMsg:$errorMsg
            """.trimIndent()
                )

            }
        })
    }

}
