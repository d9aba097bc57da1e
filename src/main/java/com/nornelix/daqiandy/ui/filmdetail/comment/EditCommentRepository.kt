/*
 * Network access for comment editing. Both calls use the FilmService obtained from HttpManager and
 * wrap the response into a ResState through executeResp.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import okhttp3.RequestBody

class EditCommentRepository : BaseRepository() {
    private var mService = HttpManager.instance.getService(FilmService::class.java)

    suspend fun saveComment(body: SaveFilmCommentBody): ResState<String> {
        return executeResp(mService.saveComment(body))
    }

    /**
     * The caller builds the upload body.
     */
    suspend fun uploadCommentImage(body: RequestBody): ResState<String> {
        return executeResp(mService.uploadCommentImage(body))
    }
}
