// Stand-in for Alibaba Cloud push SDK: hands out the one push service.
package com.alibaba.sdk.android.push.noonesdk

import android.content.Context
import com.alibaba.sdk.android.push.CloudPushService

object PushServiceFactory {
    private val service = CloudPushService()

    @JvmStatic
    fun init(context: Context?) {}

    @JvmStatic
    fun getCloudPushService(): CloudPushService = service
}
