/*
 * Reports a film-detail event to UMEventUtil with argument 1.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.event.UMEventUtil

internal fun FilmDetailViewModel.trackFilmDetailVideo() {
	UMEventUtil.FilmDetailActivityEvent(1)
}
