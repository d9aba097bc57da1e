/*
 * Wraps the two log-off requests of UserService; each passes the service call to executeResp from
 * BaseRepository and returns its ResState<String>.
 */
package com.nornelix.daqiandy.ui.logoff

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.requestBody.LogOffBody
import com.nornelix.daqiandy.requestBody.LogOffCodeBody

class LogOffRepository : BaseRepository() {
    /**
     * Fetched once for each repository instance from HttpManager's shared instance.
     */
    private var mService: UserService =
            HttpManager.instance.getService(UserService::class.java)

    suspend fun getLogOffCode(body : LogOffCodeBody): ResState<String> {
        return executeResp(mService.getLogOffCode(body))
    }

    suspend fun saveLogOff(body: LogOffBody): ResState<String> {
        return executeResp(mService.saveLogOff(body))
    }
}
