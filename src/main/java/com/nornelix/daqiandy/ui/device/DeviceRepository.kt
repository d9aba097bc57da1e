/*
 * Wraps three UserService calls (device list, token refresh and device removal), passing each
 * request body straight through and handing the service's response to executeResp from
 * BaseRepository to get a ResState.
 */
package com.nornelix.daqiandy.ui.device

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.DeviceBean
import com.nornelix.daqiandy.requestBody.DeviceBody
import com.nornelix.daqiandy.requestBody.DeviceListBody
import com.nornelix.daqiandy.requestBody.RefreshTokenBody

class DeviceRepository : BaseRepository() {

    /**
     * Obtained once, when the repository is constructed, and shared by every method below.
     */
    private var mService: UserService = HttpManager.instance.getService(
        UserService::class.java
    )

    suspend fun getDeviceList(body: DeviceListBody): ResState<List<DeviceBean>> {
        return executeResp(mService.getDeviceList(body))
    }

    suspend fun refreshToken(body: RefreshTokenBody): ResState<String> {
        return executeResp(mService.refreshToken(body))
    }

    suspend fun removeDevice(body: DeviceBody): ResState<String> {
        return executeResp(mService.removeDevice(body))
    }


}
