/*
 * Suspending no-argument callback whose invocation completes immediately with no effect.
 */
package com.nornelix.daqiandy.ui.filmdetail

internal class FilmDetailViewModelSelectDownload23(
) : suspend () -> Unit {
    override suspend operator fun invoke(): Unit {}
}
