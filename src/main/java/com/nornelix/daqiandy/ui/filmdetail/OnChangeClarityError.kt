package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/**
 * 切换清晰度失败
 */
internal suspend fun FilmDetailViewModel.onChangeClarityError(exception: HandleException) {

}
