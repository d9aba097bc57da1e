/*
 * Records the chosen Lelink receiver as the connected service, then casts the video under the
 * episode's full title.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

fun FilmDetailViewModel.castScreenWithService(
    mConnectedServiceInfo: LelinkServiceInfo,
    videoUrl: String?,
    episode: MovieResult.EpisodeBean?,
    seek: Long?
) {
    connectedServiceInfo = mConnectedServiceInfo
    val title = getFullEpisodeTitle(dpPlayer.context, episode)
    // A null seek casts from position zero.
    showCastScreen(videoUrl, title, seek ?: 0L)
}
