package com.nornelix.daqiandy.ui.filmdetail

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.MMKVUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.AddLibraryBean
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.MovieIdBody
import com.nornelix.daqiandy.requestBody.SaveWatchHistoryBody
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilmDetailViewModel : BaseViewModel() {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of this ViewModel.
         */
        private var castScreenFilm: CastScreenFilm? = null
    }

    private var isResumed: Boolean? = null
    private var watchTime: Long = 0
    private var episodeSelectedData = EpisodeSelectedData()
    private var saveHistoryRequest = false
    private var fiveMinOneRequest = false
    private var watchTimeStart: Long = 0
    private var libraryLiveData = MutableLiveData<Boolean>()
    var isTrailer = false
    private val SKIP_BEGIN: String
    private val SKIP_END: String
    var showPlayerToastLiveData = MutableLiveData<PlayerToastInfo>()

    /**
     * 影视播放器相关
     */
    // player控制栏对外回调
    var onPlayListener: (() -> Unit)? = null

    // 影视播放器
    lateinit var dpPlayer: DetailPlayer

    // 用来标识是否在播放器初始化连接状态后
    private var isPlayerStop = false

    /**
     * Watch time only accumulates while resumed, on a positive episode index and outside trailers;
     * logged-out users send nothing.
     */
    private fun saveToServer(currentPosition: Int) {
        LogUtils.e("saveWatchHistory===$watchTime")
        LogUtils.e("isPlayerStop===$isPlayerStop  isResumed====$isResumed ")
        if (!isLogin()) {
            return
        }
        if (isResumed == true && episodeSelectedData.index >= 0 && !isTrailer) {
            watchTime += System.currentTimeMillis() - watchTimeStart
            val time = watchTime / 1000
            if (watchTimeStart != 0L) {
                // 300 seconds is five minutes. The flag is set before launching so repeated calls
                // don't send while a request is pending, and it is cleared on error so a later
                // call retries.
                if (time >= 300 && !fiveMinOneRequest) {
                    fiveMinOneRequest = true
                    viewModelScope.launch {
                        try {
                            val id = movie.id ?: return@launch
                            when (filmDetailRepository.saveWatchHistoryFiveMin(MovieIdBody(id.toLong()))) {
                                is ResState.Success -> {
                                    fiveMinOneRequest = true
                                }
                                is ResState.Error -> {
                                    fiveMinOneRequest = false
                                }
                            }
                        } catch (t: Exception) {
                            fiveMinOneRequest = false
                            LogUtils.d(t)
                        }
                    }
                }
                // Restart the interval so the next call adds only the time since now.
                watchTimeStart = System.currentTimeMillis()
                LogUtils.e("saveWatchHistory===$time")
                LogUtils.e("dpPlayer.currentPositionWhenPlaying===$currentPosition")

                // Acts as a gate so history saves never overlap. It is cleared before sending and
                // restored on any outcome, including exceptions.
                if (!saveHistoryRequest) return
                saveHistoryRequest = false
                val body: SaveWatchHistoryBody =
                    SaveWatchHistoryBody(
                        currentPosition,
                        episodeSelectedData.eid.toString(),
                        movie.id.toString()
                    )
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        when (filmDetailRepository.saveWatchHistory(body)) {
                            is ResState.Success -> {
                                saveHistoryRequest = true
                            }
                            is ResState.Error -> {
                                saveHistoryRequest = true
                            }
                        }
                    } catch (t: Exception) {
                        LogUtils.d(t)
                        saveHistoryRequest = true
                    }
                }
            }
        }
    }

    /**
     * 开始播放后延迟提示跳过片头
     */
    private fun scheduleSkipBegin(movieType: Int?, episode: MovieResult.EpisodeBean) {
        // The listener clears itself after the first play callback, so the skip prompt is
        // scheduled at most once per call.
        onPlayListener = {
            if (!isTrailer) {
                dpPlayer.postDelayed({
                    // Shown only when the episode has a positive opening time and the movie type
                    // is not 2. It appears 3 s after play and stays for 6 s.
                    if (movieType != 2 && (episode.episodeOpeningTime ?: 0) > 0) {
                        if (isSkipBegin()) {
                            showPlayerToastLiveData.postValue(
                                PlayerToastInfo(createCancelSkipToast(dpPlayer.context, true), 6000L)
                            )
                        } else {
                            showPlayerToastLiveData.postValue(
                                PlayerToastInfo(createSkipToast(dpPlayer.context, true, episode), 6000L)
                            )
                        }
                    }
                }, 3000L)
                onPlayListener = null
            }
        }
    }

    fun setIsSkipBegin(skip: Boolean) {
        // Stored per movie, keyed by the prefix plus the movie id.
        MMKVUtils.defaultMMKV().encode(SKIP_BEGIN + movie.id, skip)
    }

    fun setIsSkipEnd(skip: Boolean) {
        MMKVUtils.defaultMMKV().encode(SKIP_END + movie.id, skip)
    }

    fun setLayoutViewData() {
        getActorsList()
        getRecommend()
        movie.episodes?.let {
            // Multi-language mode applies only to movie type 2 with more than one episode.
            setMoreLanguageFilm(movie.movieType == 2 && it.size > 1)
        }
    }

    private fun setLibrary(add: Boolean) {
        libraryLiveData.postValue(add)
        // Also broadcast on the bus so other screens can update the library state for this movie.
        LiveDataBus.get().with("home_add_lib_state", AddLibraryBean::class.java)
            .postValue(AddLibraryBean(movie.id, add))
    }

    private var movieId = 0L
    private var resolutionIndex: Int? = null

    private val videoResStateMap: MutableMap<String, ResState<VideoBean>> = HashMap()

    private fun setVideoCache(id: Int, data: Any?, resState: ResState<VideoBean>) {
        if (resState is ResState.Success) {
            // The key is the id plus the request data as JSON. Only successes are cached, so
            // failed loads are requested again.
            videoResStateMap[id.toString() + JSON.toJSONString(data)] = resState
        }
    }

    fun showCastScreen(videoUrl: String?, title: String?, seek: Long = 0L) {
        // If no device is recorded, reuse the first connection the SDK already holds.
        if (connectedServiceInfo == null) {
            val connectInfos = LelinkSourceSDK.getInstance().connectInfos
            if (!connectInfos.isNullOrEmpty()) {
                connectedServiceInfo = connectInfos[0]
            }
        }
        connectedServiceInfo?.let {
            dpPlayer.showCastScreen(it, videoUrl, title, seek)
            // Keeps the previous cast title when none is passed.
            castScreenFilm = CastScreenFilm(getMovieId(), title ?: castScreenFilm?.title, episodeSelectedData.index, episodeSelectedData.eid, getResolutionIndex(), seek)
        }
    }

    var connectedServiceInfo: LelinkServiceInfo? = null//已连接的设备

    /**
     * 同一集内重复的清晰度名称追加序号
     */
    fun uniqueVideoResolution(movie: MovieResult.MovieBean) {
        // Duplicate names within one episode get suffixes. For example "HD", "HD", "HD" become
        // "HD", "HD(1)", "HD(2)". Videos without a name are skipped. Names are not compared across
        // episodes.
        movie.episodes?.forEach { episode ->
            val map = LinkedHashMap<String, Int>()
            episode.videos?.forEach { video ->
                val resolutionDescription = video.resolutionDescription ?: return@forEach
                var index = 0
                var name = resolutionDescription
                while (map.containsKey(name)) {
                    index = map[name]!! + 1
                    name = "$resolutionDescription($index)"
                    video.resolutionDescription = name
                }
                map[name] = index
            }
        }
    }

    fun addLibrary(context: Activity) {
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(context)
            return
        }
        // Optimistic update. The library state is set before the request and rolled back on an
        // error result or an exception.
        toastCenterStr.postValue(context.getString(R.string.add_library_tip))
        setLibrary(true)
        UMEventUtil.FilmDetailActivityEvent(2)
        val packageName = AppUtils.getPackageName(context)
        val body = LibraryAddBody(movie.id.toString(), packageName)
        launch({
            when (val it = filmLibraryRepository.addFilmLibrary(body)) {
                is ResState.Success -> {
                }
                is ResState.Error -> {
                    toastStr.postValue(it.exception.msg)
                    setLibrary(false)
                }
            }
        }, {
            setLibrary(false)
        }, {
        }, false)
    }
}
