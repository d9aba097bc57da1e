/*
 * Exposes the film comment endpoints of FilmService as suspend calls for the film detail screen.
 * Each method passes its argument unchanged to the matching service call and returns the result of
 * BaseRepository's executeResp as a ResState. The service is obtained once from HttpManager when
 * the repository is created. Callers must invoke these methods from a coroutine.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import okhttp3.RequestBody
import java.util.HashMap

/**
 * 评论
 */
class DetailNavCommentsRepository : BaseRepository() {
    /**
     * Fetched once per repository instance and reused by every call below.
     */
    private var mService = HttpManager.getInstance().getService(FilmService::class.java)

    suspend fun getCommentList(param: HashMap<String, String>): ResState<PageBean<FilmCommentBean>> {
        return executeResp(mService.getCommentList(param))
    }

    /**
     * Takes the same query map and returns the same page type as getCommentList, but goes through
     * the postCommentList endpoint.
     */
    suspend fun postCommentList(param: HashMap<String, String>): ResState<PageBean<FilmCommentBean>> {
        return executeResp(mService.postCommentList(param))
    }

    suspend fun saveComment(body: SaveFilmCommentBody): ResState<String> {
        return executeResp(mService.saveComment(body))
    }

    /**
     * Records a thumbs-up on a comment using the given parameters.
     */
    suspend fun saveCommentThumbsUpLog(param: HashMap<String, String>): ResState<String> {
        return executeResp(mService.saveCommentThumbsUpLog(param))
    }

    /**
     * 评论图上传
     */
    suspend fun uploadCommentImage(body: RequestBody): ResState<String> =
        executeResp(mService.uploadCommentImage(body))
}
