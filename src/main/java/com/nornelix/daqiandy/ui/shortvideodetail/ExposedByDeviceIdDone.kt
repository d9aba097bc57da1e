/*
 * Declares a private suspending function whose body is empty, so calling it does nothing.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

private suspend fun exposedByDeviceIdDone() {
}
