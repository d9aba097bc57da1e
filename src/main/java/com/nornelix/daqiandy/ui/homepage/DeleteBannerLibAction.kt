/*
 * Suspending action invoked like a function; calling it does nothing further.
 */
package com.nornelix.daqiandy.ui.homepage

class DeleteBannerLibAction {
    suspend operator fun invoke() {
    }
}
