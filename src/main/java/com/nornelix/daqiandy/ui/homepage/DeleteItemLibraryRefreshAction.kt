/*
 * Suspending action called as a function; invoking it returns straight away.
 */
package com.nornelix.daqiandy.ui.homepage

class DeleteItemLibraryRefreshAction {
    suspend operator fun invoke() {
    }
}
