/*
 * Suspending action invoked as a function; its invoke returns without work.
 */
package com.nornelix.daqiandy.ui.homepage

class AddItemLibraryAction {
    suspend operator fun invoke() {
    }
}
