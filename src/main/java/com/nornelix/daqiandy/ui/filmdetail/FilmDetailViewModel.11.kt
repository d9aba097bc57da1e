package com.nornelix.daqiandy.ui.filmdetail

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.DownloadFileBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.MovieResult.MovieBean
import com.nornelix.daqiandy.bean.VideoBean
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class FilmDetailViewModel : BaseViewModel() {

    var isResumed: Boolean? = null
    var isTrailer: Boolean = false
    private var watchTime: Long = 0L
    private var watchTimeStart: Long = 0L
    var task: TimerTask? = null
    var timer: Timer? = null
    var timeNum: Int = 0
    //用来记录当前播放分辨率
    var resolutionIndex: Int? = null
    //是否为试看
    var isPreview: Boolean? = null
    var videoSize: Long? = null
    var movieLiveData: MutableLiveData<MovieBean> = MutableLiveData()
    var resetSpeedListLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var showPlayerToastLiveData: MutableLiveData<PlayerToastInfo> = MutableLiveData()
    var recommendLiveData: MutableLiveData<ArrayList<MovieBean>> = MutableLiveData()
    var showDialogLiveData: MutableLiveData<DownloadFileBean> = MutableLiveData()
    var playPreviewToastLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var skeletonViewLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var varietyShowType = false

    var castScreenFilmList: MutableList<CastScreenFilm> = mutableListOf()

    data class CastScreenFilm(
        val id: Long, //影片id
        val title: String?,
        val eIndex: Int, //集数
        val eid: Long, //episodeId
        val rIndex: Int?, //分辨率
        var seek: Long
    )

    /**
     * Ticks every 1000 ms from the first run. When timeNum is 0 or less, startTimingRun is
     * launched on viewModelScope and timeNum is reset to 30. The counter then takes 30 ticks to
     * fall back to 0, so the run repeats about every 31 seconds. timeNum is changed on the Timer's
     * thread.
     */
    fun startTiming() {
        timer = Timer()
        val timingTask = object : TimerTask() {
            override fun run() {
                if (timeNum <= 0) {
                    viewModelScope.launch {
                        startTimingRun(this@FilmDetailViewModel)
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
     * Cancels both the timer and the task, and clears the accumulated watch time.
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
     * When isResumed is true this marks the start time. Otherwise it adds the time elapsed since
     * that mark, so a start at 10000 ms and a pause at 25000 ms adds 15000 ms to watchTime.
     */
    fun watchTimePause() {
        LogUtils.e("watchTimePause===${watchTime}")
        if (isResumed == true) {
            watchTimeStart = System.currentTimeMillis()
        } else {
            watchTime += System.currentTimeMillis() - watchTimeStart
        }
    }

    data class PlayerToastInfo(
        val text: SpannableStringBuilder,
        val time: Long
    )

    companion object {
        const val EPISODE_ID = "episode_id"
        const val FILM_ID = "film_id"
        const val MOVIE_TITLE = "movie_title"
    }

    /**
     * 获取影片详情
     */
    fun getMovie(movieId: String) {
        // Posts false before the request starts; the last block passed to launch posts true.
        skeletonViewLiveData.postValue(false)
        launch({ getMovie1(movieId, this) }, { getMovie2() }, { skeletonViewLiveData.postValue(true) }, false)
    }

    private suspend fun downloadFilm(videoBean: MovieResult.VideoBean): ResState<VideoBean> {
        // Always uses the first episode. This throws if episodes is null.
        return getVideoLogin(movie.id, movie.episodes!![0].id, videoBean.resolution)
    }
}
