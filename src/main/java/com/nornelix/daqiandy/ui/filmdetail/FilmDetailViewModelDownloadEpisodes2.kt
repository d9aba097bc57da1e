/*
 * Extension that takes a HandleException but does nothing with it, because its body is empty.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

internal fun FilmDetailViewModel.filmDetailViewModelDownloadEpisodes2(it: HandleException){
}
