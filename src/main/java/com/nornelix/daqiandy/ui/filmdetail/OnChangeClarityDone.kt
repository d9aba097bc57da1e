package com.nornelix.daqiandy.ui.filmdetail

/**
 * 切换清晰度最终
 */
internal suspend fun FilmDetailViewModel.onChangeClarityDone() {

}
