/*
 * Wraps three suspend calls on ShortVideoService that each fetch a ShortVideoUserListBean, passing
 * each service response through the inherited executeResp so callers get a ResState.
 */
package com.nornelix.daqiandy.ui.personal.fragment

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.ShortVideoService
import com.nornelix.daqiandy.bean.ShortVideoUserListBean
import com.nornelix.daqiandy.requestBody.ShortVideoOtherUserListBody
import com.nornelix.daqiandy.requestBody.ShortVideoUserListBody
import java.util.HashMap

class PersonalWorkRepository : BaseRepository() {
    /**
     * Obtained from HttpManager once, when the repository is built, so all three calls share this
     * one service object.
     */
    private var mService: ShortVideoService = HttpManager.instance.getService(ShortVideoService::class.java)

    suspend fun getShortVideoOtherUserList(
        params: HashMap<String, String>
    ): ResState<ShortVideoUserListBean> {
        return executeResp(
            mService.getShortVideoOtherUserList(
                params
            )
        )
    }

    /**
     * Unlike the map-based call above, this one sends a typed ShortVideoOtherUserListBody, yet
     * yields the same bean type.
     */
    suspend fun getShortVideoLoginOtherUserList(
        params: ShortVideoOtherUserListBody
    ): ResState<ShortVideoUserListBean> {
        return executeResp(
            mService.getShortVideoLoginOtherUserList(
                params
            )
        )
    }


    suspend fun getShortVideoUserList(
        params: ShortVideoUserListBody
    ): ResState<ShortVideoUserListBean> {
        return executeResp(
            mService.getShortVideoUserList(
                params
            )
        )
    }
}
