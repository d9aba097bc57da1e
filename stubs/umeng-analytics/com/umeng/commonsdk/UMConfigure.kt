// Stand-in for Umeng's UMConfigure: the served SDK fails bytecode verification under the JVM here and would report to outside hosts, so init records nothing and returns.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic fun init(context: Context?, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {}
}
