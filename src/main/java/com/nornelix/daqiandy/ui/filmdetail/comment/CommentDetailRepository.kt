/*
 * Fetches and posts film comments for the comment detail screen. Each suspend method passes its
 * body or parameter map straight to the matching FilmService call. It then returns the inherited
 * executeResp result as a ResState, so callers must run it from a coroutine.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.CommentDetailBody
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody

class CommentDetailRepository : BaseRepository() {
    /**
     * The service is obtained once per repository from the shared HttpManager instance, and every
     * method reuses it.
     */
    private var mService: FilmService =
        HttpManager.getInstance().getService(FilmService::class.java)

    /**
     * 获取评论详情
     */
    suspend fun getCommentDetail(body: CommentDetailBody): ResState<FilmCommentBean> {
        val resp = mService.getCommentDetail(body)
        return executeResp(resp)
    }

    /**
     * 获取评论列表
     */
    suspend fun getCommentList(param: HashMap<String, String>): ResState<PageBean<FilmCommentBean>> {
        val resp = mService.getCommentList(param)
        return executeResp(resp)
    }

    /**
     * 获取评论列表(POST)
     */
    suspend fun postCommentList(param: HashMap<String, String>): ResState<PageBean<FilmCommentBean>> {
        // This takes the same parameter map and returns the same result type as getCommentList;
        // only the service endpoint called differs.
        val resp = mService.postCommentList(param)
        return executeResp(resp)
    }

    /**
     * 发布评论
     */
    suspend fun saveComment(body: SaveFilmCommentBody): ResState<String> {
        val resp = mService.saveComment(body)
        return executeResp(resp)
    }

    /**
     * 发布评论点赞
     */
    suspend fun saveCommentThumbsUpLog(param: HashMap<String, String>): ResState<String> {
        // The thumbs-up parameters are passed on unchanged, with no checks done here.
        val resp = mService.saveCommentThumbsUpLog(param)
        return executeResp(resp)
    }
}
