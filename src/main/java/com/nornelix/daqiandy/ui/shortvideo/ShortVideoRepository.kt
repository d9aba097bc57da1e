/*
 * Wraps the short-video service for callers: each suspend method forwards its argument to the
 * same-named method on ShortVideoService, passes that call's result to executeResp inherited from
 * BaseRepository, and returns the ResState it gives back. The class holds no state beyond the
 * single service instance obtained at construction, so its methods can be called in any order.
 * Several endpoints come in pairs, one plain and one suffixed Login, which differ in the service
 * method called and sometimes in argument type.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.ShortVideoService
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean
import com.nornelix.daqiandy.bean.ShortVideoCommentBean
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody
import com.nornelix.daqiandy.requestBody.ExposedByUserBody
import com.nornelix.daqiandy.requestBody.ShortVideoBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommendListBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import com.nornelix.daqiandy.requestBody.ShortVideoRecommendBehaviorBody
import com.nornelix.daqiandy.requestBody.ShortVideoSaveCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody

class ShortVideoRepository : BaseRepository() {

    /**
     * Obtained once per repository instance when it is constructed; every method below reads it
     * and none reassigns it.
     */
    private var mService: ShortVideoService =
        HttpManager.getInstance().getService(ShortVideoService::class.java)

    suspend fun getShortVideoCommendList(body: ShortVideoCommendListBody): ResState<List<ShortVideoCommendListBean>?> {
        return executeResp(mService.getShortVideoCommendList(body))
    }

    /**
     * Takes a raw query map rather than a typed body, so callers must supply the key names the
     * service expects; the Login variant below takes ShortVideoCommentBody instead.
     */
    suspend fun getShortVideoComment (queryMap: HashMap<String, Any>):ResState<ShortVideoCommentBean?>{
        return executeResp(mService.getShortVideoComment(queryMap))
    }

    suspend fun getShortVideoCommentLogin (body: ShortVideoCommentBody):ResState<ShortVideoCommentBean?>{
        return executeResp(mService.getShortVideoCommentLogin(body))
    }

    suspend fun getShortVideoUrl (param: HashMap<String,String>):ResState<String?>{
        return executeResp(mService.getShortVideoUrl(param))
    }

    /**
     * Result is typed as a nullable Long, unlike the nullable String results of the other save
     * calls.
     */
    suspend fun saveShortVideoComment (body: ShortVideoSaveCommentBody):ResState<Long?>{
        return executeResp(mService.saveShortVideoComment(body))
    }

    suspend fun exposedByDeviceId (body: ExposedByDeviceIdBody):ResState<String?>{
        return executeResp(mService.exposedByDeviceId(body))
    }


    suspend fun exposedByUser (body: ExposedByUserBody):ResState<String?>{
        return executeResp(mService.exposedByUser(body))
    }

    suspend fun saveShortVideoLike (body: ShortVideoLikeBody):ResState<String?>{
        return executeResp(mService.saveShortVideoLike(body))
    }
    /**
     * Reuses ExposedByDeviceIdBody, the type exposedByDeviceId sends; the Login variant likewise
     * reuses ExposedByUserBody.
     */
    suspend fun saveShortVideoFinishPlay (body: ExposedByDeviceIdBody):ResState<String?>{
        return executeResp(mService.saveShortVideoFinishPlay(body))
    }

    suspend fun saveShortVideoLoginFinishPlay (body: ExposedByUserBody):ResState<String?>{
        return executeResp(mService.saveShortVideoLoginFinishPlay(body))
    }

    suspend fun shortVideoShare (body: ShortVideoShareBody):ResState<String?>{
        return executeResp(mService.shortVideoShare(body))
    }

    /**
     * Takes the same ShortVideoShareBody as shortVideoShare; only the service method differs.
     */
    suspend fun shortVideoShareLogin (body: ShortVideoShareBody):ResState<String?>{
        return executeResp(mService.shortVideoShareLogin(body))
    }

    suspend fun saveShortVideoRecommendBehavior (body: ShortVideoRecommendBehaviorBody):ResState<String?>{
        return executeResp(mService.saveShortVideoRecommendBehavior(body))
    }

    /**
     * Both recommend variants return a nullable list of VideoDataBean; this one takes a string
     * map, the Login one a ShortVideoBody.
     */
    suspend fun shortVideoRecommend (param: HashMap<String,String>):ResState<List<VideoDataBean>?>{
        return executeResp(mService.shortVideoRecommend(param))
    }
    suspend fun shortVideoRecommendLogin (body: ShortVideoBody):ResState<List<VideoDataBean>?>{
        return executeResp(mService.shortVideoRecommendLogin(body))
    }

}
