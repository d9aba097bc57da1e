/*
 * Fetches movies, videos, recommendations and bullet comments, and posts downloads, watch history
 * and new comments, each through one service call handed to the inherited executeResp. Each method
 * returns that call's result as a ResState. The two services are fetched from the shared
 * HttpManager once, when the repository is built, and no other state is kept, so the methods can
 * be called in any order. Kotlin evaluates the service call as an argument, so it finishes before
 * executeResp receives its response.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.requestBody.DownloadBody
import com.nornelix.daqiandy.requestBody.MovieIdBody
import com.nornelix.daqiandy.requestBody.SaveWatchHistoryBody
import com.nornelix.daqiandy.requestBody.SendBulletCommentBody
import com.nornelix.daqiandy.requestBody.VideoBody

class FilmDetailRepository : BaseRepository() {
    /**
     * Used for the movie, video, recommendation and bullet comment endpoints.
     */
    private val mService: FilmService = HttpManager.instance.getService(FilmService::class.java)
    /**
     * Used for the download notification and both watch-history endpoints.
     */
    private val userService: UserService = HttpManager.instance.getService(UserService::class.java)

    suspend fun downloadNotification(body: DownloadBody): ResState<String> =
        executeResp(userService.downloadNotification(body))

    suspend fun getBulletCommentsList(param: HashMap<String, String>): ResState<MutableList<BulletCommentBean>> =
        executeResp(mService.bulletCommentsList(param))

    suspend fun getMovie(param: HashMap<String, String>): ResState<MovieResult.MovieBean> =
        executeResp(mService.getMovie(param))

    suspend fun getRecommend(movieId: Long): ResState<MutableList<MovieResult.MovieBean>> {
        // The package name is read from the application singleton on every call and sent with the
        // movie id and the fixed 1.
        val packageName = AppInfoUtils.getPackageName(DqApplication.getInstance())
        return executeResp(mService.getRecommend(movieId, 1, packageName))
    }

    suspend fun getVideo(param: HashMap<String, String>): ResState<VideoBean> =
        executeResp(mService.getVideo(param))

    suspend fun getVideoLogin(body: VideoBody): ResState<VideoBean> =
        executeResp(mService.getVideoLogin(body))

    suspend fun getVideoTidbits(param: HashMap<String, String>): ResState<VideoBean> =
        executeResp(mService.getVideoTidbits(param))

    suspend fun saveWatchHistory(body: SaveWatchHistoryBody): ResState<String> =
        executeResp(userService.saveWatchHistory(body))

    /**
     * Sends only a MovieIdBody, while saveWatchHistory sends the fuller SaveWatchHistoryBody.
     */
    suspend fun saveWatchHistoryFiveMin(body: MovieIdBody): ResState<String> =
        executeResp(userService.saveWatchHistoryFiveMin(body))

    suspend fun sendBulletComment(body: SendBulletCommentBody): ResState<String> =
        executeResp(mService.sendBulletComment(body))
}
