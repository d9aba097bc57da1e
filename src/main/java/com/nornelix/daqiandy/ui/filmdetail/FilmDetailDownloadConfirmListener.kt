/*
 * Restarts a download through the view model when the user confirms the dialog. It picks an
 * episode-level or a film-level reset based on the film type and the language flag.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.DownloadFileBean
import com.nornelix.daqiandy.widgets.CommonDialogFragment

class FilmDetailDownloadConfirmListener(
    private val bean: DownloadFileBean,
    private val activity: FilmDetailActivity
) : CommonDialogFragment.ConfirmListener {
    override fun confirm() {
        // Only type 2 consults moreLanguageFilm: multi-language films reset per episode, and the
        // others reset the whole film. Every type other than 2 resets per episode.
        if (bean.film.type == 2) {
            if (activity.viewModel.moreLanguageFilm) {
                activity.viewModel.resetDownloadEpisode(
                    activity,
                    bean

                )
            } else {
                activity.viewModel.resetDownloadFilm(
                    activity,
                    bean

                )
            }
        } else {
            activity.viewModel.resetDownloadEpisode(
                activity,
                bean
            )
        }
    }
}
