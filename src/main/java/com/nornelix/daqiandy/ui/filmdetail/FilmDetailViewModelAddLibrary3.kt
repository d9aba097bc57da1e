/*
 * Extension on FilmDetailViewModel with an empty body, so calling it does nothing.
 */
package com.nornelix.daqiandy.ui.filmdetail

internal fun FilmDetailViewModel.filmDetailViewModelAddLibrary3() {
}
