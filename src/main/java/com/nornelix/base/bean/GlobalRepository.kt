/*
 * Each suspend method calls the matching GlobalService endpoint and returns whatever the inherited
 * executeResp makes of its BaseResp.
 */
package com.nornelix.base.bean

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager

class GlobalRepository : BaseRepository() {
    /**
     * The service comes from the HttpManager singleton once, when the repository is constructed.
     */
    private val mService: GlobalService =
        HttpManager.getInstance().getService(GlobalService::class.java)

    /**
     * 获取加密key
     *
     */
    suspend fun getSecurityKey(): ResState<String> {
        return executeResp(mService.getSecurityKey())
    }

    /**
     *  获取服务器时间
     */
    suspend fun getSystemTime(): ResState<String?> {
        return executeResp(mService.getSystemTime())
    }

}
