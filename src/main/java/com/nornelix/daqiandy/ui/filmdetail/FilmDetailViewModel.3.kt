package com.nornelix.daqiandy.ui.filmdetail

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nornelix.base.user.UserManager

// This file is one section of the FilmDetailViewModel class; the remaining sections sit in other files.
// This section covers playback start, cast-to-screen handling, local saving of watch history and
// resolution bookkeeping. Members used here but declared elsewhere in the class:
//   private fun checkResolutionIndex(episode: MovieResult.EpisodeBean, mapSize: Int)
//   private suspend fun getVideo(id: Long, episodeId: Long, resolution: Int?): ResState<VideoBean>
//   val episode: MovieResult.EpisodeBean?
//   val movieId: Long
class FilmDetailViewModel : BaseViewModel() {

    companion object

    var connectedServiceInfo: LelinkServiceInfo? = null

    lateinit var movie: MovieResult.MovieBean

    var resolutionIndex: Int? = null

    private lateinit var episodeSelectedData: EpisodeSelectedData

    private fun getVideoUrlAndCastScreen(serviceInfo: LelinkServiceInfo?, seek: Long?) {
        val data = movie
        // This is stored before any early return, so it changes even when nothing is cast.
        connectedServiceInfo = serviceInfo
        data.id ?: return
        val episode = episode ?: return
        episode.id ?: return
        val videos = episode.videos ?: return
        if (videos.isEmpty()) {
            return
        }
        // The LinkedHashMap serves as an ordered set, so map.size counts distinct non-null
        // descriptions. Three videos labelled "720p", "720p" and null give a size of 1.
        val map = LinkedHashMap<String, String>()
        for (video in videos) {
            val resolutionDescription = video.resolutionDescription
            if (resolutionDescription != null) {
                map[resolutionDescription] = ""
            }
            // Every flag is cleared first, so that after a success only the chosen video stays
            // selected.
            video.selected = false
        }
        checkResolutionIndex(episode, map.size)
        // The !! relies on checkResolutionIndex having set resolutionIndex, and the index is used
        // on videos, not on map.
        val video = videos[resolutionIndex!!]
        if (video.resolutionDescription == null) {
            return
        }
        video.selected = true

        launch(block = {
            val state = getVideo(data.id!!, episode.id!!, video.resolution)
            if (state is ResState.Success) {
                val url = state.data?.videoUrl
                if (serviceInfo != null && url != null) {
                    withContext(Dispatchers.Main) {
                        // Casting to serviceInfo runs on the main thread.
                    }
                }
            } else if (state is ResState.Error) {
                LogUtils.d("loadProjectTree: ResState.===" + state.exception)
                toastStr.postValue(state.exception.msg)
            }
        }, errorBlock = {}, finallyBlock = {})
    }

    private suspend fun getVideoUrlAndPlay(seek: Long, isReplay: Boolean) {
        val movie = movie
        if (movie.episodes.isNullOrEmpty() || movie.id == null) {
            return
        }
        val episode = episode ?: return
        val videos = episode.videos
        if (videos.isNullOrEmpty() || episode.id == null) {
            return
        }
        val map = LinkedHashMap<String, String>()
        for (video in videos) {
            val resolutionDescription = video.resolutionDescription
            if (resolutionDescription != null) {
                map[resolutionDescription] = ""
            }
            video.selected = false
        }
        checkResolutionIndex(episode, map.size)
        // The !! relies on checkResolutionIndex having set resolutionIndex, and the index is used
        // on videos, not on map.
        val video = videos[resolutionIndex!!]
        if (video.resolutionDescription == null) {
            return
        }
        video.selected = true
        val state = getVideo(movie.id!!, episode.id!!, video.resolution)
        if (state !is ResState.Success) {
            if (state is ResState.Error) {
                LogUtils.d("loadProjectTree: ResState.===" + state.exception)
                toastStr.postValue(state.exception.msg)
            }
            return
        }
        val url = state.data?.videoUrl
        withContext(Dispatchers.Main) {
            // Playback of url starts on the main thread.
        }
    }

    // True when updateTime lies within the last seven days.
    private fun isHistoryExpired(updateTime: Long): Boolean {
        val elapsed = System.currentTimeMillis() - updateTime
        // 604800000 ms is 7 × 24 × 3600 × 1000, or seven days. A future updateTime, or one exactly
        // seven days old, returns false.
        return elapsed > 0L && elapsed < 604800000L
    }

    private fun judeLocalFile(context: FilmDetailActivity, film: FilmEntity): Boolean {
        // The path and the name are joined with no separator, so localPath has to end with one.
        val localFilePath = File(film.localPath + film.localFileName)
        return localFilePath.exists()
    }

    /**
     * 重置速度列表
     */
    private lateinit var resetSpeedListLiveData: MutableLiveData<Boolean>

    /**
     * 重置速度列表
     */
    internal fun resetSpeedList() {
        // This throws UninitializedPropertyAccessException if resetSpeedListLiveData was never
        // assigned.
        resetSpeedListLiveData.postValue(true)
    }

    /**
     * 保存到本地
     */

    private fun saveToLocal(currentPosition: Int) {
        // 观看时长大于5秒才记录。

        if (currentPosition < 5) {
            // Positions under 5 are skipped, while a position of exactly 5 is still saved.
            return
        }
        val currentId = episode?.id?.toLong() ?: return

        // A user who is not logged in is saved under userId 0.
        launch(block = {
            val playerHistoryDao = AppDatabase.getInstance(DqApplication.getInstance()).playerHistoryDao()
            val userFromPreference: User? = UserManager.getUser()
            val user = userFromPreference?.uid ?: 0L

            val history = PlayerHistoryEntity(
                id = 0L,
                userId = user,
                directoryId = movieId,
                episodeId = currentId,
                index = episodeSelectedData.index,
                playerPosition = currentPosition,
                update_time = System.currentTimeMillis()
            )
            val playerHistory = playerHistoryDao.query(user, currentId)
            if (playerHistory == null) {
                playerHistoryDao.insert(history)
            } else {
                // Copying the existing id makes update overwrite that row. Each (user, episode)
                // pair therefore keeps one record.
                history.id = playerHistory.id
                playerHistoryDao.update(history)
            }

        }, errorBlock = {}, finallyBlock = {}, showLoading = false)
    }
}
