/*
 * Sends report requests to three HTTP services through suspend functions, each returning a
 * ResState. Each call asks one service for its call and passes it to BaseRepository.executeResp,
 * which yields the ResState. The services are created once, when the repository is built. No state
 * is shared between calls, so they can run in any order.
 */
package com.nornelix.daqiandy.ui.report

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.api.ShortVideoService
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.requestBody.FilmCommentReportBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentReportBody
import okhttp3.RequestBody

/** Report categories and the four kinds of report: film, film comment, short video, short-video comment. */
class ReportRepository : BaseRepository() {
    /**
     * Each service comes once from HttpManager's shared instance and is reused by every call
     * below.
     */
    private val filmService = HttpManager.instance.getService(FilmService::class.java)
    private val userService = HttpManager.instance.getService(UserService::class.java)
    private val shortVideoService = HttpManager.instance.getService(ShortVideoService::class.java)

    /**
     * type is passed through unchanged and selects which set of report categories the user service
     * returns.
     */
    suspend fun getReportCategory(type: Int): ResState<List<ReportTypeBean>> =
        executeResp(userService.getReportCategory(type))

    suspend fun filmReport(body: RequestBody): ResState<String> = executeResp(filmService.filmReport(body))

    suspend fun filmCommentReport(body: FilmCommentReportBody): ResState<String> =
        executeResp(filmService.filmCommentReport(body))

    suspend fun saveShortVideoReport(body: RequestBody): ResState<String> =
        executeResp(shortVideoService.saveShortVideoReport(body))

    suspend fun saveShortVideoCommentReport(body: ShortVideoCommentReportBody): ResState<String> =
        executeResp(shortVideoService.saveShortVideoCommentReport(body))
}
