/*
 * Private hook for the end of the share-setting-config request; it performs no action.
 */
package com.nornelix.daqiandy.ui.filmdetail

private fun FilmDetailViewModel.onShareSettingConfigFinished() {
}
