// Stand-in for Aliyun number authentication SDK: a result code, message and login token.
package com.mobile.auth.gatewayauth.model

import org.json.JSONObject

class TokenRet(var code: String = "", var msg: String = "", var token: String = "") {
    fun toJsonString(): String = JSONObject().put("code", code).put("msg", msg).put("token", token).toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String): TokenRet {
            val o = JSONObject(json)
            return TokenRet(o.optString("code"), o.optString("msg"), o.optString("token"))
        }
    }
}
