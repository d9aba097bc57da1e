/*
 * Wraps the user endpoints used by the personal page. Each suspend call hands the service's answer
 * to executeResp from BaseRepository and returns its ResState. The three privacy setters take the
 * same PersonalSettingBody but reach separate endpoints, so each switch is saved on its own.
 */
package com.nornelix.daqiandy.ui.mine

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.UserDetailMsgBean
import com.nornelix.daqiandy.requestBody.OneKeyBody
import com.nornelix.daqiandy.requestBody.PersonalSettingBody

/**
 * The signed-in user's profile, one-key login and the privacy switches of the personal page.
 */
class MineRepository : BaseRepository() {
    /**
     * Looked up once, when the repository is constructed, and shared by every call.
     */
    private val service: UserService = HttpManager.instance.getService(UserService::class.java)

    suspend fun getUserProfile(): ResState<UserDetailMsgBean> = executeResp(service.getUserProfile())

    /**
     * On success the result carries the signed-in User.
     */
    suspend fun onnKeyLogin(body: OneKeyBody): ResState<User> = executeResp(service.oneKeyLogin(body))

    suspend fun setPersonalSettingLike(body: PersonalSettingBody): ResState<String> =
        executeResp(service.setPersonalSettingLike(body))

    suspend fun setPersonalSettingLib(body: PersonalSettingBody): ResState<String> =
        executeResp(service.setPersonalSettingLib(body))

    suspend fun setPersonalSettingHistory(body: PersonalSettingBody): ResState<String> =
        executeResp(service.setPersonalSettingHistory(body))
}
