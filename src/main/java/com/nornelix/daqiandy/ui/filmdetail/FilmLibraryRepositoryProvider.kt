/*
 * Builds a new FilmLibraryRepository on each call, usable wherever a () -> FilmLibraryRepository
 * is expected.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository

internal object FilmLibraryRepositoryProvider : () -> FilmLibraryRepository {
    override fun invoke(): FilmLibraryRepository {
        return FilmLibraryRepository()
    }
}
