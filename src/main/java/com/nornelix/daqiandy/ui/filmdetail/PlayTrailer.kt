/*
 * Plays a trailer on dpPlayer, or passes the URL to showCastScreen while casting. A first play
 * marks isTrailer and shows the cover. It then sets up a fresh normal-screen source unless the
 * player is fullscreen, and applies muteState. It starts only if no Wi-Fi prompt appears. A replay
 * swaps the title and URL of the existing source through changeUrl, or sets up a new source at
 * seekPosition if there is none.
 */
package com.nornelix.daqiandy.ui.filmdetail

import cn.jzvd.Jzvd
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.widgets.player.JZMediaExo

//播放预告片的地方
internal fun FilmDetailViewModel.playTrailer(
    videoUrl: String,
    data: MovieResult.MovieBean,
    isReplay: Boolean,
    titbit: MovieResult.TitbitBean,
    muteState: Int?,
    seekPosition: Long,
) {
    if (isCastScreen) {
        showCastScreen(videoUrl, data.title)
    } else {
        //片花
        if (!isReplay) {
            isTrailer = true
            gDetailCoverLiveData.postValue(true)

            // Player already in screen mode 1: keep it as it is
            if (dpPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                return
            }
            dpPlayer.setUp(videoUrl, getFullTitbitTitle(titbit), Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
            videoSize = null
            isPreview = null
            // A null muteState leaves mute untouched, while any nonzero value also mutes the
            // player.
            muteState?.let {
                dpPlayer.muteState = it
                if (it != 0) {
                    dpPlayer.setMute(true)
                }
            }
            // Because isResumed is nullable, null counts as resumed, so playback is skipped only
            // when it is exactly false.
            if (isResumed != false) {
                //检测wifi弹出播放提示
                dpPlayer.showWifiDialogIfNeeded().let {
                    if (it) {
                        gDetailCoverLiveData.postValue(true)
                    } else {
                        dpPlayer.startVideo()
                    }
                }
                resetSpeedList()
            }
        } else {
            val currentJzDataSource = dpPlayer.jzDataSource
            if (currentJzDataSource == null) {
                dpPlayer.setUp(videoUrl, getFullTitbitTitle(titbit), dpPlayer.screen, JZMediaExo::class.java)
                dpPlayer.seekToInAdvance = seekPosition
                if (isResumed != false) {
                    dpPlayer.startVideo()
                    resetSpeedList()
                }
            } else {
                currentJzDataSource.title = getFullTitbitTitle(titbit)
                currentJzDataSource.urlsMap[currentJzDataSource.getCurrentKey()] = videoUrl
                changeUrl(currentJzDataSource, seekPosition)
            }
            videoSize = null
            isPreview = null
        }
    }
}
