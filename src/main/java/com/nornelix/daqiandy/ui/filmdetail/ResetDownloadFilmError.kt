package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/**
 * 重置电影下载信息失败
 */
internal suspend fun FilmDetailViewModel.resetDownloadFilmError(exception: HandleException) {

}
