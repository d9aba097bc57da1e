/*
 * Sends a prepared profile-update body through UserService and turns the reply into a ResState
 * carrying a String, using the base class's executeResp.
 */
package com.nornelix.daqiandy.ui.usermessage

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import okhttp3.RequestBody

class UserMessageRepository : BaseRepository() {
    private var mService = HttpManager.getInstance().getService(UserService::class.java)

    /**
     *  修改用户信息
     */
    suspend fun updateUserMsg(body : RequestBody) :ResState<String> {
        return executeResp( mService.updateUserMsg(body))
    }
}
