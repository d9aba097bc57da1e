package com.nornelix.daqiandy.ui.filmdetail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.PersonalLikeBody
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository
import com.nornelix.daqiandy.ui.personal.fragment.PersonalHomeRepository
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import java.util.HashMap
import java.util.UUID

class FilmDetailViewModel : BaseViewModel() {

    companion object

    override fun putStatisticsCloseData() {
        super.putStatisticsCloseData()
        // Nothing is recorded when there is no previous page or when the previous page is the
        // recommend list.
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
        // A null, empty or "0" movieType counts as a movie; any other value counts as a series.
        openMap[GKey.obj_type] = if (movieType.isNullOrEmpty() || movieType == "0") "movie" else "series"
        openMap[GKey.obj_content_id] = if (movie.id != null) movie.id.toString() else ""
        openMap[GKey.obj_cat_id] = movie.categoryID ?: ""
        openMap[GKey.last_id] = gData.objID
        openMap[GKey.obj_ext] = if (episode?.id != null) episode?.id.toString() else ""
        gData.putGKey(openMap)
    }

    //是否从新
    private var from_notice = false

    //电影id
    var movieId: Long = 0

    var epsId: Long = 0

    //季id
    var tid: Long = 0

    var uiClick: DetailClick = DetailClick()

    lateinit var movie: MovieResult.MovieBean

    private lateinit var episodeSelectedData: EpisodeSelectedData

    //下一集
    var episodeLiveData = MutableLiveData<EpisodeSelectedData>()

    var initHistoryData = MutableLiveData<Boolean>()

    var filmDownloadLiveData = MutableLiveData<List<MovieResult.EpisodeBean>>()

    var episodesDownloadLiveData = MutableLiveData<List<MovieResult.EpisodeBean>>()

    var movieLiveData = MutableLiveData<MovieResult.MovieBean>()

    var gDetailCoverLiveData = MutableLiveData<Boolean>()

    var hidePlayerToastLiveData = MutableLiveData<Boolean>()

    var changeClarityLiveData = MutableLiveData<String>()

    var libraryLiveData = MutableLiveData<Boolean>()

    var likeLiveData = MutableLiveData<Boolean>()

    var playPreviewToastLiveData = MutableLiveData<Boolean>()

    lateinit var dpPlayer: DetailPlayer

    val filmDetailRepository: FilmDetailRepository by lazy {
        FilmDetailRepository()
    }

    val bulletCommentsMap =
        mutableMapOf<Long, MutableMap<Int, MutableList<BulletCommentBean>>>()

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
                        // page 1 and size 30 this removes keys 30 through 58, since until excludes
                        // the end value.
                        val start = page * size
                        val end = (page + 1) * size - 1
                        for (pageIndex in start until end) {
                            pagesMap.remove(pageIndex)
                        }
                        for (bulletComment in data) {
                            // Comments are grouped by timepoint, so the keys of pagesMap are
                            // timepoints rather than page numbers; comments with no timepoint are
                            // dropped.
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

    fun getDownloadEpisodeBean(
        context: FilmDetailActivity,
        videoBean: MovieResult.VideoBean,
        episodeBean: MovieResult.EpisodeBean, user: User, moreLanguageFilm: Boolean
    ): FilmEntity {
        // With several languages, file name and title are prefixed with the movie title; otherwise
        // the file is named by the episode title and the title is the movie title alone. A null
        // movie title, movie type, episode list or episode duration throws.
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
        // Every episode of the same movie shares downTaskId, the movie id, while fileID is unique
        // per entity.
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
     * The single film is described by its first episode's id, number and duration, so a null or
     * empty episode list throws; episodesTotal 0 marks it as a film.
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
     * Null when the movie has no episode list or the selected index is outside it; reading this
     * before movie or episodeSelectedData is set throws.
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
     * Does nothing for a user who is not logged in.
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
                        // A success without an exists flag throws here.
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

    private val filmLibraryRepository: FilmLibraryRepository by lazy {
        FilmLibraryRepository()
    }

    private val personalHomeRepository: PersonalHomeRepository by lazy {
        PersonalHomeRepository()
    }

    /**
     * True only when the movie has at least one episode.
     */
    val hasMainVideo: Boolean
        get() {
            val currentEpisodes = movie.episodes
            return !currentEpisodes.isNullOrEmpty()
        }

    /**
     * Does nothing for a user who is not logged in.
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
                        // Only 0 and 1 are mapped; any other value posts nothing.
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

    var moduleDownloadFunc = false

    var moduleStopPlay = false

    var mediaType = AppConfig.MEDIA_TYPE

    var album = 0L

    var adPlay = true

    var moreLanguageFilm = false


}
