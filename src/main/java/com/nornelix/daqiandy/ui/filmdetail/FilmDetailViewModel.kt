/*
 * Drives the film detail screen: it holds the loaded movie, the selected episode and the
 * resolution, turns them into playback URLs through a small response cache, and hands those URLs
 * to the embedded player or to a connected cast device. The same shared state feeds several other
 * features: watch-history saving to a local Room table and to the server, the skip-intro and
 * preview toasts, likes, library membership, bullet comments and downloads. movie and dpPlayer are
 * lateinit, so both must be assigned before nearly any method runs. Playback goes through
 * playEpisode, which selects the episode with changeEpisode and computes a start offset in
 * calcSeek. It then fetches the URL through getVideo and its cache and calls playVideoUrl on the
 * main thread.
 */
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
import android.content.Context
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.requestBody.VideoBody
import com.nornelix.daqiandy.ui.personal.fragment.PersonalHomeRepository
import kotlinx.coroutines.withContext
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import java.io.File
import android.app.Activity
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.MMKVUtils
import com.nornelix.daqiandy.bean.AddLibraryBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.MovieIdBody
import com.nornelix.daqiandy.requestBody.SaveWatchHistoryBody
import com.hpplay.sdk.source.api.LelinkSourceSDK
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.PersonalLikeBody
import android.widget.FrameLayout
import android.widget.ImageView
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.daqiandy.download.DownloadService
import java.util.UUID
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.event.ShareSettingEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import android.view.ViewGroup
import com.nornelix.daqiandy.utils.AppLogger
import com.nornelix.daqiandy.utils.PlayAnimationUtil
import com.nornelix.daqiandy.requestBody.SendBulletCommentBody
import com.nornelix.daqiandy.bean.MovieResult.MovieBean
import com.nornelix.base.statistics.GKey
import com.nornelix.base.statistics.MediaActions

class FilmDetailViewModel : BaseViewModel() {

    /**
     * Prefix for the per-movie skip-intro flag in MMKV. isSkipBegin and setIsSkipBegin append
     * movie.id, so movie 42 uses the key skip_begin42 and each movie keeps its own choice.
     */
    private val SKIP_BEGIN = "skip_begin"

    /**
     * Same per-movie key scheme as SKIP_BEGIN. isSkipEnd reads it; setIsSkipEnd and the skip-end
     * toast links write it.
     */
    private val SKIP_END = "skip_end"

    companion object {

        /**
         * Evaluates to 300, the same 300-second mark that saveToServer uses as its five-minute
         * threshold.
         */
        const val PERIODICITY = 5 * 60

        /**
         * Lives in the companion, so every FilmDetailViewModel shares it and it outlives any
         * single instance. showCastScreen writes it and setCastScreenFilmTime updates its seek.
         * initEpisodeByCastScreenState restores playback from it when the same movie is opened
         * again while a device is still connected.
         */
        private var castScreenFilm: CastScreenFilm? = null

        const val EPISODE_ID = "episode_id"
        const val FILM_ID = "film_id"
        const val MOVIE_TITLE = "movie_title"
    }

    /**
     * Adds the open-event fields on close only when a previous_ext is recorded and it is not the
     * recommendation action; a missing current_ext falls back to the detail action. obj_type is
     * movie when movieType is null, empty or 0, and series otherwise, so 1 gives series. Episode
     * and movie ids go in as strings, or as empty strings when null.
     */
    override fun putStatisticsCloseData() {
        super.putStatisticsCloseData()
        if (gData.previous_ext.isNullOrEmpty() || gData.previous_ext == MediaActions.mediaRecommend)
            return
        val openMap = mutableMapOf<String, Any?>()
        if (gData.current_ext.isNullOrEmpty()) {
            gData.current_ext = MediaActions.mediaDetail
        }
        gData.from_ext = gData.previous_ext ?: ""
        openMap[GKey.f_act_m_id] = if (gData.previous_ext.isNullOrEmpty()) "" else gData.objID
        openMap[GKey.f_act] = gData.act
        openMap[GKey.obj_id] = if (movie.id != null) movie.id.toString() else ""
        openMap[GKey.obj_type] = if (movieType.isNullOrEmpty() || movieType == "0") "movie" else "series"
        openMap[GKey.obj_content_id] = if (movie.id != null) movie.id.toString() else ""
        openMap[GKey.obj_cat_id] = movie.categoryID ?: ""
        openMap[GKey.last_id] = gData.objID
        openMap[GKey.obj_ext] = if (episode?.id != null) episode?.id.toString() else ""
        gData.putGKey(openMap)
    }

    // 影视播放器
    /** 视频播放 */
    lateinit var dpPlayer: DetailPlayer

    /** 播放器控制（换清晰度前缓存预览） */
    private val iMediaController get() = dpPlayer

    /** 影片类型，统计用 */
    private val movieType get() = movie.movieType?.toString()

    /**
     * Must be set before any method that reads it. Most methods dereference it directly, and
     * reading a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var movie: MovieResult.MovieBean

    //电影id
    var movieId: Long = 0

    internal val filmDetailRepository by lazy { FilmDetailRepository() }

    private val downloadRepository by lazy { DownloadRepository() }

    private val filmLibraryRepository by lazy { FilmLibraryRepository() }

    private val personalHomeRepository by lazy { PersonalHomeRepository() }

    /**
     * Single source of the current episode. Index -1 means nothing is selected yet, which makes
     * episode return null. changeEpisode, initEpisodeByAppoint, initEpisodeByHistory and
     * initEpisodeByCastScreenState replace it and post the new value to episodeLiveData.
     */
    private var episodeSelectedData: EpisodeSelectedData = EpisodeSelectedData(-1, 0, 0)

    //下一集
    internal var episodeLiveData: MutableLiveData<EpisodeSelectedData> = MutableLiveData(episodeSelectedData)

    /**
     * initEpisodeByHistory posts true here once it has settled the starting episode, whether or
     * not it found a history row.
     */
    var initHistoryData: MutableLiveData<Boolean> = MutableLiveData()

    internal var filmDownloadLiveData: MutableLiveData<List<MovieResult.EpisodeBean>> = MutableLiveData()

    //多部电视剧
    internal var episodesDownloadLiveData: MutableLiveData<List<MovieResult.EpisodeBean>> = MutableLiveData()

    private var varietyShowType = true

    var movieLiveData = MutableLiveData<MovieResult.MovieBean>()

    var actorsLiveData: MutableLiveData<List<MovieResult.ActorBean>> = MutableLiveData()

    var gDetailCoverLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 重置速度列表
     */
    var resetSpeedListLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var showPlayerToastLiveData: MutableLiveData<PlayerToastInfo> = MutableLiveData()

    var hidePlayerToastLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var recommendLiveData = MutableLiveData<ArrayList<MovieResult.MovieBean>>()

    var changeClarityLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Index into movie.titbits of the trailer to play. getCurrentTitbit checks its range, but
     * getTrailerPlayUrl indexes titbits with it directly, so it must be in range there.
     */
    internal var titbitIndex: Int = 0

    // 用来标识是否在播放器初始化连接状态后
    internal var isPlayerStop: Boolean = true

    var isTrailer = false   //是否是预览资源

    var showDialogLiveData: MutableLiveData<DownloadFileBean> = MutableLiveData()

    internal var videoSize: Long? = null

    var connectedServiceInfo: LelinkServiceInfo? = null//已连接的设备

    var libraryLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    //点赞或取消点赞
    // 点赞状态
    var likeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var playPreviewToastLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var moreLanguageFilm = false

    //是否为试看
    var isPreview: Boolean? = false

    /**
     * Gate for the periodic server history call in saveToServer. It is cleared before a request
     * goes out and set again when the request finishes, succeeds, fails or throws, so at most one
     * saveWatchHistory request runs at a time.
     */
    private var saveHistoryRequest = true

    /**
     * Bullet comment cache: an episode id maps to a map from timepoint to the comments at that
     * timepoint. getBulletComments fills it.
     */
    val bulletCommentsMap =
        mutableMapOf<Long, MutableMap<Int, MutableList<BulletCommentBean>>>()

    var skeletonViewLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Countdown in one-second ticks used by startTiming. It is reset to 30 each time the periodic
     * action fires.
     */
    private var timeNum = 30

    // Cached video responses, keyed by request type plus the request parameters as JSON
    private val videoResStateMap: MutableMap<String, ResState<VideoBean>> = LinkedHashMap()

    var isCastScreen: Boolean = false        //是否开启投屏

    /**
     * Watched milliseconds accumulated from watchTimeStart intervals by playerStopState,
     * watchTimePause and saveToServer. stopTimer sets both values back to 0.
     */
    internal var watchTime: Long = 0

    internal var watchTimeStart: Long = 0

    var appModuleLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Created by startTiming and cancelled and cleared by stopTimer, together with task.
     */
    private var timer: Timer? = null

    private var task: TimerTask? = null

    //用来记录当前播放分辨率
    var resolutionIndex: Int? = null

    /**
     * Read by saveToServer and watchTimePause. Only true lets saveToServer count time, and it
     * decides whether watchTimePause restarts the interval or adds it to watchTime.
     */
    var isResumed: Boolean? = null

