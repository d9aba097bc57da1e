/*
 * Has an empty body, so calling it on the view model has no effect.
 */
package com.nornelix.daqiandy.ui.filmdetail

fun FilmDetailViewModel.onCastScreenDone() {

}
