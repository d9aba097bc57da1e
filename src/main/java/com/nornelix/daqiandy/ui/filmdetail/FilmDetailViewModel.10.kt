package com.nornelix.daqiandy.ui.filmdetail

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.requestBody.SendBulletCommentBody
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.nornelix.base.user.UserManager

class FilmDetailViewModel : BaseViewModel() {

    var appModuleLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var movieId = 0L

    var isCastScreen = false

    var moduleStopPlay = false

    var moduleDownloadFunc = false

    var episodeLiveData: MutableLiveData<EpisodeSelectedData> = MutableLiveData()
    var initHistoryData: MutableLiveData<Boolean> = MutableLiveData()

    var filmDownloadLiveData: MutableLiveData<List<MovieResult.EpisodeBean>> = MutableLiveData()

    var moreLanguageFilm = false

    //多部电视剧
    var episodesDownloadLiveData: MutableLiveData<List<MovieResult.EpisodeBean>> = MutableLiveData()

    private var varietyShowType = false

    lateinit var movie: MovieResult.MovieBean

    var actorsLiveData: MutableLiveData<List<MovieResult.ActorBean>> = MutableLiveData()

    /**
     * Trailers are never saved to history. Everything else is saved both locally and on the
     * server.
     */
    fun saveWatchHistory(currentPosition: Int) {
        if (!isTrailer) {
            saveToLocal(currentPosition)
            saveToServer(currentPosition)
        }
    }

    fun selectDownload(context: FilmDetailActivity, isPlay: Boolean) {
        if (!isLogin()) {
            toastStr.value = context.getString(R.string.download_login_tip)
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        //有状态 下载中 已下载 一些置灰
        var episodes = movie.episodes
        if (episodes.isNullOrEmpty()) {
            // When called for playback, an empty episode list fails silently instead of showing a
            // toast.
            if (!isPlay) {
                toastStr.postValue(context.getString(R.string.download_empty))
            }
            return
        }
        // Every episode and video state is reset to 0 first, so marks left by an earlier call
        // don't persist when a download has since been removed.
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
                    // Type 3 is flagged as a variety show before the list is shown. Playback calls
                    // leave the flag unchanged.
                    varietyShowType = movie.movieType == 3
                    if (!isLogin()) {
                        episodesDownloadLiveData.value = episodes as MutableList<MovieResult.EpisodeBean>
                        return
                    }
                }
                launch({
                    val localDownload =
                        getDownloadRepository().getEpisodeAll(context, movie.id.toString())

                    episodes.forEach {
                        // Matching is done on the string form of the episode id, because the
                        // stored download keeps episodeId as text.
                        localDownload.forEach { download ->
                            if (it.id.toString() == download.episodeId) {
                                // A local download state of 0 maps to episode state 3, and states
                                // 1 to 3 map to 2. Any other value leaves the reset 0 in place.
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
                    // During playback only the states are updated in place. The download list is
                    // posted only when the user opened download selection.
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
                    // A film with several languages is matched per episode like a series. The
                    // return below keeps the single-film path from also running.
                    if (moreLanguageFilm) {
                        launch({
                            val localDownload =
                                getDownloadRepository().getEpisodeAll(context, movie.id.toString())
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
                        val download = getDownloadRepository().getFilm(
                            context,
                            user.uid,
                            movie.id.toString()
                        )

                        //单部电影 只关注 第一集
                        episodes[0].videos?.forEach {
                            // If no film download is stored, nothing matches a non-null
                            // resolution, and the state stays 0.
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

    fun selectLibState(context: Activity) {
        // This toggles the library entry: it is removed when it is currently added, and added
        // otherwise.
        return if (libraryLiveData.value == true) {
            deleteFilmLibraryState(context)
        } else {
            addLibrary(context)
        }
    }

    var gDetailCoverLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var hidePlayerToastLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var libraryLiveData: MutableLiveData<Boolean> = MutableLiveData()

    // 点赞状态
    var likeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** 视频播放 */

    lateinit var dpPlayer: DetailPlayer

    private var isTrailer = false

    var changeClarityLiveData: MutableLiveData<String> = MutableLiveData()

    fun sendBulletComment(text: String, time: Long) {

        launch({
            // Nothing is sent when there is no current episode or it has no id.
            getEpisode()?.id?.let {
                val sendBulletCommentBody = SendBulletCommentBody(
                    text,
                    it.toLong(),
                    time
                )
                getFilmDetailRepository().sendBulletComment(sendBulletCommentBody)
            }
        }, {
        }, {
        }, false)
    }

    companion object {
        /**
         * This lives in the companion, so it is shared by every instance of this view model.
         */
        private var castScreenFilm: CastScreenFilm? = null
    }

    fun setCastScreenFilmTime(time: Long) {
        // This does nothing while no cast film is set.
        castScreenFilm?.seek = time
    }

}
