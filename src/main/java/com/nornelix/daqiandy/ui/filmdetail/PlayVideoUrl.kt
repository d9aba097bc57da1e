/*
 * Starts playback of a resolved video URL, either by casting it or on the local Jzvd player. The
 * URL is filed under its resolution in the shared map, a data source is built from that map, and
 * timing starts on the main thread before the branch. Local playback either swaps the URL in place
 * on replay or sets up the player in fullscreen. Every non-blank URL ends with a watch-history
 * save.
 */
package com.nornelix.daqiandy.ui.filmdetail

import cn.jzvd.JZDataSource

import cn.jzvd.Jzvd
import com.nornelix.base.ResState
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.widgets.player.JZMediaExo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FilmDetailViewModel.playVideoUrl(videoUrl: String?, videoHash: LinkedHashMap<String, String>, video: MovieResult.VideoBean, episode: MovieResult.EpisodeBean?, seek: Long, isReplay: Boolean, result: ResState<VideoBean>) {
    // A null or blank URL leaves all state untouched.
    if (!videoUrl.isNullOrBlank()) {
        isTrailer = false
        videoHash[video.resolutionDescription ?: ""] = videoUrl
        val title = getFullEpisodeTitle(dpPlayer.context, episode)
        val jzDataSource = JZDataSource(videoHash, title)
        // resolutionIndex must already be set; a null value throws here.
        jzDataSource.currentUrlIndex = resolutionIndex!!
        // Only a subtitle titled zh is attached; with no match, objects keeps its default.
        if (episode?.subtitles?.isNotEmpty() == true) {
            episode.subtitles?.firstOrNull { it.title == "zh" }?.let {
                jzDataSource.objects = arrayOf(it)
            }
        }
        watchTimeStart = System.currentTimeMillis()
        withContext(Dispatchers.Main) {
            startTimingOnMain()
        }
        if (isCastScreen) {
            showCastScreen(videoUrl, title, seek)
        } else {
            if (isReplay) {
                changeUrl(jzDataSource, seek)
            } else {
                // The screen mode is read before setUp so gotoFullscreen runs only when the player
                // was not already fullscreen.
                val screen = dpPlayer.screen
                dpPlayer.setUp(jzDataSource, Jzvd.SCREEN_FULLSCREEN, JZMediaExo::class.java)
                if (screen != Jzvd.SCREEN_FULLSCREEN) {
                    try {
                        dpPlayer.gotoFullscreen()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A null isResumed counts as resumed. Only false skips seeking and
                // starting.
                if (isResumed != false) {
                    dpPlayer.seekToInAdvance = seek
                    // When the Wi-Fi dialog is shown, the cover is signalled instead of
                    // preloading.
                    if (dpPlayer.showWifiDialogIfNeeded()) {
                        gDetailCoverLiveData.postValue(true)
                    } else {
                        dpPlayer.startPreloading()
                    }
                    resetSpeedList()
                    getBulletComments(0, 300)
                }
                // The result must be a Success here; any other state throws ClassCastException.
                if ((result as ResState.Success).data?.isPreview == true) {
                    dpPlayer.postDelayed({ playPreviewToastLiveData.postValue(true) }, 3000)
                }
            }
            videoSize = video.size
            isPreview = (result as ResState.Success).data?.isPreview
        }
        // seek is in milliseconds, so 90500 saves 90 seconds.
        saveWatchHistory((seek / 1000).toInt())
    }
}
