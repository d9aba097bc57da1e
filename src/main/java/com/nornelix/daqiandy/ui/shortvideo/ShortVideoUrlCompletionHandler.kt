package com.nornelix.daqiandy.ui.shortvideo

/**
 * A suspend function with an empty body that returns without ever suspending.
 */
internal suspend fun onShortVideoUrlUpdated() {
    // Nothing to do once the short video URL update has finished.
}
