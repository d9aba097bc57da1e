package com.nornelix.daqiandy.ui.filmdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd

import com.alibaba.fastjson.JSON
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.DownloadFileBean
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository
import com.nornelix.daqiandy.ui.personalhome.PersonalHomeRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.nornelix.base.user.UserManager

class FilmDetailViewModel : BaseViewModel() {

    private val SKIP_BEGIN = "skip_begin"

    private val SKIP_END = "skip_end"

    companion object {

        const val PERIODICITY = 5 * 60

        /**
         * Held in the companion, so it is shared by every instance of this view model.
         */
        private var castScreenFilm: CastScreenFilm? = null
    }

    lateinit var dpPlayer: DetailPlayer

    lateinit var movie: MovieResult.MovieBean

    private var movieId: Long = 0

    internal val filmDetailRepository by lazy { FilmDetailRepository() }

    private val downloadRepository by lazy { DownloadRepository() }

    private val filmLibraryRepository by lazy { FilmLibraryRepository() }

    private val personalHomeRepository by lazy { PersonalHomeRepository() }

    /**
     * Index -1 marks no selection yet; changeEpisode treats it as episode 0.
     */
    private var episodeSelectedData: EpisodeSelectedData = EpisodeSelectedData(-1, 0, 0)

    internal var episodeLiveData: MutableLiveData<EpisodeSelectedData> = MutableLiveData(episodeSelectedData)

    private var initHistoryData: MutableLiveData<Boolean> = MutableLiveData()

    internal var filmDownloadLiveData: MutableLiveData<List<MovieResult.EpisodeBean>> = MutableLiveData()

    internal var episodesDownloadLiveData: MutableLiveData<List<MovieResult.EpisodeBean>> = MutableLiveData()

    private var varietyShowType = true

    private var movieLiveData: MutableLiveData<MovieResult.MovieBean?> = MutableLiveData()

    private var actorsLiveData: MutableLiveData<List<MovieResult.ActorBean>?> = MutableLiveData()

    private var gDetailCoverLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var resetSpeedListLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var showPlayerToastLiveData: MutableLiveData<PlayerToastInfo> = MutableLiveData()

    private var hidePlayerToastLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var recommendLiveData: MutableLiveData<ArrayList<MovieResult.MovieBean>> = MutableLiveData()

    private var changeClarityLiveData: MutableLiveData<String> = MutableLiveData()

    internal var titbitIndex: Int = 0

    internal var isPlayerStop: Boolean = true

    private var isTrailer: Boolean = false

    private var showDialogLiveData: MutableLiveData<DownloadFileBean> = MutableLiveData()

    internal var videoSize: Long? = null

    internal var connectedServiceInfo: LelinkServiceInfo? = null

    private var libraryLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    private var likeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var playPreviewToastLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var moreLanguageFilm: Boolean = false

    private var isPreview: Boolean? = false

    private var saveHistoryRequest = true

    private val bulletCommentsMap: MutableMap<Long, Map<Int, List<BulletCommentBean>>> = LinkedHashMap()

    private var skeletonViewLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var timeNum = 30

    private val videoResStateMap: MutableMap<String, ResState<VideoBean>> = LinkedHashMap()

    internal var isCastScreen = false

    internal var watchTime: Long = 0

    internal var watchTimeStart: Long = 0

    var appModuleLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var timer: Timer? = null

    private var task: TimerTask? = null

    private var resolutionIndex: Int? = null

    private var isResumed: Boolean? = null

    private var onPlayListener: (() -> Unit)? = null

    private var moduleStopPlay: Boolean = false

    private var moduleDownloadFunc: Boolean = false

    private var fiveMinOneRequest: Boolean = false

    /**
     * Returns a start position in milliseconds; a positive seekPosition wins, otherwise saved
     * history may supply one, and 0 means play from the start.
     */
    private suspend fun calcSeek(seekPosition: Long, isReplay: Boolean): Long {
        var seek = 0L
        if (seekPosition > 0) {
            seek = seekPosition
        }
        if (seek <= 0 && !isReplay) {
            getEpisode()?.id?.toLong()?.let { eid ->
                val uid = UserManager.getUser()?.uid ?: 0L
                val db = AppDatabase.getInstance(DqApplication.instance)
                val entity = db.playerHistoryDao().query(uid, eid)
                LogUtils.e("uid:${uid} eid:${eid} playerHistoryEntity:${JSON.toJSONString(entity)}")
                if (null != entity) {
                    // Only when isHistoryExpired returns true is the saved position reused;
                    // otherwise the history row is deleted and playback starts from zero.
                    val expire = isHistoryExpired(entity.updateTime)
                    if (expire) {
                        // Steps back 5 s from the saved point, e.g. playTime 120 gives 115000 ms;
                        // a playTime under 5 gives a non-positive seek, which falls through to the
                        // opening-skip check below.
                        seek = entity.playTime * 1000L - 5000
                    } else {
                        db.playerHistoryDao().delete(entity)
                    }
                }
            }
        }
        LogUtils.e("isReplay:${isReplay} seek:${seek}")
        // 跳过片头
        if (!isReplay && seek <= 7000) {
            // Only runs on a first play that starts within 7 s (7000 ms), so a resume deeper into
            // the episode does not schedule the opening skip.
            getEpisode()?.let {
                scheduleSkipBegin(movie.movieType, it)
            }
        }
        if (seek <= 0) {
            // Type 2 never gets the opening jump; for other types the opening time in seconds
            // becomes milliseconds, e.g. 90 gives 90000.
            if (movie.movieType != 2) {
                //跳过片头
                if (isSkipBegin()) {
                    getEpisode()?.episodeOpeningTime?.let {
                        if (it > 0) {
                            seek = it * 1000L
                        }
                    }
                }
            }
        }
        return seek
    }

