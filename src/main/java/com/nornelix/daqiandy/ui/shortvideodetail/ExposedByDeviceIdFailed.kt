/*
 * Declares a private suspending function that takes an exception and has an empty body.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.exption.HandleException

private suspend fun exposedByDeviceIdFailed(
        e: HandleException,
) {
}
