package com.nornelix.daqiandy.ui.filmdetail

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.DownloadFileBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nornelix.base.user.UserManager

class FilmDetailViewModel : BaseViewModel() {
    val appModuleLiveData = MutableLiveData<Boolean>()
    val actorsLiveData = MutableLiveData<List<MovieResult.ActorBean>>()

    companion object

    fun downloadEpisodes(
        context: FilmDetailActivity,
        videoBean: MovieResult.VideoBean,
        episodeBean: MovieResult.EpisodeBean,
        containerLayout: FrameLayout,
        avatar: ImageView,
        imgDownload: ImageView
    ) {
        // Without a login nothing is queued: a toast is shown and the one-key login flow is opened
        // instead.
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
                    // A record is kept only when this local-file check passes; otherwise it is
                    // deleted below and the download starts fresh.
                    if (judeLocalFile(context, downloadEntity)) {
                        // A finished record (state 0) at a different resolution opens a dialog so
                        // the user can choose, instead of downloading again.
                        if (downloadEntity.state == 0 && downloadEntity.resolution != videoBean.resolution) {
                            //显示Dialog
                            val downloadFileBean = DownloadFileBean(
                                videoBean, containerLayout,
                                avatar, imgDownload, downloadEntity, episodeBean
                            )
                            showDialogLiveData.postValue(downloadFileBean)
                        } else {
                            // Any state other than 0 posts the "task exists" message.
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

                // The views are updated on the main dispatcher.
                withContext(Dispatchers.Main){
                    context.downloadEpisodeUi(
                        containerLayout,
                        avatar,
                        imgDownload
                    )
                }
                val filmBean = getDownloadEpisodeBean(context, videoBean, episodeBean, user, moreLanguageFilm)

                when (val result = downloadEpisode(videoBean, episodeBean)) {
                    is ResState.Success -> {
                        // A null payload ends quietly, with no record, no service start and no
                        // toast.
                        val it = result.data ?: return@launch
                        val filmEntityDao = AppDatabase.getInstance(DqApplication.instance).filmEntityDao()
                        // The record is inserted before the download service is started.
                        filmEntityDao.insert(filmBean)
                        // This throws if the response has no videoUrl.
                        DownloadService.start(context, it.videoUrl!!, filmBean)
                        // The notification is sent only when both the movie id and the episode id
                        // are non-null.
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
                context.downloadFilmUi(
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

    fun getAppModuleVisible() {
        // The setting is read once into a local. If it is null, a fetch is started, but this call
        // does not see the result, so the flags stay unchanged until the next call.
        var app: AppModuleBean? = AndroidHttpConfig.appModuleSetting
        if (null == app) {
            getAppModuleSetting()
        }
        if (app != null) {
            // The flags are only ever set to true here and never reset, so an earlier true
            // survives a later setting without the id.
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
}