    /**
     * Returns -1 when the movie has no episode list; any other result is a valid index into
     * episodes.
     */
    private fun changeEpisode(index: Int?, seek: Long = 0L): Int {
        var curIndex = episodeSelectedData.index
        var episodes = movie.episodes ?: return -1
        var shouldPost = false
        if (index != null && index != curIndex) {
            for (i in episodes.indices) {
                episodes[i].selected = i == index
            }
            curIndex = index
            shouldPost = true
        }
        // Covers the initial -1 selection and stale indexes: both fall back to episode 0 and force
        // a post.
        if (curIndex < 0 || curIndex >= episodes.size) {
            curIndex = 0
            shouldPost = true
        }
        val episode = episodes[curIndex]
        if (shouldPost) {
            episodeSelectedData =
                EpisodeSelectedData(
                    curIndex,
                    episode.id?.toLong() ?: 0L,
                    (seek / 1000).toInt()
                )
            episodeLiveData.postValue(episodeSelectedData)
        }
        return curIndex
    }

    private fun checkResolutionIndex(episodeBean: MovieResult.EpisodeBean, mapSize: Int) {
        // The match on playResolution is made only while resolutionIndex is null, so the chosen
        // index carries over to later episodes.
        if (null == resolutionIndex) {
            episodeBean.videos?.let { list ->
                for (index in list.indices) {
                    if (list[index].resolution == episodeBean.playResolution) {
                        resolutionIndex = index
                        break
                    }
                }
            } ?: return
        }
        if (null == resolutionIndex) {
            resolutionIndex = 0
        }
        // Keeps the index inside the current episode's map, falling back to the first entry.
        if (resolutionIndex!! >= mapSize) {
            resolutionIndex = 0
        }
    }

    internal fun changeUrl(source: JZDataSource, currentPosition: Long) {
        // When another player instance is current, a full setUp is needed instead of an in-place
        // URL switch; the screen mode follows the device orientation.
        if (Jzvd.CURRENT_JZVD != dpPlayer) {
            val screen = if (DeviceUtils.isLand(dpPlayer.context)) {
                Jzvd.SCREEN_FULLSCREEN
            } else {
                Jzvd.SCREEN_NORMAL
            }
            dpPlayer.setUp(source, screen, JZMediaExo::class.java)
            // Must be set before startVideo so playback begins at the old position.
            dpPlayer.seekToInAdvance = currentPosition
            dpPlayer.startVideo()
        } else {
            dpPlayer.changeUrl(source, currentPosition)
        }
    }

    private fun downloadNotification(id: Long, episodeId: Long) {
        // Runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            downloadNotificationJob(id, episodeId, this@FilmDetailViewModel)
        }
    }

    private fun getActorsList() {
        val list: ArrayList<MovieResult.ActorBean> = ArrayList()
        movie.directors?.let {
            for (directorBean in it) {
                // Directors are flagged before merging so the UI can tell them apart; the posted
                // list puts directors first, then actors.
                directorBean.director = true
            }
        }
        movie.directors?.let { list.addAll(it) }
        movie.actors?.let { list.addAll(it) }
        actorsLiveData.postValue(list)
    }

    private fun getAppModuleSetting() {
        launch(
            {
                val channel = AppUtils.getAppMetaData(DqApplication.instance, "UMENG_CHANNEL")
                val param = HashMap<String, String>()
                param["channel"] = channel
                param["clientType"] = "1"
                param["version"] = AppUtils.getVersionName(DqApplication.instance)
                when (val resource = settingRepository.getAppModuleSetting(param)) {
                    is ResState.Success -> {
                        resource.data?.let { result ->
                            AndroidHttpConfig.saveAppModuleSetting(result)
                            // These flags are only ever set to true here, never cleared, so a
                            // later response without the module leaves them on.
                            if (result.promotionStatus) {
                                val ids = result.moduleIds
                                // 模块 1004：停止播放
                                if (ids?.contains(1004) == true) {
                                    setModuleStopPlay(true)
                                }
                            }
                            if (result.promotionStatus) {
                                val ids = result.moduleIds
                                // 模块 1006：下载功能
                                if (ids?.contains(1006) == true) {
                                    setModuleDownloadFunc(true)
                                }
                            }
                            // Posted only on success with data; failure and empty responses leave
                            // observers unnotified.
                            appModuleLiveData.postValue(true)
                        }
                    }

                    else -> {
                    }
                }
            }, {

            }, {

            }, false, false
        )
    }

    private fun getCurrentTitbit(): MovieResult.TitbitBean? {
        movie.titbits?.let {
            if (it.isNotEmpty()) {
                // Returns null instead of throwing when titbitIndex is out of range or the list is
                // empty.
                if (titbitIndex in 0 until it.size) {
                    return it[titbitIndex]
                }
            }
        }
        return null
    }

    private val settingRepository by lazy { SettingRepository() }

}
