package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/**
 * 切换剧集失败
 */
internal suspend fun FilmDetailViewModel.playEpisodeError(exception: HandleException) {

}
