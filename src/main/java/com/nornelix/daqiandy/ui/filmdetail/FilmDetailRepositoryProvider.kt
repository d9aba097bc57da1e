/*
 * Builds a new FilmDetailRepository on each call, typed as a factory function.
 */
package com.nornelix.daqiandy.ui.filmdetail

internal object FilmDetailRepositoryProvider : () -> FilmDetailRepository {
    override fun invoke(): FilmDetailRepository {
        return FilmDetailRepository()
    }
}
