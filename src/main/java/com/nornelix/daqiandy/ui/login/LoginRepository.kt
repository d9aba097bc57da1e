/*
 * Wraps UserService calls for the login screen. Each raw call goes through BaseRepository's
 * executeResp, so callers receive a ResState instead of the service response.
 */
package com.nornelix.daqiandy.ui.login

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.requestBody.CodeBody
import com.nornelix.daqiandy.requestBody.LoginBody

class LoginRepository : BaseRepository() {
    /**
     * Obtained once per repository instance from HttpManager's shared instance.
     */
    private val service: UserService = HttpManager.getInstance().getService(UserService::class.java)


    suspend fun getCaptchaId(): ResState<String> {
        return executeResp(service.getCaptchaId())
    }

    /**
     * Callers supply only the phone number and validate value. The body adds the app's package
     * name, read from the application instance.
     */
    suspend fun getCode(phoneNumber: String, validate: String): ResState<String> {
        val codeBody = CodeBody(
            phoneNumber,
            validate,
            AppUtils.packageName(DqApplication.instance),
        )
        return executeResp(service.getCode(codeBody))
    }

    suspend fun login(loginBody: LoginBody): ResState<User> {
        return executeResp(service.login(loginBody))
    }
}
