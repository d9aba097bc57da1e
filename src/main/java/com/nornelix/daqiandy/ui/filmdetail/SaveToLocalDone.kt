package com.nornelix.daqiandy.ui.filmdetail

/**
 * 保存到本地最终
 */
internal suspend fun FilmDetailViewModel.saveToLocalDone() {

}
