/*
 * Each method makes one call on a service from HttpManager and wraps it with executeResp,
 * inherited from BaseRepository, returning a ResState whose UserFansBean may be null. Signed-in
 * lists go to UserService; other users' lists go to PersonalService.
 */
package com.nornelix.daqiandy.ui.fans

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.PersonalService
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.UserFansBean
import com.nornelix.daqiandy.requestBody.PersonalFansBody
import com.nornelix.daqiandy.requestBody.UserFansBody

/**
 * Following and fans lists: my own (signed in), another user's by query (guest) or by body (signed in).
 */
class FansRepository : BaseRepository() {

    /**
     * Both services are fetched once, when the repository is created, and reused by every call.
     */
    private var userService: UserService = HttpManager.getInstance().getService(UserService::class.java)
    private var personalService: PersonalService =
        HttpManager.getInstance().getService(PersonalService::class.java)

    suspend fun getUserAttentionList(body: UserFansBody): ResState<UserFansBean?> {
        return executeResp(userService.getUserAttentionList(body))
    }

    suspend fun getUserFansList(body: UserFansBody): ResState<UserFansBean?> {
        return executeResp(userService.getUserFansList(body))
    }

    /**
     * The map's keys and values go to the service unchanged.
     */
    suspend fun getOtherAttentionList(map: HashMap<String, String>): ResState<UserFansBean?> {
        return executeResp(personalService.otherAttentionList(map))
    }

    suspend fun getOtherFansList(map: HashMap<String, String>): ResState<UserFansBean?> {
        return executeResp(personalService.otherFansList(map))
    }

    suspend fun getOtherLoginAttentionList(body: PersonalFansBody): ResState<UserFansBean?> {
        return executeResp(personalService.otherLoginAttentionList(body))
    }

    suspend fun getOtherLoginFansList(body: PersonalFansBody): ResState<UserFansBean?> {
        return executeResp(personalService.otherLoginFansList(body))
    }
}
