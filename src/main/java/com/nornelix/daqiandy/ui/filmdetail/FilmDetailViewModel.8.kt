package com.nornelix.daqiandy.ui.filmdetail

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.MMKVUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.DownloadFileBean
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.event.ShareSettingEvent
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.requestBody.PersonalLikeBody
import com.nornelix.daqiandy.room.AppDatabase
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Timer
import java.util.TimerTask
import com.nornelix.base.user.UserManager

class FilmDetailViewModel : BaseViewModel() {
    var isCastScreen: Boolean = false        //是否开启投屏
    var resolutionIndex: Int? = null     //分辨率角标
    var isTrailer = false   //是否是预览资源
    var isPreview: Boolean? = null//用户类型(是否是预览资源用户)

    var isResumed: Boolean? = null
    var videoSize: Long? = null
    var varietyShowType: Boolean = false//综艺分页显示类型
    var recommendLiveData = MutableLiveData<ArrayList<MovieResult.MovieBean>>()
    var showDialogLiveData = MutableLiveData<DownloadFileBean>()
    var showPlayerToastLiveData = MutableLiveData<PlayerToastInfo>()
    var skeletonViewLiveData = MutableLiveData<Boolean>()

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
                                // Each row's value is turned into a full share link by prefixing
                                // the share domain, so the saved configs hold complete links.
                                it.value = ServerConfig.domain.createShareUrl() + it.value
                                when (it.key) {
                                    "shareActor" -> AppConfig.saveShareActor(it)
                                    "shareFilm" -> AppConfig.saveShareFilm(it)
                                    "shareApp" -> AppConfig.saveShareApp(it)
                                    "shareCategory" -> AppConfig.saveShareCateogry(it)
                                }
                            }
                            // Posted only after every row is saved, so listeners read the new
                            // share settings; nothing is posted when the data is null.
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
            }, {}, {}, isShowLoading = false
        )
    }

    private var episodeSelectedData: EpisodeSelectedData
    var timer: Timer? = null
    var task: TimerTask? = null
    var timeNum = 0
    var resetSpeedListLiveData = MutableLiveData<Boolean>()

    var movieId = 0L

    fun getRealTimeEpisode(): EpisodeSelectedData {
        val currentPositionWhenPlaying = dpPlayer.currentPositionWhenPlaying
        if (currentPositionWhenPlaying > 0L) {
            // The player position is in milliseconds and is stored as whole seconds, e.g. 65432 ms
            // becomes 65. A position of 0 keeps the previously stored time.
            episodeSelectedData.time = (currentPositionWhenPlaying / 1000).toInt()
        }
        return episodeSelectedData
    }

    fun hasNextEpisode(): Boolean {
        val episodes = movie.episodes ?: return false
        val index = episodeIndex
        // The last episode has no next one, e.g. with 10 episodes index 9 gives false. Index -1
        // (nothing selected) also gives false.
        return index >= 0 && index < episodes.size - 1
    }

    /**
     * An eid of 0 or an empty episode list never selects anything. The first episode whose id
     * matches wins.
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

    fun initEpisodeByCastScreenState(): Boolean {
        // castScreenFilm lives in the companion object and outlives this ViewModel. It is restored
        // only for the same movie and only while a cast connection exists.
        if (castScreenFilm != null && movieId != 0L && movieId == castScreenFilm?.id) {
            val connectInfoList = LelinkSourceSDK.getInstance().connectInfos
            if (connectInfoList?.isNotEmpty() == true) {
                castScreenFilm?.let {
                    resolutionIndex = it.rIndex
                    dpPlayer.titleTextView.text = it.title
                    showCastScreen(null, it.title, it.seek)
                    gDetailCoverLiveData.postValue(true)

                    // Cast seek is in milliseconds, but the episode selection keeps seconds.
                    episodeSelectedData = EpisodeSelectedData(it.eIndex, it.eid, (it.seek / 1000).toInt())
                    episodeLiveData.postValue(episodeSelectedData)
                    return true
                }
            }
        }
        return false
    }

    fun initEpisodeByHistory() {
        val episodes = movie.episodes
        if (episodes.isNullOrEmpty() || movie.id == null) {
            return
        }
        launch(
            block = {
                if (episodeIndex >= 0) {
                    initHistoryData.postValue(true)
                    return@launch
                }
                val myId = UserManager.getUser()?.uid ?: 0L
                val playerHistoryDao = AppDatabase.getInstance(DqApplication.getInstance())
                    .playerHistoryDao()
                playerHistoryDao.queryLatest(myId, movieId)?.let {
                    // When isHistoryExpired returns true the record is used; otherwise it is
                    // deleted.
                    if (isHistoryExpired(it.updateTime)) {
                        var targetIndex = -1
                        // The stored index is trusted only if the episode at that index still has
                        // the stored id. Otherwise the list is searched by id.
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
                        // If no episode matches the stored id, the current selection is left
                        // unchanged.
                        if (targetIndex >= 0) {
                            episodeSelectedData = EpisodeSelectedData(targetIndex, it.eid, it.playTime)
                            episodeLiveData.postValue(episodeSelectedData)
                        }
                    } else {
                        playerHistoryDao.delete(it)
                    }
                }
                initHistoryData.postValue(true)
            }, {}, {}, isShowLoading = false, false
        )
    }


    private val SKIP_BEGIN: String//跳过片头
    private val SKIP_END: String//跳过片尾

    fun isSkipBegin(): Boolean {
        // Stored per movie: the key is the prefix followed by the movie id.
        return MMKVUtils.defaultMMKV().getBoolean(SKIP_BEGIN + movie.id, false)
    }

    fun isSkipEnd(): Boolean {
        return MMKVUtils.defaultMMKV().getBoolean(SKIP_END + movie.id, false)
    }

    //点赞或取消点赞
    var likeLiveData = MutableLiveData<Boolean>()

    fun like(context: Activity) {
        // Not logged in: start the login flow and send no request.
        if (!isLogin()) {
            val loginModel = LoginModelModel.getInstance()
            loginModel.oneKeyLogin(context)
            return
        }
        UMEventUtil.FilmDetailActivityEvent(3)
        // Shown as liked before the request. It is reset to false on an error result or a thrown
        // error.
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
            error = { likeLiveData.postValue(false) }, {}, isShowLoading = false
        )
    }

    fun likeClick(context: FilmDetailActivity) {
        // A null value counts as not liked, so a click sends a like.
        if (likeLiveData.value == true) {
            cancelLike(context)
        } else {
            like(context)
        }
    }

    companion object {
        private var castScreenFilm: CastScreenFilm? = null
    }
}
