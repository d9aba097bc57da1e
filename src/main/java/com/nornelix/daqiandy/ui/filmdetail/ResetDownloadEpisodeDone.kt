package com.nornelix.daqiandy.ui.filmdetail

/**
 * 重置剧集下载信息最终
 */
internal suspend fun FilmDetailViewModel.resetDownloadEpisodeDone() {

}
