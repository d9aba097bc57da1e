package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/**
 * 保存到本地失败
 */
internal suspend fun FilmDetailViewModel.saveToLocalError(exception: HandleException) {

}
