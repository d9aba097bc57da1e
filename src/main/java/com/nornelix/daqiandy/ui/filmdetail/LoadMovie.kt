/*
 * Requests a movie's detail from filmDetailRepository using a map of clientType, movieId and
 * package name. On success, it removes duplicate resolution flags, then stores and posts the movie
 * before calling setLayoutViewData. On error, it logs the exception and posts its message to
 * toastStr.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.ResState
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import java.util.HashMap

//加载剧集详情
internal suspend fun FilmDetailViewModel.loadMovie(
    movieId: String
) {
    val clientType = "1"
    val params = HashMap<String, String>().apply {
        this["clientType"] = clientType
        this["movieId"] = movieId
        this["packageName"] = AppUtils.getPackageName(DqApplication.instance)
    }
    val result = filmDetailRepository.getMovie(params)
    if (result is ResState.Success) {
        // A success whose data is null changes nothing and shows no toast.
        result.data?.run {
            //去除同一清晰度重复的标识
            uniqueVideoResolution(this)
            movie = this
            movieLiveData.postValue(movie)
            setLayoutViewData()
        }
    } else if (result is ResState.Error) {
        LogUtils.log("loadProjectTree: ResState.===${result.exception}")
        toastStr.postValue(result.exception.msg)
    }
}
