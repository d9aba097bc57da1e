/*
 * Provides a suspending callable that accepts a HandleException and returns without acting on it.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

internal class GetLikeStateErrorHandler {
    suspend operator fun invoke(e: HandleException) {
    }
}
