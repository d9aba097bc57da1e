/*
 * Suspending callback with no arguments whose invoke returns at once and does nothing.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

private object NoOpShortVideoUrlCompletion : suspend () -> Unit {
    override suspend fun invoke() {
    }
}
