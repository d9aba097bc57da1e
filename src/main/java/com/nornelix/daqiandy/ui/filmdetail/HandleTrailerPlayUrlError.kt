/*
 * Private handler for a trailer-play-URL HandleException; it changes no state.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

private fun FilmDetailViewModel.handleTrailerPlayUrlError(e: HandleException) {
}
