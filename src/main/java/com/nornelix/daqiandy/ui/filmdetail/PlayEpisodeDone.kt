package com.nornelix.daqiandy.ui.filmdetail

/**
 * 切换剧集最终
 */
internal suspend fun FilmDetailViewModel.playEpisodeDone() {

}
