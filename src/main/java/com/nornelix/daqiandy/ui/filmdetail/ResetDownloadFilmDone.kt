package com.nornelix.daqiandy.ui.filmdetail

/**
 * 重置电影下载信息最终
 */
internal suspend fun FilmDetailViewModel.resetDownloadFilmDone() {

}
