// Stand-in for Aliyun number authentication SDK: receives each result as TokenRet JSON.
package com.mobile.auth.gatewayauth

interface TokenResultListener {
    fun onTokenSuccess(ret: String)
    fun onTokenFailed(ret: String)
}
