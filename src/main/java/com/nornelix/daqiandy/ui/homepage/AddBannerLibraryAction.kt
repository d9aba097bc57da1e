/*
 * Suspending action called like a function; invoking it returns immediately.
 */
package com.nornelix.daqiandy.ui.homepage

class AddBannerLibraryAction {
    suspend operator fun invoke() {
    }
}
