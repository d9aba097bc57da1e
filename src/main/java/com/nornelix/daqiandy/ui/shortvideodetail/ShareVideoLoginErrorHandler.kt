/*
 * A suspending handler that takes a HandleException and returns without handling it.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.exption.HandleException

internal class ShareVideoLoginErrorHandler {

    suspend operator fun invoke(e: HandleException) {
        // ShareVideoLogin 错误暂不处理
    }
}
