/*
 * Fetches short-video data and deletes short videos through ShortVideoService. Each suspend
 * function forwards its argument to one service call and returns whatever ResState
 * BaseRepository's executeResp builds from that call's result. The functions share only the
 * service instance and need no particular call order.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.api.ShortVideoService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ShortVideoBean
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.requestBody.DeleteShortVideoBody
import com.nornelix.daqiandy.requestBody.ShortVideoLoginDetailListBody
import com.nornelix.daqiandy.requestBody.ShortVideoLoginUserDetailBody
import com.nornelix.daqiandy.requestBody.ShortVideoUserDetailListBody
import java.util.HashMap

class ShortVideoDetailRepository : BaseRepository() {
    /**
     * Obtained once when the repository is constructed, so every call below uses this same service
     * instance.
     */
    private val mService = HttpManager.getInstance().getService(ShortVideoService::class.java)

    /**
     * Takes its parameters as a string map, unlike the other list calls, which take typed request
     * bodies.
     */
    suspend fun getShortVideoDetailList(param: HashMap<String, String>): ResState<ShortVideoBean?> {
        return executeResp(mService.getShortVideoDetailList(param))
    }

    suspend fun getShortVideoLoginDetailList(body: ShortVideoLoginDetailListBody): ResState<ShortVideoBean?> {
        return executeResp(mService.getShortVideoLoginDetailList(body))
    }

    /**
     * The package name is read from DqApplication.instance, so the application instance must exist
     * before this is called.
     */
    suspend fun getShortVideoUserDetail(vid: Long): ResState<VideoDataBean?> {
        return executeResp(
            mService.getShortVideoUserDetail(vid, AppUtils.getPackageName(DqApplication.instance))
        )
    }

    suspend fun getShortVideoLoginUserDetail(body: ShortVideoLoginUserDetailBody): ResState<VideoDataBean?> {
        return executeResp(mService.getShortVideoLoginUserDetail(body))
    }

    suspend fun getShortVideoUserDetailList(body: ShortVideoUserDetailListBody): ResState<ShortVideoBean?> {
        return executeResp(mService.getShortVideoUserDetailList(body))
    }

    suspend fun deleteShortVideo(body: DeleteShortVideoBody): ResState<String?> {
        return executeResp(mService.deleteShortVideo(body))
    }

}
