/*
 * Exposes the user service calls needed by the settings screen as suspend functions, each handing
 * the service call to executeResp from BaseRepository so callers get a ResState rather than a raw
 * response. The service is fetched once per repository from the shared HttpManager. Only
 * getServerList supplies its own argument, the app package name.
 */
package com.nornelix.daqiandy.ui.setting

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ConfigBean
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.requestBody.ReportRegisterBody
import com.nornelix.daqiandy.requestBody.VideoExpressShareBody
import java.util.HashMap

class SettingRepository : BaseRepository() {
    private var mService: UserService = HttpManager.getInstance().getService(UserService::class.java)


    @Deprecated(message = "use GlobalRepository.getSecurityKey")
    suspend fun getSecurityKey(): ResState<String> = mService.run {
        // Inside run the service is the innermost receiver, so this getSecurityKey() calls the
        // service method, not this function.
        executeResp(getSecurityKey())
    }

    suspend fun getAppModuleSetting(param: HashMap<String, String>): ResState<AppModuleBean> = mService.run {
        executeResp(getModuleSetting(param))
    }

    suspend fun updateVersion(param: HashMap<String, String>): ResState<VersionBean> = mService.run {
        executeResp(updateVersion(param))
    }

    suspend fun reportRegister(body: ReportRegisterBody): ResState<String> = mService.run {
        executeResp(reportRegister(body))
    }

    suspend fun getServerList(): ResState<List<ServerUrlBean>> = mService.run {
        // Read from the application instance on each call instead of being passed in by the
        // caller.
        val packageName = AppUtils.getPackageName(DqApplication.getInstance())
        executeResp(getServerList(packageName))
    }

    suspend fun getConfigList(param: HashMap<String, String>): ResState<ConfigBean> = mService.run {
        executeResp(getConfigList(param))
    }

    suspend fun saveVideoExpressShare(body: VideoExpressShareBody): ResState<String> = mService.run {
        executeResp(saveVideoExpressShare(body))
    }
}
