/*
 * On a failed share, asks the view model to fetch the share settings again and shows a centered
 * failure toast.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.ext.toastCenter
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.dialog.PlayerSharePopWindow

class FilmDetailShareListener(
    private val activity: FilmDetailActivity
) : PlayerSharePopWindow.onShareListener {
    override fun onShareFail() {
        // The settings reload is started before the toast is shown.
        activity.viewModel.getShareSettingConfig()
        activity.toastCenter(
            activity.getString(R.string.share_faile)
        )
    }
}
