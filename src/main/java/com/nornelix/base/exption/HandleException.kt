package com.nornelix.base.exption

/** An error shown to the user: the server's code and message, or a local one for network failures. */
class HandleException(val code: Int, val msg: String?) : Exception(msg) {
    override fun toString() = "HandleException(code=$code, msg=$msg)"

    companion object {
        const val UNKNOWN = -1
        const val EMPTY = -2
        const val NETWORK = -3
        const val TIMEOUT = -4
        const val PARSE = -5
    }
}
