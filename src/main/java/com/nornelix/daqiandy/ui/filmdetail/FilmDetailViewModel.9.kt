package com.nornelix.daqiandy.ui.filmdetail

import android.content.Context
import android.view.ViewGroup
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.DownloadFileBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.utils.AppLogger
import com.nornelix.daqiandy.utils.PlayAnimationUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nornelix.base.user.UserManager

class FilmDetailViewModel : BaseViewModel() {

    private var onPlayListener: (() -> Unit)? = null
    private var watchTime: Long = 0
    private var watchTimeStart: Long = 0
    protected var isPlayerStop: Boolean = true

    private var resolutionIndex: Int? = null

    fun onChangeClarity(position: Int) {
        resolutionIndex = position

        val dataSource = dpPlayer.jzDataSource
        // An index past the player's URL count falls back to 0. With no data source the count is
        // 0, so every position becomes 0.
        if (position >= (dataSource?.urlsMap?.size ?: 0)) {
            resolutionIndex = 0
        }
        val episodeBean = getEpisode() ?: return
        episodeBean.id ?: return
        val videosBean = episodeBean.videos
        if (videosBean.isNullOrEmpty()) return
        // Every entry is deselected first, so a null resolutionDescription returns with none
        // selected and no request sent.
        videosBean[this.resolutionIndex!!].apply {
            videosBean.forEach {
                it.selected = false
            }
            resolutionDescription ?: return
            selected = true
        }

        val playResolution = videosBean[resolutionIndex!!]
        launch({
            val videoRes = getVideo(movie.id!!, episodeBean.id!!, playResolution.resolution)
            when (videoRes) {
                is ResState.Success -> {
                    val videoData = videoRes.data
                    val videoUrl = videoData?.videoUrl
                    if (!videoUrl.isNullOrEmpty()) {
                        // The preview cache and the clarity switch run on the main thread. The
                        // preview is cached before the URL changes.
                        withContext(Dispatchers.Main) {
                            iMediaController.cachePreview()

                            changeClarity(videoUrl, playResolution)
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

    fun openComment(context: FilmDetailActivity) {
        val isLogin = isLogin()
        // Without login the one-key login opens and the comment event is not posted.
        if (!isLogin) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        LiveEventBus.get("movie_comment_btn_click").post(true)
    }

    @JvmOverloads
    fun playEpisode(index: Int?, seek: Long = 0, isReplay: Boolean = false) {
        // The episode switch and the next-episode check run at once. Seek and URL lookup follow in
        // a coroutine.
        changeEpisode(index, seek)
        dpPlayer.checkNext()
        launch({
            val seekPosition = calcSeek(seek, isReplay)
            getVideoUrlAndPlay(seekPosition, isReplay)
        }, {
        }, {
        }, false)
    }

    fun playNextEpisode(): Boolean {
        // With no next episode nothing changes and false tells the caller.
        if (!hasNextEpisode()) return false
        val index = episodeIndex + 1
        playEpisode(index)
        return true
    }

    /**
     * Watch time builds up only across play periods. For example, a start at 1000 ms and a stop at
     * 4000 ms adds 3000 ms.
     */
    fun playerStopState(stop: Boolean) {
        isPlayerStop = stop
        LogUtils.e("playerStopState===$stop")
        if (stop) {
            watchTime += System.currentTimeMillis() - watchTimeStart
        } else {
            watchTimeStart = System.currentTimeMillis()
        }
        // The listener fires only when playback resumes, never on stop.
        if (!stop) {
            onPlayListener?.invoke()
        }
    }

    fun playTrailer(seek: Long, isReplay: Boolean, muteState: Int?) {
        getTrailerPlayUrl(seek, isReplay, muteState)
    }

    fun resetDownloadFilm(context: Context, it: DownloadFileBean) {
        val containerLayout: ViewGroup = it.containerLayout!!
        PlayAnimationUtil.playDownloadAnimation(
            context,
            containerLayout,
            it.avatar,
            it.imgDownload
        )
        // The animation and view-state post run before the request, whatever its result.
        LiveDataBus.get().with("download_view_state", Int::class.java).postValue(1)
        launch({
            // The old record is deleted before the new request. On error it is not restored.
            downloadRepository.delete(context, it.film)
            AppLogger.e("${it.film.localPath}${it.film.localFileName}")
            val userBean: User = UserManager.getUser()
            val entity = this.getDownloadFilmBean(context, it.videoBean, userBean)
            val res = downloadFilm(it.videoBean)
            when (res) {
                is ResState.Success -> {
                    // Null data ends the coroutine with no insert, no download and no toast.
                    val videoBean = res.data ?: return@launch
                    val dao = AppDatabase.getInstance(DqApplication.getInstance()).filmEntityDao()
                    // The entity is stored before the download service starts, and only on
                    // success.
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

    companion object
}
