/*
 * A suspending handler that accepts a HandleException and returns without acting on it.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.exption.HandleException

internal class SaveShortVideoFinishPlayErrorHandler {

    suspend operator fun invoke(e: HandleException) {
        // SaveShortVideoFinishPlay 错误暂不处理
    }
}
