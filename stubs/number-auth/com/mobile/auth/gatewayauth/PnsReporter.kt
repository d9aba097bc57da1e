// Stand-in for Aliyun number authentication SDK: the SDK's logger switch.
package com.mobile.auth.gatewayauth

class PnsReporter {
    var loggerEnabled = false
        private set

    fun setLoggerEnable(enable: Boolean) {
        loggerEnabled = enable
    }
}