    /**
     * 影视播放器相关
     */
    // player控制栏对外回调
    private var onPlayListener: (() -> Unit)? = null

    /**
     * Turned on when the app-module setting has promotionStatus set and lists module 1004. Nothing
     * in this class sets it back to false.
     */
    var moduleStopPlay = false

    /**
     * Turned on under the same promotion condition when module 1006 is listed. Like
     * moduleStopPlay, it is only ever switched on here.
     */
    var moduleDownloadFunc = false

    /**
     * Limits the five-minute server call in saveToServer to one attempt at a time. It is set
     * before the request and cleared again on an error result or exception, so a later tick can
     * retry.
     */
    private var fiveMinOneRequest: Boolean = false

    /**
     * Returns the start offset in milliseconds. A positive seekPosition wins. Otherwise, unless
     * replaying, a local history row from the last seven days supplies playTime seconds minus five
     * seconds (playTime 120 gives 115000), and an older row is deleted. If the result is still 0
     * or less, skip-intro is on and the movie is not type 2, playback jumps to episodeOpeningTime:
     * 90 gives 90000.
     */
    private suspend fun calcSeek(seekPosition: Long, isReplay: Boolean): Long {
        var seek = 0L
        if (seekPosition > 0) {
            seek = seekPosition
        }
        if (seek <= 0 && !isReplay) {
            episode?.id?.toLong()?.let { eid ->
                val uid = UserManager.getUser()?.uid ?: 0L
                val db = AppDatabase.getInstance(DqApplication.instance)
                val entity = db.playerHistoryDao().query(uid, eid)
                LogUtils.e("uid:${uid} eid:${eid} playerHistoryEntity:${JSON.toJSONString(entity)}")
                if (null != entity) {
                    // isHistoryExpired returns true for recent rows. The true branch therefore
                    // resumes from the saved position, and the false branch drops the stale row.
                    val expire = isHistoryExpired(entity.updateTime)
                    if (expire) {
                        // Rows written by saveToLocal hold 5 or more, so this stays at 0 or above.
                        // playTime 5 gives 0, which then falls through to the skip-intro check
                        // below.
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
            episode?.let {
                scheduleSkipBegin(movie.movieType, it)
            }
        }
        if (seek <= 0) {
            if (movie.movieType != 2) {
                //跳过片头
                if (isSkipBegin()) {
                    episode?.episodeOpeningTime?.let {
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
     * Selects an episode and returns the index actually used, or -1 without posting when the movie
     * has no episode list. A new non-null index updates every isSelected flag. An index that is
     * still out of range, including the initial -1, resets to 0. Only when something changed does
     * it rebuild episodeSelectedData, with seek in whole seconds (95500 ms gives 95), and post it
     * to episodeLiveData.
     */
    private fun changeEpisode(index: Int?, seek: Long = 0L): Int {
        var curIndex = episodeSelectedData.index
        var episodes = movie.episodes ?: return -1
        var shouldPost = false
        if (index != null && index != curIndex) {
            for (i in episodes.indices) {
                episodes[i].isSelected = i == index
            }
            curIndex = index
            shouldPost = true
        }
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

    /**
     * Settles resolutionIndex for an episode. On first use it takes the position of the video
     * whose resolution equals playResolution; with no video list it returns and leaves the index
     * null. With no match it becomes 0, and an index at or past mapSize, the count of distinct
     * non-null resolution names, also becomes 0: with mapSize 2, a stored 3 falls back to 0.
     */
    private fun checkResolutionIndex(episodeBean: MovieResult.EpisodeBean, mapSize: Int) {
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
        if (resolutionIndex!! >= mapSize) {
            resolutionIndex = 0
        }
    }

    /**
     * When dpPlayer is not the player Jzvd currently tracks, it runs a fresh setup in fullscreen
     * for landscape or normal mode otherwise, seeks to currentPosition once prepared and starts.
     * When dpPlayer is already current, it switches the source in place at that position.
     */
    internal fun changeUrl(source: JZDataSource, currentPosition: Long) {
        if (Jzvd.CURRENT_JZVD != dpPlayer) {
            val screen = if (DeviceUtils.isLand(dpPlayer.context)) {
                Jzvd.SCREEN_FULLSCREEN
            } else {
                Jzvd.SCREEN_NORMAL
            }
            dpPlayer.setUp(source, screen, JZMediaExo::class.java)
            dpPlayer.seekToInAdvance = currentPosition
            dpPlayer.startVideo()
        } else {
            dpPlayer.changeUrl(source, currentPosition)
        }
    }

    /**
     * Runs DownloadNotificationAction on the IO dispatcher in viewModelScope, passing the movie
     * and episode ids and this ViewModel.
     */
    private fun downloadNotification(id: Long, episodeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            DownloadNotificationAction(id, episodeId, this@FilmDetailViewModel)(this)
        }
    }

    /**
     * Builds one list with the directors first, each flagged isDirector, followed by the actors,
     * and posts it. A movie with neither posts an empty list.
     */
    private fun getActorsList() {
        val list: ArrayList<MovieResult.ActorBean> = ArrayList()
        movie.directors?.let {
            for (directorBean in it) {
                directorBean.isDirector = true
            }
        }
        movie.directors?.let { list.addAll(it) }
        movie.actors?.let { list.addAll(it) }
        actorsLiveData.postValue(list)
    }

    /**
     * Requests the app-module setting for this build's UMENG_CHANNEL and version name. On success
     * it saves the result, turns on moduleStopPlay or moduleDownloadFunc when promotion is on and
     * the ids contain 1004 or 1006, and then posts appModuleLiveData. Error results are ignored.
     */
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
                            if (result.promotionStatus) {
                                val ids = result.moduleIds
                                // 模块 1004：停止播放
                                if (ids?.contains(1004) == true) {
                                    moduleStopPlay = true
                                }
                            }
                            if (result.promotionStatus) {
                                val ids = result.moduleIds
                                // 模块 1006：下载功能
                                if (ids?.contains(1006) == true) {
                                    moduleDownloadFunc = true
                                }
                            }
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

    /**
     * Returns the trailer at titbitIndex, or null when titbits are missing or empty or the index
     * is out of range.
     */
    private fun getCurrentTitbit(): MovieResult.TitbitBean? {
        movie.titbits?.let {
            if (it.isNotEmpty()) {
                if (titbitIndex in 0 until it.size) {
                    return it[titbitIndex]
                }
            }
        }
        return null
    }

    private val settingRepository by lazy { SettingRepository() }

    /**
     * Appends an episode label to the movie title only when the movie has more than one episode.
     * For movieType 1 with a number, it adds two spaces and the formatted detail_film_number text;
     * otherwise it adds one space and the episode title. A single-episode movie titled X gives
     * just X.
     */
    fun getFullEpisodeTitle(context: Context, episode: MovieResult.EpisodeBean?): String {
        val ele = movie
        val titleBuild = StringBuilder()
        ele.title?.let {
            titleBuild.append(it)
        }
        if (!ele.episodes.isNullOrEmpty() && ele.episodes.size > 1) {
            val movieType = ele.movieType
            val nNumber = episode?.number
            if (movieType == 1 && nNumber != null) {
                if (titleBuild.isNotBlank()) {
                    titleBuild.append("  ")
                }
                val string = String.format(context.resources.getString(R.string.detail_film_number), nNumber)
                titleBuild.append(string)
            } else {
                episode?.title?.let {
                    if (titleBuild.isNotBlank()) {
                        titleBuild.append(" ")
                    }
                    titleBuild.append(it)
                }
            }
        }
        return titleBuild.toString()
    }

    /**
     * Returns the movie title, a space and the trailer name, or only the title when titbitsBean is
     * null. The space is added only when the title is not blank.
     */
    fun getFullTitbitTitle(titbitsBean: MovieResult.TitbitBean?): String {
        val ele = movie
        val titleBuild = StringBuilder()
        ele.title?.let {
            titleBuild.append(it)
        }
        titbitsBean?.let {
            if (titleBuild.isNotBlank()) {
                titleBuild.append(" ")
            }
            titleBuild.append(it.name)
        }
        return titleBuild.toString()
    }

    /**
     * Loads recommendations for movieId and, on success, posts a copy of them as an ArrayList.
     * Errors and null data leave recommendLiveData unchanged.
     */
    private fun getRecommend() {
        launch({
            val recommend = filmDetailRepository.getRecommend(movieId)
            if (recommend is ResState.Success) {
                recommend.data?.let {
                    recommendLiveData.postValue(ArrayList(it))
                }
            }
        }, {}, {}, false, false)
    }

    /**
     * Requests the URL of the current trailer and plays it on the main thread; missing or empty
     * titbits return at once. titbitIndex must be within titbits here, because this method does
     * not check the range. A blank URL does nothing, and an error posts its message as a toast.
     */
    private fun getTrailerPlayUrl(seekPosition: Long, isReplay: Boolean = false, muteState: Int? = null) {
        val ele = movie
        val titbits = ele.titbits ?: return
        if (titbits.isEmpty()) {
            return
        }
        val titbitsBean = titbits[titbitIndex]
        launch({
            val resFlow = getVideoTidbits(titbitsBean.id)
            when (resFlow) {
                is ResState.Success -> {
                    val tidbitsData = resFlow.data
                    val tidbitUrl = tidbitsData?.videoUrl
                    if (!tidbitUrl.isNullOrBlank()) {
                        withContext(Dispatchers.Main) {
                            playTrailer(tidbitUrl, ele, isReplay, titbitsBean, muteState, seekPosition)
                        }
                    }
                }

                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${resFlow.exception}")
                    toastStr.postValue(resFlow.exception.msg)
                }
                else -> {}
            }
        }, {}, {}, false, false)
    }

    /**
     * Logged-in users use the VideoBody request, cached under type 2, and the tracking call is
     * queued on the main thread. Guests send a string map cached under type 1. A null resolution
     * is sent as the text null, because Kotlin's toString on a null Int returns that text.
     */
    private suspend fun getVideo(mid: Long, eid: Long, resolution: Int?): ResState<VideoBean> {
        return if (isLogin()) {
            viewModelScope.launch(Dispatchers.Main) {
                trackFilmDetailVideo()
            }
            getVideoLogin(mid, eid, resolution)
        } else {
            val params = hashMapOf<String, String>()
            params["clientType"] = "1"
            params["episodeId"] = eid.toString()
            params["movieId"] = mid.toString()
            params["resolution"] = resolution.toString()
            getVideoCache(1, params) ?: let {
                filmDetailRepository.getVideo(params).also {
                    setVideoCache(1, params, it)
                }
            }
        }
    }

    /**
     * Looks up a cached success under the request type followed by the JSON of params, so each
     * distinct request shape gets its own key. Entries without expireTime are always reused.
     * Others are reused only while the server-adjusted clock plus a 10-second margin is before
     * expireTime, so a URL expiring in 8 seconds is removed and fetched again.
     */
    private fun getVideoCache(type: Int, params: Any?): ResState<VideoBean>? {
        val key = "$type${JSON.toJSONString(params)}"
        val resStateLast = videoResStateMap[key]
        if (resStateLast != null && resStateLast is ResState.Success) {
            val videoBean = resStateLast.data
            if (videoBean != null) {
                // A cached entry without an expiry time is always reused
                val expireTime = videoBean.expireTime ?: return resStateLast
                val isTrue = System.currentTimeMillis() + AndroidHttpConfig.differenceTime + 10 * 1000 < expireTime
                if (isTrue) {
                    return resStateLast
                }
                videoResStateMap.remove(key)
            }
        }
        return null
    }

    /**
     * Wraps the ids in a VideoBody as strings, so a null id becomes the text null. Only successful
     * responses are cached, under type 2.
     */
    private suspend fun getVideoLogin(mId: Long?, eId: Long?, resolution: Int?): ResState<VideoBean> {
        val videoBody = VideoBody(episodeId = eId.toString(), movieId = mId.toString(), resolution = resolution)
        return getVideoCache(2, videoBody) ?: let {
            filmDetailRepository.getVideoLogin(videoBody).also {
                setVideoCache(2, videoBody, it)
            }
        }
    }

    /**
     * Looks up the trailer URL for the current movieId, cached under type 3. The titbit id is
     * added to the request only when it is present.
     */
    private suspend fun getVideoTidbits(titbitsVideoId: Long?): ResState<VideoBean> {
        val params = hashMapOf<String, String>()
        params["movieId"] = movieId.toString()
        titbitsVideoId?.let {
            params["titbitsVideoId"] = it.toString()
        }
        return getVideoCache(3, params) ?: let {
            filmDetailRepository.getVideoTidbits(params).also {
                setVideoCache(3, params, it)
            }
        }
    }

    /**
     * Resolves the URL for the current episode at the settled resolution and casts it.
     * connectedServiceInfo is updated first, even when a missing movie id, episode or video list
     * ends the call early. The chosen video becomes the only selected one, and nothing is cast
     * when serviceInfo or the URL is null.
     */
    private fun getVideoUrlAndCastScreen(serviceInfo: LelinkServiceInfo?, seek: Long?) {
        val data = movie
        connectedServiceInfo = serviceInfo
        data.id ?: return
        val episode = episode ?: return
        episode.id ?: return
        val videos = episode.videos ?: return
        if (videos.isEmpty()) {
            return
        }
        // Collects the distinct non-null resolution names. Duplicates collapse, so its size can be
        // smaller than videos; that size bounds resolutionIndex through checkResolutionIndex.
        val map = LinkedHashMap<String, String>()
        for (video in videos) {
            val resolutionDescription = video.resolutionDescription
            if (resolutionDescription != null) {
                map[resolutionDescription] = ""
            }
            video.isSelected = false
        }
        checkResolutionIndex(episode, map.size)
        val video = videos[resolutionIndex!!]
        if (video.resolutionDescription == null) {
            return
        }
        video.isSelected = true

        launch(block = {
            val state = getVideo(data.id!!, episode.id!!, video.resolution)
            if (state is ResState.Success) {
                val url = state.data?.videoUrl
                if (serviceInfo != null && url != null) {
                    withContext(Dispatchers.Main) {
                        // Casting to serviceInfo runs on the main thread.
                        castScreenWithService(serviceInfo, url, episode, seek)
                    }
                }
            } else if (state is ResState.Error) {
                LogUtils.d("loadProjectTree: ResState.===" + state.exception)
                toastStr.postValue(state.exception.msg)
            }
        }, error = {}, complete = {})
    }

    /**
     * Follows the same selection steps as the cast path, but for local playback. Any non-success
     * result ends here, with an error shown as a toast. A success passes the URL, the resolution
     * name map, the chosen video and the response to playVideoUrl.
     */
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
            video.isSelected = false
        }
        checkResolutionIndex(episode, map.size)
        val video = videos[resolutionIndex!!]
        if (video.resolutionDescription == null) {
            return
        }
        video.isSelected = true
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
            playVideoUrl(url, map, video, episode, seek, isReplay, state)
        }
    }

    // True when updateTime lies within the last seven days.
    private fun isHistoryExpired(updateTime: Long): Boolean {
        val elapsed = System.currentTimeMillis() - updateTime
        return elapsed > 0L && elapsed < 604800000L
    }

    /**
     * True when a file exists at localPath and localFileName joined into one string. No separator
     * is inserted between the two parts.
     */
    private fun judeLocalFile(context: FilmDetailActivity, film: FilmEntity): Boolean {
        val localFilePath = File(film.localPath + film.localFileName)
        return localFilePath.exists()
    }

    /**
     * 重置速度列表
     */
    internal fun resetSpeedList() {
        resetSpeedListLiveData.postValue(true)
    }

    /**
     * 保存到本地
     */
    private fun saveToLocal(currentPosition: Int) {
        // 观看时长大于5秒才记录。

        if (currentPosition < 5) {
            return
        }
        // Writes or updates the local history row for the current episode; positions under 5 and a
        // missing episode id are skipped. The row is keyed by user id, 0 for guests, and episode
        // id. An existing row keeps its id, so update replaces it instead of adding a second row.
        // The position is stored as given, and calcSeek later reads it as seconds.
        val currentId = episode?.id?.toLong() ?: return

        launch(block = {
            val playerHistoryDao = AppDatabase.getInstance(DqApplication.getInstance()).playerHistoryDao()
            val userFromPreference: User? = UserManager.getUser()
            val user = userFromPreference?.uid ?: 0L

            val history = PlayerHistoryEntity(
                id = 0L,
                uid = user,
                movieId = movieId,
                eid = currentId,
                index = episodeSelectedData.index,
                playTime = currentPosition,
                updateTime = System.currentTimeMillis()
            )
            val playerHistory = playerHistoryDao.query(user, currentId)
            if (playerHistory == null) {
                playerHistoryDao.insert(history)
            } else {
                history.id = playerHistory.id
                playerHistoryDao.update(history)
            }

        }, error = {}, complete = {}, loading = false)
    }

    /**
     * Runs only for logged-in users while resumed, with an episode selected and no trailer
     * playing. It adds the time since watchTimeStart to watchTime and, unless watchTimeStart is 0,
     * restarts the interval. It sends the one-time five-minute call once the total reaches 300
     * seconds. Then it posts the current position unless an earlier save is still running.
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
                // For example, 290 s already counted plus a 15 s interval gives 305, which
                // triggers the call once. Later ticks see fiveMinOneRequest set and skip it.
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
                watchTimeStart = System.currentTimeMillis()
                LogUtils.e("saveWatchHistory===$time")
                LogUtils.e("dpPlayer.currentPositionWhenPlaying===$currentPosition")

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
        // Arms a one-shot callback that playerStopState runs when playback resumes. Outside
        // trailers, and only for non-type-2 movies with an opening time above 0, it waits three
        // seconds and then shows a toast for six seconds. The toast is the cancel-skip prompt when
        // skip-intro is on, or the skip offer otherwise. The callback clears itself only in the
        // non-trailer branch, so a trailer start leaves it armed for later.
        onPlayListener = {
            if (!isTrailer) {
                dpPlayer.postDelayed({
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

    /**
     * Stores the choice for this movie only. It affects the next calcSeek and skip prompt of the
     * same movie.
     */
    fun setIsSkipBegin(skip: Boolean) {
        MMKVUtils.defaultMMKV().encode(SKIP_BEGIN + movie.id, skip)
    }

    fun setIsSkipEnd(skip: Boolean) {
        MMKVUtils.defaultMMKV().encode(SKIP_END + movie.id, skip)
    }

    /**
     * Fills the actor list and requests recommendations. It then marks a type 2 movie with more
     * than one episode as moreLanguageFilm, which changes download naming and the path
     * selectDownload takes.
     */
    fun setLayoutViewData() {
        getActorsList()
        getRecommend()
        movie.episodes?.let {
            moreLanguageFilm = movie.movieType == 2 && it.size > 1
        }
    }

    /**
     * Updates this screen's library flag and broadcasts the movie id and state on the
     * home_add_lib_state bus, so other screens can follow the change.
     */
    private fun setLibrary(add: Boolean) {
        libraryLiveData.postValue(add)
        LiveDataBus.get().with("home_add_lib_state", AddLibraryBean::class.java)
            .postValue(AddLibraryBean(movie.id, add))
    }

    /**
     * Only successes are stored, so a failed request is tried again the next time. The key format
     * matches getVideoCache.
     */
    private fun setVideoCache(id: Int, data: Any?, resState: ResState<VideoBean>) {
        if (resState is ResState.Success) {
            videoResStateMap[id.toString() + JSON.toJSONString(data)] = resState
        }
    }

    /**
     * With no recorded device, it takes the first of the SDK's current connections; with no
     * connection at all, nothing happens. After handing the cast to dpPlayer, it records the
     * movie, title, episode, resolution and seek in castScreenFilm. When the new title is null, it
     * keeps the previous one.
     */
    fun showCastScreen(videoUrl: String?, title: String?, seek: Long = 0L) {
        if (connectedServiceInfo == null) {
            val connectInfos = LelinkSourceSDK.getInstance().connectInfos
            if (!connectInfos.isNullOrEmpty()) {
                connectedServiceInfo = connectInfos[0]
            }
        }
        connectedServiceInfo?.let {
            dpPlayer.showCastScreen(it, videoUrl, title, seek)
            castScreenFilm = CastScreenFilm(movieId, title ?: castScreenFilm?.title, episodeSelectedData.index, episodeSelectedData.eid, resolutionIndex, seek)
        }
    }

    /**
     * 同一集内重复的清晰度名称追加序号
     */
    fun uniqueVideoResolution(movie: MovieResult.MovieBean) {
        // Renames duplicate resolution names within each episode by appending a counter. Three
        // videos named HD become HD, HD(1) and HD(2): the third finds HD taken, tries HD(1), finds
        // that taken too and settles on HD(2). Names are compared only within one episode, and
        // videos without a name are skipped.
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

    /**
     * Logged-out users are sent to one-key login. Otherwise the movie shows as added before the
     * request is made. An error result or exception turns the state back to false, and an error
     * result also shows its message.
     */
    fun addLibrary(context: Activity) {
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(context)
            return
        }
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

    /**
     * 取消喜欢
     */
    fun cancelLike(context: Context) {
        // Optimistic: the like is cleared at once and set back to true on an error result or
        // exception. movie.id must be non-null.
        likeLiveData.postValue(false)
        val personalLikeBody = PersonalLikeBody(movie.id!!)
        launch({
            when (val result = personalHomeRepository.cancelFilmLike(personalLikeBody)) {
                is ResState.Success -> {
                    toastCenterStr.postValue(context.getString(R.string.home_lib_cancel))
                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    likeLiveData.postValue(true)
                }

                else -> {}
            }
        }, {
            likeLiveData.postValue(true)
        }, {}, false)
    }

    /**
     * 取消收藏
    */
    fun deleteFilmLibraryState(context: Context) {
        // Works like addLibrary in reverse: removal is shown first and set back to true when the
        // request fails or throws. This method does not check login.
        val packageName = AppUtils.packageName(context)
        val body = LibraryStateBody(movie.id.toString(), packageName)
        // 取消收藏
        setLibrary(false)
        launch({
            when (val result = filmLibraryRepository.deleteFilmLibraryState(body)) {
                is ResState.Success -> {
                    toastCenterStr.postValue(context.getString(R.string.home_lib_cancel))
                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    // 收藏没取消成功，但是UI还是需要显示
                    setLibrary(true)
                }

                else -> {}
            }
        }, {
            setLibrary(true)
        }, {}, false)
    }

    /**
     * While casting, the button only enters fullscreen. Otherwise it calls playEpisode(null),
     * which keeps the selected index or falls back to 0.
     */
    fun clickPlayBtn() {
        if (isCastScreen) {
            dpPlayer.gotoFullscreen()
        } else {
            playEpisode(null)
        }

    }

    fun castEpisode(serviceInfo: LelinkServiceInfo?, seek: Long?) {
        this.getVideoUrlAndCastScreen(serviceInfo, seek)
    }

    /**
     * 切换下一集，直接投放播放地址
     */
    fun castNextEpisode(serviceInfo: LelinkServiceInfo?): Boolean {
        // Returns false at the last episode. Otherwise it selects the next index, refreshes the
        // player's next-episode state and casts that episode from 0.
        if (!hasNextEpisode()) {
            return false
        }
        changeEpisode(getEpisodeIndex() + 1)
        dpPlayer.checkNext()
        this.castEpisode(serviceInfo, 0L)
        return true
    }

    /**
     * 提示取消跳过
     */
    fun createCancelSkipToast(context: Context, isBegin: Boolean): SpannableStringBuilder {
        // Builds the tip followed by a cancel link. The link runs from after the tip's trailing
        // space to the end, including the spaces around the cancel text. It is colored and not
        // underlined, and a click hides the toast and turns the matching skip flag off.
        val tip: String = if (isBegin) {
            context.getString(R.string.player_toast_cancel_skip_start)
        } else {
            context.getString(R.string.player_toast_cancel_skip_end)
        }
        val textInLink: String = context.getString(R.string.player_cancel)
        val sb = SpannableStringBuilder()
        sb.append("$tip ")
        val startIndex = sb.length
        sb.append(" $textInLink ")
        val endIndex = sb.length
        val color = context.resources.getColor(R.color.yellow_nav_text_selected)
        sb.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 隐藏提示
                hidePlayerToastLiveData.postValue(true)
                if (isBegin) {
                    // 阻止跳过片头
                    setIsSkipBegin(false)
                } else {
                    // 阻止跳过片尾
                    setIsSkipEnd(false)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * 是跳过片尾，还是跳过片头
     */
    fun createSkipToast(
        context: Context,
        isBegin: Boolean,
        episode: MovieResult.EpisodeBean,
    ): SpannableStringBuilder {
        // The text is the tip, a yes link and a no link, and one color span covers both links. The
        // yes span hides the toast, then either saves skip-intro and seeks to episodeOpeningTime
        // seconds, which must be non-null, or saves skip-end and plays the next episode. The no
        // span hides the toast and clears the matching flag.
        val tip: String = if (isBegin) {
            context.getString(R.string.player_toast_skip_start)
        } else {
            context.getString(R.string.player_toast_skip_end)
        }
        val textInLink: String = context.getString(R.string.player_toast_skip_yes)
        val textNoSkip: String = context.getString(R.string.player_toast_skip_no)
        val sb = SpannableStringBuilder()
        sb.append("${tip} ")
        //start-end 之间设置可以点击的 ClickableSpan
        val startIndex = sb.length
        sb.append(" $textInLink ")
        val endIndex = sb.length
        sb.append(" $textNoSkip ")
        val endNoSkip = sb.length
        val color = context.resources.getColor(R.color.yellow_nav_text_selected)
        sb.setSpan(ForegroundColorSpan(color), startIndex, endNoSkip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 隐藏提示
                hidePlayerToastLiveData.postValue(true)
                if (isBegin) {
                    // 跳过片头
                    setIsSkipBegin(true)
                    dpPlayer.mediaInterface?.seekTo(episode.episodeOpeningTime!! * 1000L)
                } else {
                    // 跳过片尾
                    setIsSkipEnd(true)
                    playNextEpisode()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //隐藏提示
                hidePlayerToastLiveData.postValue(true)
                // 不跳过
                if (isBegin) {
                    setIsSkipBegin(false)
                } else {
                    setIsSkipEnd(false)
                }
            }
        }
        sb.setSpan(span, endIndex, endNoSkip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * 试看提示
     */
    fun createPreviewToast(context: Context, requireLoginCallback: () -> Unit): SpannableStringBuilder {
        // previewTime is divided by 60 with integer division before formatting, so 300 shows 5 and
        // 90 shows 1, and a null previewTime shows 0. The login text between the two parts gets
        // the color and a click span that calls requireLoginCallback.
        val tip1 = String.format(context.getString(R.string.player_toast_try_view1), (movie.previewTime ?: 0) / 60)
        val tip2 = context.getString(R.string.player_toast_login_now)
        val tip3 = context.getString(R.string.player_toast_try_view2)
        val sb = SpannableStringBuilder()
        sb.append(tip1)
        val startTipIndex = sb.length
        sb.append(" $tip2 ")
        val endTipIndex = sb.length
        sb.append(tip3)
        val color = context.resources.getColor(R.color.yellow_nav_text_selected)
        sb.setSpan(ForegroundColorSpan(color), startTipIndex, endTipIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorClickSpan = ForegroundColorSpan(color)
        sb.setSpan(colorClickSpan, startTipIndex, endTipIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val cancelClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                requireLoginCallback()
            }
        }
        sb.setSpan(cancelClick, startTipIndex, endTipIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * The trial toast's link. There is no membership purchase: like Mine's renew button, a guest
     * is sent to one-key login and a signed-in user is told the feature is in development; the
     * trial stays as it is.
     */
    fun findPremiumMembers(context: Activity) {
        // Sets the value directly rather than posting it, so this method must be called on the
        // main thread.
        if (isLogin()) {
            toastCenterStr.value = "功能正在开发中，敬请期待"
            return
        }
        LoginModelModel.getInstance().oneKeyLogin(context)
    }

    /**
     * The color span starts at str1.length, which is the space before str2, and covers that space
     * plus str2. With str1 ab and str2 2x, positions 2 to 5 are colored, which is the text " 2x".
     */
    fun createSpeedToast(context: Context, speedItem: SpeedBean): SpannableStringBuilder {
        val str1 = context.getString(R.string.player_toast_open)
        val str2 = speedItem.text
        val str3 = context.getString(R.string.player_toast_speed)
        val spannableString = SpannableStringBuilder("$str1 $str2 $str3")
        val color = context.resources.getColor(R.color.yellow_nav_text_selected)
        spannableString.setSpan(ForegroundColorSpan(color), str1.length, str1.length + str2.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 删除该影片的历史记录
     */
    fun deleteLocalHistory() {
        // Only the current episode's id is passed. With no episode selected, nothing is launched.
        episode?.id?.let {
            launch({ filmDetailViewModelDeleteLocalHistory11(it) }, { }, { }, false, false)
        }
    }

    /**
     * Uses the logged-in VideoBody request, so the URL can come from the type 2 cache shared with
     * playback.
     */
    suspend fun downloadEpisode(videoBean: MovieResult.VideoBean, episodeBean: MovieResult.EpisodeBean): ResState<VideoBean> {
        return getVideoLogin(movie.id, episodeBean.id, videoBean.resolution)
    }

    /**
     * Requires login; otherwise it shows a toast and opens one-key login. An existing record whose
     * file is present ends the call: a state 0 record at another resolution asks through
     * showDialogLiveData, state 0 otherwise shows download_task_finish, and other states show
     * download_task_exit. A record whose file is gone is deleted and the download starts over.
     * filmDetailViewModelDownloadEpisodes11 then runs on the main thread, the URL is fetched, and
     * the row is inserted before DownloadService starts.
     */
    fun downloadEpisodes(
        context: FilmDetailActivity,
        videoBean: MovieResult.VideoBean,
        episodeBean: MovieResult.EpisodeBean,
        containerLayout: FrameLayout,
        avatar: ImageView,
        imgDownload: ImageView
    ) {
        if (!isLogin()) {
            toastStr.value = context.getString(R.string.download_login_tip)
            LoginModelModel.instance.oneKeyLogin(context)
            return
        }
        val user = UserManager.getUser()
            launch({
                val downloadEntity =
                    downloadRepository.getEpisode(context, user.uid, episodeBean.id.toString())
                if (downloadEntity != null) {
                    if (judeLocalFile(context, downloadEntity)) {
                        if (downloadEntity.state == 0 && downloadEntity.resolution != videoBean.resolution) {
                            //显示Dialog
                            val downloadFileBean = DownloadFileBean(
                                videoBean, containerLayout,
                                avatar, imgDownload, downloadEntity, episodeBean
                            )
                            showDialogLiveData.postValue(downloadFileBean)
                        } else {
                            if (downloadEntity.state == 0) {
                                toastStr.postValue(context.getString(R.string.download_task_finish))
                            } else {
                                toastStr.postValue(context.getString(R.string.download_task_exit))
                            }
                        }
                        return@launch
                    } else {
                        downloadRepository.delete(context, downloadEntity)
                    }
                }

                withContext(Dispatchers.Main){
                    filmDetailViewModelDownloadEpisodes11(context,
                        containerLayout,
                        avatar,
                        imgDownload
                    )
                }
                // The entity, with its random fileID, is built before the URL request. Only a
                // successful request inserts it.
                val filmBean = getDownloadEpisodeBean(context, videoBean, episodeBean, user, moreLanguageFilm)

                when (val result = downloadEpisode(videoBean, episodeBean)) {
                    is ResState.Success -> {
                        val it = result.data ?: return@launch
                        val filmEntityDao = AppDatabase.getInstance(DqApplication.instance).filmEntityDao()
                        filmEntityDao.insert(filmBean)
                        DownloadService.start(context, it.videoUrl!!, filmBean)
                        movie.id?.let { movieId ->
                            episodeBean.id?.let { episodeId ->
                                downloadNotification(movieId, episodeId)
                            }
                        }
                    }
                    is ResState.Error -> {
                        LogUtils.log("loadProjectTree: ResState.===" + result.exception)
                        toastStr.postValue(result.exception.msg)
                    }
                }
            }, { }, { })
    }

    /**
     * 下载电影
     */
    fun downloadFilm(
        context: FilmDetailActivity,
        videoBean: MovieResult.VideoBean, containerLayout: FrameLayout,
        avatar: ImageView, imgDownload: ImageView
    ) {

        // Same flow as downloadEpisodes, but keyed on the movie id. It uses the entity from
        // getDownloadFilmBean and the URL of the first episode, and the notification uses the
        // first episode's id.
        if (!isLogin()) {
            toastStr.value = context.getString(R.string.download_login_tip)
            LoginModelModel.instance.oneKeyLogin(context)
            return
        }
        val user = UserManager.getUser()
        launch({
            val downloadEntity =
                downloadRepository.getFilm(context, user.uid, movie.id.toString())
            if (downloadEntity != null) {
                if (judeLocalFile(context, downloadEntity)) {
                    if (downloadEntity.state == 0 && downloadEntity.resolution != videoBean.resolution) {
                        //显示Dialog
                        val downloadFileBean = DownloadFileBean(
                            videoBean, containerLayout,
                            avatar, imgDownload, downloadEntity
                        )
                        showDialogLiveData.postValue(downloadFileBean)
                    } else {
                        if (downloadEntity.state == 0) {
                            toastStr.postValue(context.getString(R.string.download_task_finish))
                        } else {
                            toastStr.postValue(context.getString(R.string.download_task_exit))
                        }
                    }
                    return@launch
                } else {
                    downloadRepository.delete(context, downloadEntity)
                }
            }
            withContext(Dispatchers.Main){
                filmDetailViewModelDownloadFilm11(context,
                    containerLayout,
                    avatar,
                    imgDownload
                )
            }
            val filmBean = getDownloadFilmBean(context, videoBean, user)

            when (val result = downloadFilm(videoBean)) {
                is ResState.Success -> {
                    val it = result.data ?: return@launch
                    val filmEntityDao = AppDatabase.getInstance(DqApplication.instance).filmEntityDao()
                    filmEntityDao.insert(filmBean)
                    DownloadService.start(context, it.videoUrl!!, filmBean)
                    movie.id?.let { movieId ->
                        movie.episodes?.let { episodes ->
                            episodes[0].id?.let { episodeId ->
                                downloadNotification(movieId, episodeId)
                            }
                        }
                    }
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===" + result.exception)
                    toastStr.postValue(result.exception.msg)
                }
            }
        }, { }, { })
    }

    /**
     * Applies the cached app-module setting when one exists. With none cached, it starts
     * getAppModuleSetting, which sets the flags later and signals through appModuleLiveData. Here
     * too the flags are only switched on.
     */
    fun getAppModuleVisible() {
        var app: AppModuleBean? = AndroidHttpConfig.appModuleSetting
        if (null == app) {
            getAppModuleSetting()
        }
        if (app != null) {
            if (app.promotionStatus){
                app.moduleIds?.let {
                    if (app.moduleIds!!.contains(1004)) {
                        moduleStopPlay = true
                    }
                }
            }
            if (app.promotionStatus){
                app.moduleIds?.let {
                    if (app.moduleIds!!.contains(1006)) {
                        moduleDownloadFunc = true
                    }
                }
            }

        }
    }

    //是否从新
    private var from_notice = false

    var epsId: Long = 0

    //季id
    var tid: Long = 0

    var uiClick: DetailClick = DetailClick()

    /**
     * Loads one page of bullet comments for the current episode into bulletCommentsMap and creates
     * the per-episode map on first use. Each comment is grouped under its timepoint, and comments
     * without one are skipped. Failures and empty pages leave the cache unchanged, and with no
     * episode selected nothing is requested.
     */
    fun getBulletComments(page: Int, size: Int) = launch(
        block = {
            val eid = episode?.id?.toLong() ?: return@launch
            val queryMap = HashMap<String, String>()
            queryMap["eid"] = eid.toString()
            queryMap["page"] = page.toString()
            queryMap["size"] = size.toString()
            val pagesMap = bulletCommentsMap[eid] ?: run {
                val pagesMap = mutableMapOf<Int, MutableList<BulletCommentBean>>()
                bulletCommentsMap[eid] = pagesMap
                pagesMap
            }
            val state = filmDetailRepository.getBulletCommentsList(queryMap)
            if (state is ResState.Success) {
                state.data?.let { data ->
                    if (data.isNotEmpty()) {
                        // Clears the cached keys for this request's range before regrouping; for
                        // page 1 and size 30 this removes keys 30 through 59, the end value
                        // included.
                        val start = page * size
                        val end = (page + 1) * size - 1
                        for (pageIndex in start..end) {
                            pagesMap.remove(pageIndex)
                        }
                        for (bulletComment in data) {
                            val currentPage = bulletComment.timepoint ?: continue
                            val bulletCommentList = pagesMap[currentPage] ?: run {
                                val bulletCommentList = mutableListOf<BulletCommentBean>()
                                pagesMap[currentPage] = bulletCommentList
                                bulletCommentList
                            }
                            bulletCommentList.add(bulletComment)
                        }
                    }
                }
            }
        },
        error = {
        },
        complete = {
        },
        false,
        false
    )

    /**
     * Builds the download row for one episode. For a moreLanguageFilm, the file name and title
     * combine the movie and episode titles, so Film and English give Film-English.mp4 and
     * Film-English. Otherwise the file is named after the episode and the title is the movie's.
     * movie.title, movieType, the episode list and duration must be non-null, or !! throws. Files
     * go under the app's external files directory in film/ followed by the movie title.
     */
    fun getDownloadEpisodeBean(
        context: FilmDetailActivity,
        videoBean: MovieResult.VideoBean,
        episodeBean: MovieResult.EpisodeBean, user: User, moreLanguageFilm: Boolean
    ): FilmEntity {
        val name = if (moreLanguageFilm) {
            "${movie.title!!}-${episodeBean.title}.mp4"
        } else {
            "${episodeBean.title}.mp4"
        }
        val title = if (moreLanguageFilm) {
            "${movie.title!!}-${episodeBean.title}"
        } else {
            movie.title!!
        }
        return FilmEntity(
            uid = user.uid,
            filmId = movie.id.toString(),
            type = movie.movieType!!,
            title = title,
            releaseDate = movie.publishTime.toString(),
            episodesTotal = movie.episodes?.size!!,
            size = videoBean.size,
            runtime = episodeBean.duration!!,
            countries = movie.countries,
            tags = movie.tags,
            coverUrl = movie.coverHorizontalImage,
            coverPortraitUrl = movie.coverVerticalImage,
            resolution = videoBean.resolution,
            episodeId = episodeBean.id.toString(),
            episodesNumber = episodeBean.number,
            fileName = name,
            filePath = "${context.getExternalFilesDir("")?.absolutePath}/film/${movie.title}/",
            fileID = UUID.randomUUID().toString(),
            downTaskId = movie.id.toString(),
        )
    }

    /**
     * Single-file variant: episodesTotal is 0, and runtime, episode id and number come from the
     * first episode, so the episode list needs at least one entry. The file is the movie title
     * plus .mp4, placed directly in film/.
     */
    fun getDownloadFilmBean(
        context: Context,
        videoBean: MovieResult.VideoBean,
        user: User,
    ): FilmEntity {
        return FilmEntity(
            uid = user.uid,
            filmId = movie.id.toString(),
            type = movie.movieType!!,
            title = movie.title!!,
            releaseDate = movie.publishTime.toString(),
            episodesTotal = 0,
            size = videoBean.size,
            runtime = movie.episodes?.get(0)?.duration!!,
            countries = movie.countries,
            tags = movie.tags,
            coverUrl = movie.coverHorizontalImage,
            coverPortraitUrl = movie.coverVerticalImage,
            resolution = videoBean.resolution,
            episodeId = movie.episodes!![0].id.toString(),
            episodesNumber = movie.episodes!![0].number,
            fileName = "${movie.title}.mp4",
            filePath = "${context.getExternalFilesDir("")?.absolutePath}/film/",
            fileID = UUID.randomUUID().toString()
        )
    }

    /**
     * The current episode, taken from episodeSelectedData.index. It is null when there is no list
     * or when the index is -1 or past the end.
     */
    val episode: MovieResult.EpisodeBean?
        get() {
            return movie.episodes?.let {
                val index = getEpisodeIndex()
                if (index in it.indices) {
                    return@let it[index]
                }
                return@let null
            }
        }

    fun getEpisodeIndex(): Int {
        return episodeSelectedData.index
    }

    /**
     * Skipped for guests. A successful answer posts exists, which must be non-null; errors show a
     * toast.
     */
    fun getFilmLibraryState(movieId: Long) {
        if (!isLogin()) {
            return
        }
        LogUtils.e("getFilmLibraryState")
        val packageName = AppUtils.getPackageName(DqApplication.instance)
        val body = LibraryStateBody(movieId.toString(), packageName)
        launch(
            block = {
                val state = filmLibraryRepository.getFilmLibraryState(body)
                if (state is ResState.Success) {
                    state.data?.let {
                        libraryLiveData.postValue(it.exists!!)
                    }
                } else if (state is ResState.Error) {
                    toastStr.postValue(state.exception.msg)
                }
            },
            error = {
            },
            complete = {
            },
            false
        )
    }

    val hasMainVideo: Boolean
        get() {
            val currentEpisodes = movie.episodes
            return !currentEpisodes.isNullOrEmpty()
        }

    /**
     * Maps 1 to liked and 0 to not liked. Any other value leaves likeLiveData unchanged.
     */
    fun getLikeState(movieId: Long) {
        if (!isLogin()) {
            return
        }
        val body = PersonalLikeBody(movieId)
        launch(
            block = {
                val state = personalHomeRepository.getLikeState(body)
                if (state is ResState.Success) {
                    state.data?.let {
                        when (it) {
                            0 -> likeLiveData.postValue(false)
                            1 -> likeLiveData.postValue(true)
                        }
                    }
                } else if (state is ResState.Error) {
                    toastStr.postValue(state.exception.msg)
                }
            },
            error = {
            },
            complete = {
            },
            false
        )
    }

    var mediaType = AppConfig.MEDIA_TYPE

    var album = 0L

    var adPlay = true

    /**
     * Loads up to 10 short_share config rows and prefixes each value with the share URL base. It
     * saves the four known keys and announces the update on share_config. Rows with other keys are
     * prefixed but not saved.
     */
    fun getShareSettingConfig() {
        launch(
            block = {
                val map = HashMap<String, String>()
                map["group"] = "short_share"
                map["page"] = "1"
                map["size"] = "10"
                val res = settingRepository.getConfigList(map)
                when (res) {
                    is ResState.Success -> {
                        res.data?.let { data ->
                            data.rows?.forEach {
                                it.value = ServerConfig.domain.createShareUrl() + it.value
                                when (it.key) {
                                    "shareActor" -> AppConfig.saveShareActor(it)
                                    "shareFilm" -> AppConfig.saveShareFilm(it)
                                    "shareApp" -> AppConfig.saveShareApp(it)
                                    "shareCategory" -> AppConfig.saveShareCateogry(it)
                                }
                            }
                            LiveEventBus.get("share_config", ShareSettingEvent::class.java)
                                .post(ShareSettingEvent(1))
                        }
                    }

                    is ResState.Error -> {
                        LogUtils.log("ResState.===" + res.exception)
                        toastStr.postValue(res.exception.msg)
                    }

                    else -> {
                    }
                }
            }, {}, {}, loading = false
        )
    }

    /**
     * When the player's position is positive, it updates the stored time to whole seconds, so
     * 125400 ms becomes 125. It changes and returns the shared object itself, not a copy.
     */
    fun getRealTimeEpisode(): EpisodeSelectedData {
        val currentPositionWhenPlaying = dpPlayer.currentPositionWhenPlaying
        if (currentPositionWhenPlaying > 0L) {
            episodeSelectedData.time = (currentPositionWhenPlaying / 1000).toInt()
        }
        return episodeSelectedData
    }

    /**
     * With three episodes, index 0 or 1 has a next episode and index 2 does not. The unselected -1
     * also returns false.
     */
    fun hasNextEpisode(): Boolean {
        val episodes = movie.episodes ?: return false
        val index = getEpisodeIndex()
        return index >= 0 && index < episodes.size - 1
    }

    /**
     * Selects the first episode whose id equals eid and posts it with seek as given. eid 0, an
     * empty list or no match returns false and changes nothing.
     */
    fun initEpisodeByAppoint(eid: Long, seek: Int): Boolean {
        if (eid != 0L && (movie.episodes?.size ?: 0) > 0) {
            var index = -1
            movie.episodes?.forEach {
                index++
                if (it.id != null && it.id == eid) {
                    episodeSelectedData = EpisodeSelectedData(index, eid, seek)
                    episodeLiveData.postValue(episodeSelectedData)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Restores a cast session only when castScreenFilm belongs to this movieId and the SDK still
     * has a connection. It reapplies the stored resolution and title, casts again from the stored
     * seek and posts gDetailCoverLiveData true. It then selects the stored episode with seek in
     * seconds, so 61000 ms gives 61.
     */
    fun initEpisodeByCastScreenState(): Boolean {
        if (castScreenFilm != null && movieId != 0L && movieId == castScreenFilm?.id) {
            val connectInfoList = LelinkSourceSDK.getInstance().connectInfos
            if (connectInfoList?.isNotEmpty() == true) {
                castScreenFilm?.let {
                    resolutionIndex = it.rIndex
                    dpPlayer.titleTextView.text = it.title
                    showCastScreen(null, it.title, it.seek)
                    gDetailCoverLiveData.postValue(true)

                    episodeSelectedData = EpisodeSelectedData(it.eIndex, it.eid, (it.seek / 1000).toInt())
                    episodeLiveData.postValue(episodeSelectedData)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Picks the starting episode from the newest local history row for this user and movie, but
     * only when nothing is selected yet. For a recent row, the stored index is used when that
     * episode's id still matches; otherwise the list is searched by id, and a row whose episode no
     * longer exists selects nothing. Rows older than seven days are deleted.
     */
    fun initEpisodeByHistory() {
        val episodes = movie.episodes
        if (episodes.isNullOrEmpty() || movie.id == null) {
            return
        }
        launch(
            block = {
                if (getEpisodeIndex() >= 0) {
                    initHistoryData.postValue(true)
                    return@launch
                }
                val myId = UserManager.getUser()?.uid ?: 0L
                val playerHistoryDao = AppDatabase.getInstance(DqApplication.getInstance())
                    .playerHistoryDao()
                playerHistoryDao.queryLatest(myId, movieId)?.let {
                    if (isHistoryExpired(it.updateTime)) {
                        var targetIndex = -1
                        // Checks the stored index against a list that may have become shorter
                        // before reading from it.
                        if (it.index < episodes.size) {
                            if (episodes[it.index].id == it.eid) {
                                targetIndex = it.index
                            }
                        }
                        if (targetIndex < 0) {//出现集数混乱情况
                            for ((index, episodesBean) in episodes.withIndex()) {
                                if (episodesBean.id == it.eid) {
                                    targetIndex = index
                                    break
                                }
                            }
                        }
                        if (targetIndex >= 0) {
                            episodeSelectedData = EpisodeSelectedData(targetIndex, it.eid, it.playTime)
                            episodeLiveData.postValue(episodeSelectedData)
                        }
                    } else {
                        playerHistoryDao.delete(it)
                    }
                }
                initHistoryData.postValue(true)
            }, {}, {}, loading = false, false
        )
    }

    fun isSkipBegin(): Boolean {
        return MMKVUtils.defaultMMKV().getBoolean(SKIP_BEGIN + movie.id, false)
    }

    fun isSkipEnd(): Boolean {
        return MMKVUtils.defaultMMKV().getBoolean(SKIP_END + movie.id, false)
    }

    /**
     * Guests go to one-key login. Otherwise the like shows immediately and is reverted on an error
     * result or exception. movie.id must be non-null.
     */
    fun like(context: Activity) {
        if (!isLogin()) {
            val loginModel = LoginModelModel.getInstance()
            loginModel.oneKeyLogin(context)
            return
        }
        UMEventUtil.FilmDetailActivityEvent(3)
        likeLiveData.postValue(true)
        val body =
            PersonalLikeBody(movieId = movie.id!!)
        launch(
            block = {
                val res = personalHomeRepository.setFilmLike(body)
                when (res) {
                    is ResState.Success -> {
                        toastCenterStr.postValue(context.getString(R.string.add_my_like))
                    }

                    is ResState.Error -> {
                        toastStr.postValue(res.exception.msg)
                        likeLiveData.postValue(false)
                    }

                    else -> {}
                }
            },
            error = { likeLiveData.postValue(false) }, {}, loading = false
        )
    }

    /**
     * Toggles based on the last known state. A null value counts as not liked and calls like.
     */
    fun likeClick(context: FilmDetailActivity) {
        if (likeLiveData.value == true) {
            cancelLike(context)
        } else {
            like(context)
        }
    }

    /**
     * Switches resolution; a position at or past the size of the player's URL map falls back to 0.
     * The chosen video becomes the only selected one and its URL is fetched through the cache. On
     * the main thread, the preview is cached before onChangeClarityUpdate switches the source.
     */
    fun onChangeClarity(position: Int) {
        resolutionIndex = position

        val dataSource = dpPlayer.jzDataSource
        if (position >= (dataSource?.urlsMap?.size ?: 0)) {
            resolutionIndex = 0
        }
        val episodeBean = episode ?: return
        episodeBean.id ?: return
        val videosBean = episodeBean.videos
        if (videosBean.isNullOrEmpty()) return
        // The return inside apply leaves onChangeClarity itself, after every isSelected flag has
        // already been cleared.
        videosBean[this.resolutionIndex!!].apply {
            videosBean.forEach {
                it.isSelected = false
            }
            resolutionDescription ?: return
            isSelected = true
        }

        val playResolution = videosBean[resolutionIndex!!]
        launch({
            val videoRes = getVideo(movie.id!!, episodeBean.id!!, playResolution.resolution)
            when (videoRes) {
                is ResState.Success -> {
                    val videoData = videoRes.data
                    val videoUrl = videoData?.videoUrl
                    if (!videoUrl.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            iMediaController.cachePreview()

                            onChangeClarityUpdate(videoUrl, playResolution, videoRes)
                        }
                    }
                }
                is ResState.Error -> {
                    LogUtils.d("loadProjectTree: ResState.===" + videoRes.exception)
                    toastStr.postValue(videoRes.exception.msg)
                }
            }
        }, {
        }, {
        })
    }

    /**
     * Guests go to one-key login; for others it broadcasts true on movie_comment_btn_click.
     */
    fun openComment(context: FilmDetailActivity) {
        val isLogin = isLogin()
        if (!isLogin) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        LiveEventBus.get<Boolean>("movie_comment_btn_click").post(true)
    }

    /**
     * JvmOverloads generates Java overloads for the default arguments. The episode is selected and
     * the player's next state refreshed before the coroutine runs, because calcSeek and
     * getVideoUrlAndPlay read the selection through episode. A null index keeps the current
     * selection.
     */
    @JvmOverloads
    fun playEpisode(index: Int? = null, seek: Long = 0, isReplay: Boolean = false) {
        changeEpisode(index, seek)
        dpPlayer.checkNext()
        launch({
            val seekPosition = calcSeek(seek, isReplay)
            getVideoUrlAndPlay(seekPosition, isReplay)
        }, {
        }, {
        }, false)
    }

    /**
     * Plays the next index from 0, or returns false at the last episode.
     */
    fun playNextEpisode(): Boolean {
        if (!hasNextEpisode()) return false
        val index = getEpisodeIndex() + 1
        playEpisode(index)
        return true
    }

    /**
     * Stopping adds the time since watchTimeStart to watchTime. Resuming restarts the interval and
     * runs the armed skip-prompt callback.
     */
    fun playerStopState(stop: Boolean) {
        isPlayerStop = stop
        LogUtils.e("playerStopState===$stop")
        if (stop) {
            watchTime += System.currentTimeMillis() - watchTimeStart
        } else {
            watchTimeStart = System.currentTimeMillis()
        }
        if (!stop) {
            onPlayListener?.invoke()
        }
    }

    fun playTrailer(seek: Long, isReplay: Boolean, muteState: Int? = null) {
        getTrailerPlayUrl(seek, isReplay, muteState)
    }

    /**
     * Replaces an existing single-file download. The animation and a download_view_state value of
     * 1 come first. Then the old record is deleted, a new entity is built and the URL is fetched;
     * on success the row is inserted and the service started.
     */
    fun resetDownloadFilm(context: Context, it: DownloadFileBean) {
        val containerLayout: ViewGroup = it.containerLayout!!
        PlayAnimationUtil.playDownloadAnimation(
            context,
            containerLayout,
            it.avatar,
            it.imgDownload
        )
        LiveDataBus.get().with("download_view_state", Int::class.java).postValue(1)
        launch({
            downloadRepository.delete(context, it.film)
            AppLogger.e("${it.film.localPath}${it.film.localFileName}")
            val userBean: User = UserManager.getUser()
            val entity = this.getDownloadFilmBean(context, it.videoBean, userBean)
            val res = downloadFilm(it.videoBean)
            when (res) {
                is ResState.Success -> {
                    val videoBean = res.data ?: return@launch
                    val dao = AppDatabase.getInstance(DqApplication.getInstance()).filmEntityDao()
                    dao.insert(entity)
                    DownloadService.start(context, videoBean.videoUrl!!, entity)
                }
                is ResState.Error -> {
                    LogUtils.d("loadProjectTree: ResState.===${res.exception}")
                    toastStr.postValue(res.exception.msg)
                }
            }
        }, {
        }, {
        })
    }

    /**
     * Episode version of resetDownloadFilm. it.episodeBean must be non-null, and the new entity
     * follows the current moreLanguageFilm naming.
     */
    fun resetDownloadEpisode(context: FilmDetailActivity, it: DownloadFileBean) {
        val containerLayout: ViewGroup = it.containerLayout!!
        PlayAnimationUtil.playDownloadAnimation(
            context,
            containerLayout,
            it.avatar,
            it.imgDownload
        )
        LiveDataBus.get().with("download_view_state", Int::class.java).postValue(1)
        val user: User = UserManager.getUser()
        launch({
            downloadRepository.delete(context, it.film)
            AppLogger.e("${it.film.localPath}${it.film.localFileName}")
            val entity = this.getDownloadEpisodeBean(
                context,
                it.videoBean,
                it.episodeBean!!,
                user,
                moreLanguageFilm
            )
            val res = downloadEpisode(it.videoBean, it.episodeBean!!)
            when (res) {
                is ResState.Success -> {
                    val videoBean = res.data ?: return@launch
                    val dao = AppDatabase.getInstance(DqApplication.getInstance()).filmEntityDao()
                    dao.insert(entity)
                    DownloadService.start(context, videoBean.videoUrl!!, entity)
                }
                is ResState.Error -> {
                    LogUtils.d("loadProjectTree: ResState.===${res.exception}")
                    toastStr.postValue(res.exception.msg)
                }
            }
        }, {
        }, {
        })
    }

    /**
     * Trailer positions are never saved. Otherwise the position goes to the local table and, for
     * logged-in users, to the server.
     */
    fun saveWatchHistory(currentPosition: Int) {
        if (!isTrailer) {
            saveToLocal(currentPosition)
            saveToServer(currentPosition)
        }
    }

    /**
     * Sets the download state of each episode for the picker, or only refreshes those states when
     * isPlay is true. Every episode and video state is first reset to 0 and then matched against
     * local download rows: row state 0 gives 3, and states 1, 2 or 3 give 2. Types 1 and 3 mark
     * episodes. Type 2 marks episodes for a moreLanguageFilm; otherwise it marks only the first
     * episode's videos whose resolution matches the saved film.
     */
    fun selectDownload(context: FilmDetailActivity, isPlay: Boolean) {
        if (!isLogin()) {
            toastStr.value = context.getString(R.string.download_login_tip)
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        //有状态 下载中 已下载 一些置灰
        var episodes = movie.episodes
        if (episodes.isNullOrEmpty()) {
            if (!isPlay) {
                toastStr.postValue(context.getString(R.string.download_empty))
            }
            return
        }
        episodes.forEach {
            it.state = 0
            val videos = it.videos
            if (!videos.isNullOrEmpty()) {
                videos.forEach { video ->
                    video.state = 0
                }
            }
        }
        when (movie.movieType) {
            1, 3 -> {
                if (!isPlay) {
                    varietyShowType = movie.movieType == 3
                    if (!isLogin()) {
                        episodesDownloadLiveData.value = episodes as MutableList<MovieResult.EpisodeBean>
                        return
                    }
                }
                launch({
                    val localDownload =
                        downloadRepository.getEpisodeAll(context, movie.id.toString())

                    episodes.forEach {
                        localDownload.forEach { download ->
                            if (it.id.toString() == download.episodeId) {
                                when (download.state) {
                                    0 -> {
                                        it.state = 3
                                    }
                                    1, 2, 3 -> {
                                        it.state = 2
                                    }
                                }
                            }
                        }
                    }
                    if (!isPlay) {
                        episodesDownloadLiveData.postValue(episodes as MutableList<MovieResult.EpisodeBean>)
                    }
                }, {
                }, {
                })
            }
            2 -> {
                //电影
                if (isPlay || isLogin()) {
                    if (moreLanguageFilm) {
                        launch({
                            val localDownload =
                                downloadRepository.getEpisodeAll(context, movie.id.toString())
                            episodes.forEach {
                                localDownload.forEach { download ->
                                    if (it.id.toString() == download.episodeId) {
                                        when (download.state) {
                                            0 -> {
                                                it.state = 3
                                            }
                                            1, 2, 3 -> {
                                                it.state = 2
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isPlay) {
                                filmDownloadLiveData.postValue(episodes as MutableList<MovieResult.EpisodeBean>)
                            }
                        }, {
                        }, {
                        })
                        return
                    }
                    launch({
                        val user = UserManager.getUser()
                        val download = downloadRepository.getFilm(
                            context,
                            user.uid,
                            movie.id.toString()
                        )

                        //单部电影 只关注 第一集
                        episodes[0].videos?.forEach {
                            if (it.resolution == download?.resolution) {
                                when (download?.state) {
                                    0 -> {
                                        it.state = 3
                                    }
                                    1, 2, 3 -> {
                                        it.state = 2
                                    }
                                }
                            }
                        }
                        if (!isPlay) {
                            filmDownloadLiveData.postValue(episodes as MutableList<MovieResult.EpisodeBean>)
                        }

                    }, {
                    }, {
                    })
                } else {
                    filmDownloadLiveData.value = episodes as MutableList<MovieResult.EpisodeBean>
                }
            }
        }
    }

    /**
     * Removes the movie from the library when it is currently added, and adds it otherwise. A null
     * state counts as not added.
     */
    fun selectLibState(context: Activity) {
        return if (libraryLiveData.value == true) {
            deleteFilmLibraryState(context)
        } else {
            addLibrary(context)
        }
    }

    /**
     * Sends text at time for the current episode. The result is ignored, and nothing is sent when
     * no episode is selected.
     */
    fun sendBulletComment(text: String, time: Long) {

        launch({
            episode?.id?.let {
                val sendBulletCommentBody = SendBulletCommentBody(
                    text,
                    it.toLong(),
                    time
                )
                filmDetailRepository.sendBulletComment(sendBulletCommentBody)
            }
        }, {
        }, {
        }, false)
    }

    /**
     * Only updates an existing record. With none recorded, it does nothing.
     */
    fun setCastScreenFilmTime(time: Long) {
        castScreenFilm?.seek = time
    }

    var castScreenFilmList: MutableList<CastScreenFilm> = mutableListOf()

    /**
     * Snapshot stored by showCastScreen. rIndex may be null, and seek is in milliseconds and is
     * kept current by setCastScreenFilmTime.
     */
    data class CastScreenFilm(
        val id: Long, //影片id
        val title: String?,
        val eIndex: Int, //集数
        val eid: Long, //episodeId
        val rIndex: Int?, //分辨率
        var seek: Long
    )

    /**
     * Ticks every second, starting immediately. timeNum counts down from 30 to 0, and the tick
     * that finds it at 0 launches FilmDetailViewModelStartTiming1Run1 and resets it. The first run
     * therefore comes on the 31st tick, about 30 seconds in, and later runs every 31 ticks.
     */
    fun startTiming() {
        timer = Timer()
        val timingTask = object : TimerTask() {
            override fun run() {
                if (timeNum <= 0) {
                    viewModelScope.launch {
                        FilmDetailViewModelStartTiming1Run1(this@FilmDetailViewModel)(this)
                    }
                    timeNum = 30
                } else {
                    timeNum--
                }
            }
        }
        task = timingTask
        timer?.schedule(timingTask, 0, 1000)
    }

    /**
     * Cancels the timer and task and sets both watch-time counters to 0, so the next session
     * starts counting from zero.
     */
    fun stopTimer() {
        LogUtils.e("stopTimer===")
        timer?.cancel()
        timer = null
        task?.cancel()
        task = null
        watchTime = 0
        watchTimeStart = 0
    }

    /**
     * When resumed, it starts a new interval. Otherwise it adds the time since watchTimeStart to
     * watchTime.
     */
    fun watchTimePause() {
        LogUtils.e("watchTimePause===${watchTime}")
        if (isResumed == true) {
            watchTimeStart = System.currentTimeMillis()
        } else {
            watchTime += System.currentTimeMillis() - watchTimeStart
        }
    }

    /**
     * Text and display time in milliseconds for showPlayerToastLiveData; scheduleSkipBegin passes
     * 6000.
     */
    data class PlayerToastInfo(
        val text: SpannableStringBuilder,
        val time: Long
    )

    /**
     * 获取影片详情
     */
    fun getMovie(movieId: String) {
        /**
         * Posts false before loading and true from the completion callback. Failures are passed to
         * handleMovieError.
         */
        skeletonViewLiveData.postValue(false)
        launch({ loadMovie(movieId) }, { handleMovieError(it) }, { skeletonViewLiveData.postValue(true) }, false)
    }

    /**
     * Single-file download URL: always the first episode at videoBean's resolution, through the
     * logged-in request and its cache.
     */
    private suspend fun downloadFilm(videoBean: MovieResult.VideoBean): ResState<VideoBean> {
        return getVideoLogin(movie.id, movie.episodes!![0].id, videoBean.resolution)
    }
}
