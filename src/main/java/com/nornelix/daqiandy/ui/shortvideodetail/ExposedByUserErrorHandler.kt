/*
 * Suspend callable that accepts a HandleException and does nothing with it.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.exption.HandleException

class ExposedByUserErrorHandler {

    // 请求错误时不做处理
    suspend operator fun invoke(e: HandleException) {

    }
}
