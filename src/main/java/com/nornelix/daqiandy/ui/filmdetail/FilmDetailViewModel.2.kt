package com.nornelix.daqiandy.ui.filmdetail

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.requestBody.VideoBody
import com.nornelix.daqiandy.ui.personal.fragment.PersonalHomeRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilmDetailViewModel : BaseViewModel() {

    var movieId = 0L
    private var titbitIndex = 0

    private val personalHomeRepository: PersonalHomeRepository by lazy {
        PersonalHomeRepository()
    }

    private val settingRepository: SettingRepository by lazy { SettingRepository() }

    // Cached video responses, keyed by request type plus the request parameters as JSON
    private val videoResStateMap = mutableMapOf<String, ResState<VideoBean>>()

    fun getFullEpisodeTitle(context: Context, episode: MovieResult.EpisodeBean?): String {
        val ele = movie
        val titleBuild = StringBuilder()
        ele.title?.let {
            titleBuild.append(it)
        }
        // An episode part is added only when there is more than one episode.
        if (!ele.episodes.isNullOrEmpty() && ele.episodes.size > 1) {
            val movieType = ele.movieType
            val nNumber = episode?.number
            if (movieType == 1 && nNumber != null) {
                // The separator is added only after a non-blank title, so the result never starts
                // with spaces.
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

    private fun getRecommend() {
        launch({
            val recommend = filmDetailRepository.getRecommend(movieId)
            if (recommend is ResState.Success) {
                recommend.data?.let {
                    recommendLiveData.postValue(it)
                }
            }
        }, {}, {}, false, false)
    }

    private fun getTrailerPlayUrl(seekPosition: Long, isReplay: Boolean = false, muteState: Int? = null) {
        val ele = movie
        val titbits = ele.titbits ?: return
        if (titbits.isEmpty()) {
            return
        }
        // titbitIndex must be within titbits; an empty or null list has already returned.
        val titbitsBean = titbits[titbitIndex]
        launch({
            val resFlow = getVideoTidbits(titbitsBean.id)
            when (resFlow) {
                is ResState.Success -> {
                    val tidbitsData = resFlow.data
                    val tidbitUrl = tidbitsData?.videoUrl
                    // A blank URL is dropped without a toast; only an Error reports to the user.
                    if (!tidbitUrl.isNullOrBlank()) {
                        withContext(Dispatchers.Main) {
                            trailerUrlReady(tidbitUrl, ele, isReplay, titbitsBean, muteState, seekPosition)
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
    private suspend fun getVideo(mid: Long, eid: Long, resolution: Int?): ResState<VideoBean> {
        return if (isLogin()) {
            // Tracking runs in its own coroutine on every logged-in call, cache hits included, and
            // does not delay the fetch.
            viewModelScope.launch(Dispatchers.Main) {
                trackVideoRequest()
            }
            getVideoLogin(mid, eid, resolution)
        } else {
            val params = hashMapOf<String, String>()
            params["clientType"] = "1"
            params["episodeId"] = eid.toString()
            params["movieId"] = mid.toString()
            // A null resolution becomes the text "null" and is cached under that key.
            params["resolution"] = resolution.toString()
            getVideoCache(1, params) ?: let {
                filmDetailRepository.getVideo(params).also {
                    setVideoCache(1, params, it)
                }
            }
        }
    }

    private fun getVideoCache(type: Int, params: Any?): ResState<VideoBean>? {
        // The type prefix keeps guest (1), logged-in (2) and titbit (3) requests with equal
        // parameters apart.
        val key = "$type${JSON.toJSONString(params)}"
        val resStateLast = videoResStateMap[key]
        // Only successful responses are reused; any other cached state counts as a miss.
        if (resStateLast != null && resStateLast is ResState.Success) {
            val videoBean = resStateLast.data
            if (videoBean != null) {
                // A cached entry without an expiry time is always reused
                val expireTime = videoBean.expireTime ?: return resStateLast
                // Fresh only if the local clock, shifted by AndroidHttpConfig.differenceTime, plus
                // a 10 s margin is still before expireTime. With an offset of 0, now 1,000,000 and
                // expireTime 1,005,000: 1,010,000 is not below 1,005,000, so the entry is dropped.
                val isTrue = System.currentTimeMillis() + AndroidHttpConfig.differenceTime + 10 * 1000 < expireTime
                if (isTrue) {
                    return resStateLast
                }
                // Removing the stale entry makes the caller fetch again and store the new result.
                videoResStateMap.remove(key)
            }
        }
        return null
    }

    private suspend fun getVideoLogin(mId: Long?, eId: Long?, resolution: Int?): ResState<VideoBean> {
        val videoBody = VideoBody(episodeId = eId.toString(), movieId = mId.toString(), resolution = resolution)
        return getVideoCache(2, videoBody) ?: let {
            filmDetailRepository.getVideoLogin(videoBody).also {
                setVideoCache(2, videoBody, it)
            }
        }
    }

    private suspend fun getVideoTidbits(titbitsVideoId: Long?): ResState<VideoBean> {
        val params = hashMapOf<String, String>()
        params["movieId"] = movieId.toString()
        // Without a titbit id the parameter is left out, giving a separate cache key.
        titbitsVideoId?.let {
            params["titbitsVideoId"] = it.toString()
        }
        return getVideoCache(3, params) ?: let {
            filmDetailRepository.getVideoTidbits(params).also {
                setVideoCache(3, params, it)
            }
        }
    }
}
