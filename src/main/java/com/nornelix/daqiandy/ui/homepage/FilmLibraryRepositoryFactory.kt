/*
 * Singleton usable as a () -> FilmLibraryRepository, returning a new repository on every invoke.
 */
package com.nornelix.daqiandy.ui.homepage

import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository

object FilmLibraryRepositoryFactory : () -> FilmLibraryRepository {

    override fun invoke(): FilmLibraryRepository {
        return FilmLibraryRepository()
    }
}
