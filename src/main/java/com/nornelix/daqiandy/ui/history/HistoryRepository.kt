/*
 * Wraps three watch-history calls (fetching, deleting chosen entries, clearing everything) by
 * getting a UserService from HttpManager once per repository and passing each suspending service
 * call's result through executeResp.
 */
package com.nornelix.daqiandy.ui.history

import com.nornelix.base.BaseRepository
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.requestBody.DeleteHistoryBody
import com.nornelix.daqiandy.requestBody.HistoryBody

class HistoryRepository :BaseRepository(){
    private var mService: UserService = HttpManager.getInstance().getService(UserService::class.java)

    suspend fun getUserWatchHistory(body:HistoryBody)= executeResp(mService.getUserWatchHistory(body))

    suspend fun deleteHistory(body:DeleteHistoryBody) = executeResp(mService.deleteHistory(body))

    suspend fun deleteHistoryAll() = executeResp(mService.deleteHistoryAll())
}
