/*
 * Suspending hook for a finished device-keyed exposure; its empty body does nothing.
 */
package com.nornelix.daqiandy.ui.shortvideo

internal suspend fun ShortVideoViewModel.onExposeByDeviceIdDone() {

}
