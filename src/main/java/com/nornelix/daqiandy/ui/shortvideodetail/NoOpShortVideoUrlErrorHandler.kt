/*
 * Suspending callback that takes a HandleException, ignores it and returns at once.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.exption.HandleException

private object NoOpShortVideoUrlErrorHandler : suspend (HandleException) -> Unit {
    override suspend fun invoke(e: HandleException) {
    }
}
