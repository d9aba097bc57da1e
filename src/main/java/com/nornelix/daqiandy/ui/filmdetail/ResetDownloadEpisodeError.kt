package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/**
 * 重置剧集下载信息失败
 */
internal suspend fun FilmDetailViewModel.resetDownloadEpisodeError(exception: HandleException) {

}
