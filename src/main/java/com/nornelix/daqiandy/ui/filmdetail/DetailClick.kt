package com.nornelix.daqiandy.ui.filmdetail

/** Click state of the film detail screen, held by FilmDetailViewModel.uiClick. */
class DetailClick
