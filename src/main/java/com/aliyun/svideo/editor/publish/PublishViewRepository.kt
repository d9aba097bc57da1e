/*
 * Wraps the GlobalService calls for the upload credential and the short-video upload, turning each
 * raw response into a ResState through executeResp.
 */
package com.aliyun.svideo.editor.publish

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.GlobalService
import com.nornelix.base.bean.UploadAuthBean
import com.nornelix.base.bean.UploadAuthBody
import com.nornelix.base.http.HttpManager
import okhttp3.RequestBody

/**
 * repository 类
 */
class PublishViewRepository : BaseRepository() {

    /**
     * The service is looked up once per repository and shared by both calls.
     */
    private var mService = HttpManager.getInstance().getService(GlobalService::class.java)

    suspend fun getUploadAuth(requestMap: UploadAuthBody): ResState<UploadAuthBean?> {
        val resp = mService.getUploadAuth(requestMap)
        return executeResp(resp)
    }

    /**
     * The body is passed through unchanged, since the view model builds the multipart form.
     */
    suspend fun getUploadShortVideo(body: RequestBody): ResState<String?> {
        val resp = mService.getUploadShortVideo(body)
        return executeResp(resp)
    }
}
