// Stand-in for Alibaba Cloud push SDK: registration and account/tag binding, which always succeed.
package com.alibaba.sdk.android.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class CloudPushService internal constructor() {
    private val main = Handler(Looper.getMainLooper())

    /** The id the push channel gives this device on registration. */
    var deviceId: String? = null
        private set

    fun register(context: Context?, callback: CommonCallback?) {
        val id = deviceId ?: UUID.randomUUID().toString().replace("-", "").also { deviceId = it }
        main.post { callback?.onSuccess(id) }
    }

    fun bindAccount(account: String?, callback: CommonCallback?) {
        main.post { callback?.onSuccess(account) }
    }

    fun unbindAccount(callback: CommonCallback?) {
        main.post { callback?.onSuccess("") }
    }

    fun bindTag(target: Int, tags: Array<out String?>?, alias: String?, callback: CommonCallback?) {
        main.post { callback?.onSuccess(tags?.joinToString(",")) }
    }

    companion object {
        const val DEVICE_TARGET = 1
    }
}
