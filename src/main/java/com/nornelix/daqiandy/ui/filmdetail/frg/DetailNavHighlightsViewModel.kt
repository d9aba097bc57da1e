/*
 * Fetches the playback URL for a highlight clip of a film and feeds it into a HighlightPlayer.
 * getTrailerPlayUrl calls the repository through getVideoTidbits inside the base class's launch,
 * then switches to the main thread to touch the player. A currentPosition of zero or less starts
 * the clip from the beginning; a positive value resumes at that offset. The shared isResumed flag
 * decides whether playback actually starts, so callers should set it as their screen resumes or
 * pauses.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.content.Context
import android.media.AudioManager
import android.os.Build
import cn.jzvd.Jzvd
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetailNavHighlightsViewModel: BaseViewModel() {

    private val filmDetailRepository by lazy {
        FilmDetailRepository()
    }

    /**
     * Null counts as resumed: the checks below only block playback when this is explicitly false.
     */
    var isResumed: Boolean? = null

    private suspend fun getVideoTidbits(
        movieId: Long?,
        titbitsVideoId: Long?
    ): ResState<VideoBean> {
        // Only non-null ids are sent, so a null movieId or titbitsVideoId leaves that key out of
        // the request instead of sending the text "null".
        val map = hashMapOf<String, String>()
        movieId?.let {
            map["movieId"] = it.toString()
        }
        titbitsVideoId?.let {
            map["titbitsVideoId"] = it.toString()
        }
        return filmDetailRepository.getVideoTidbits(map)
    }

    /**
     * currentPosition selects the branch: 0 or less plays the clip fresh, while a positive value
     * such as 15000 either seeks there on first setup or swaps the URL on the existing source at
     * that position.
     */
    fun getTrailerPlayUrl(dpPlayer: HighlightPlayer, movieId: Long?, titbit: MovieResult.TitbitBean, currentPosition: Long) {
        launch ({
            // The other two arguments to launch are empty lambdas, so all handling of the outcome
            // happens in this when.
            when(val result = getVideoTidbits(movieId, titbit.id)) {
                is ResState.Success -> {
                    // 获取播放地址
                    val playUrl = result.data?.videoUrl
                    // 进行播放
                    if (playUrl.isNullOrBlank()) {
                        // A missing or blank URL ends the coroutine silently, with no toast and no
                        // change to the player.
                        return@launch
                    }
                    // Player calls must run on the main thread, while the request above may run
                    // elsewhere.
                    withContext(Dispatchers.Main) {
                        if (currentPosition <= 0L) {
                            // Skip when the player is in fullscreen mode
                            if (dpPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                                // A fresh start does not replace what is showing while the player
                                // is in fullscreen.
                                return@withContext
                            }
                            // 播放
                            dpPlayer.apply {
                                setUp(playUrl, titbit.name, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
                            }
                            // Sound is unmuted only when playback starts. ADJUST_UNMUTE exists
                            // only from API 23, hence the version check; flag 0 means no volume UI
                            // is shown.
                            if (isResumed != false) {
                                dpPlayer.startVideo()
                                val ctx: Context? = dpPlayer.context
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    (ctx?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
                                        adjustStreamVolume(
                                            AudioManager.STREAM_MUSIC,
                                            AudioManager.ADJUST_UNMUTE,
                                            0
                                        )
                                    }
                                }
                            }
                        } else {
                            val dataSource = dpPlayer.jzDataSource
                            if (dataSource == null) {
                                dpPlayer.apply {
                                    // Unlike the fresh-start branch, this keeps the player's
                                    // current screen mode. seekToInAdvance makes the player begin
                                    // at currentPosition once prepared.
                                    setUp(playUrl, titbit.name, screen, JZMediaExo::class.java)
                                    seekToInAdvance = currentPosition
                                }
                                if (isResumed != false) {
                                    dpPlayer.startVideo()
                                }
                            } else {
                                // Editing the existing data source in place keeps its other URL
                                // entries; only the entry under currentKey points to the new clip
                                // before changeUrl reloads at currentPosition.
                                dataSource.title = titbit.name
                                dataSource.urlsMap[dataSource.currentKey] = playUrl
                                dpPlayer.changeUrl(dataSource, currentPosition)
                            }
                        }
                    }
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${result.exception}")
                    // Any error is logged and its message posted to toastStr for the UI to show;
                    // other result states are ignored.
                    toastStr.postValue(result.exception.msg)
                }
                else -> {}
            }
        }, {}, {})
    }
}
