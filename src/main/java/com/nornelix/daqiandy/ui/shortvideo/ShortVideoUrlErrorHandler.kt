package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.exption.HandleException

/**
 * Swallows the exception without rethrowing or logging, so callers never see it.
 */
internal suspend fun onShortVideoUrlError(e: HandleException) {
    // Errors while updating the short video URL are ignored.
}
