package com.nornelix.base

/**
 * The envelope of every answer: {"code": 200, "msg": "...", "data": ...}. [SUCCESS] is the one success code.
 */
data class BaseResp<T>(val code: Int, val msg: String?, val data: T?) {
    fun isSuccess() = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
