/*
 * Has an empty body, so the passed exception is ignored entirely.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

fun FilmDetailViewModel.onCastScreenError(e: HandleException) {

}
