/*
 * A suspending handler that receives a HandleException and ignores it, returning without any
 * action.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.exption.HandleException

internal class SaveShortVideoLoginFinishPlayErrorHandler {

    suspend operator fun invoke(e: HandleException) {
        // SaveShortVideoLoginFinishPlay 错误暂不处理
    }
}
