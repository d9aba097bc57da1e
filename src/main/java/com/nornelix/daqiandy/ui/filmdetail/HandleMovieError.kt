/*
 * Takes a HandleException for the movie request and changes no view model state.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

internal fun FilmDetailViewModel.handleMovieError(e: HandleException) {
}
