/*
 * When a cast device connects, passes the device info and a start position from the activity's
 * player to the view model's castEpisode.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.dialog.CastScreenPopWindow
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class FilmDetailCastScreenListener(
    private val lastIsCastScreen: Boolean,
    private val activity: FilmDetailActivity
) : CastScreenPopWindow.CastScreenListener {
    override fun onConnected(info: LelinkServiceInfo) {
        // If a cast was already running, the position comes from the cast session; otherwise it
        // comes from local playback.
        val time: Long? = if (lastIsCastScreen) {
            activity.dpPlayer.getCastScreenPosition()
        } else {
            activity.dpPlayer.currentPositionWhenPlaying
        }
        activity.viewModel.castEpisode(info, time)
    }
}
