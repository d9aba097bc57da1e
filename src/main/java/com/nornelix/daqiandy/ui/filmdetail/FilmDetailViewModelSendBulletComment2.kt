/*
 * Suspending handler for a HandleException that ignores the exception and simply returns.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

internal class FilmDetailViewModelSendBulletComment2(
) : suspend (HandleException) -> Unit {
    override suspend operator fun invoke(it: HandleException): Unit {}
}
