/*
 * Runs a device-management screen: it loads the account's device list and the user profile, lets
 * the user pick a device, and removes that device on the server. deleteItem stores the chosen
 * position in selectPosition and reports whether that entry is the current device (0) or another
 * device (1). deleteDevice reads the stored position, so it must run after deleteItem. Removing
 * the current device clears the stored user and signals logout. Removing another device updates
 * the list and, when isMore is set, requests a new token and announces a login. Results go out
 * through the LiveData fields and the shared LiveDataBus.
 */
package com.nornelix.daqiandy.ui.device

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.alibaba.PushUtil
import com.nornelix.daqiandy.bean.DeviceBean
import com.nornelix.daqiandy.bean.UserDetailMsgBean
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.requestBody.DeviceBody
import com.nornelix.daqiandy.requestBody.DeviceListBody
import com.nornelix.daqiandy.requestBody.RefreshTokenBody
import com.nornelix.daqiandy.ui.mine.MineRepository
import com.umeng.analytics.MobclickAgent
import com.nornelix.base.user.UserManager

class DeviceViewModel : BaseViewModel() {

    private val deviceRepository by lazy { DeviceRepository() }
    private val mineRepository by lazy { MineRepository() }

    /**
     * Working list that deleteItem and deleteDevice index into; each successful load replaces it,
     * so positions refer to the last list posted.
     */
    var devices: MutableList<DeviceBean> = mutableListOf()
    var devicesLiveData = MediatorLiveData<List<DeviceBean>>()
    var deleteDeviceTypeLiveData = MutableLiveData<Int>()
    /**
     * -1 means no device is chosen; deleteDevice returns early while it is negative and resets it
     * to -1 after removing another device.
     */
    var selectPosition = -1
    var logoutLiveData = MutableLiveData<Boolean>()
    var userLiveData = MutableLiveData<UserDetailMsgBean>()
    var type: Int = 0
    /**
     * When true, the loaded list drops the entry with isSelf == 1, and a successful removal of
     * another device is followed by refreshToken.
     */
    var isMore: Boolean = false

    fun getDeviceList(context: DeviceActivity) {
        launch(
            {
                val packageName = AppUtils.getPackageName(context)
                val deviceListBody =
                    DeviceListBody(DeviceInfoUtils.getIMEI(context), packageName)

                when (val responseList =
                        deviceRepository.getDeviceList(deviceListBody)) {
                    is ResState.Success -> {
                        devices = if (isMore) {
                            // the current device is left out of the list
                            (responseList.data as MutableList<DeviceBean>).filter {
                                it.isSelf != 1
                            }.toMutableList()
                        } else {
                            responseList.data as MutableList<DeviceBean>
                        }
                        devicesLiveData.postValue(devices)
                    }

                    is ResState.Error -> {
                        toastStr.postValue(responseList.exception.msg)
                    }
                }
            },
            {},
            {}
        )
    }

    fun deleteItem(context: DeviceActivity, position: Int) {
        selectPosition = position
        // Example: if the entry at position 2 has isSelf == 1, 0 is posted; any other value gives
        // 1. This uses setValue, so it must be called on the main thread.
        if (devices[position].isSelf == 1) {
            deleteDeviceTypeLiveData.value = 0
        } else {
            deleteDeviceTypeLiveData.value = 1
        }
    }

    fun deleteDevice(
        context: DeviceActivity,
        requestCode: Int? = null,
        type: Int,
    ) {
        // Stops without a request when nothing is chosen, and also when the chosen entry has no
        // did.
        if (selectPosition < 0) return
        val did = devices[selectPosition].did ?: return
        launch(
            {
                val deviceBody = DeviceBody(did)
                when (val response = deviceRepository.removeDevice(deviceBody)) {
                    is ResState.Success -> {
                        // type 0 ends the session: the login flag is turned off, the stored user
                        // is cleared, "1" is posted on the "logout" channel, and then
                        // logoutLiveData becomes true.
                        if (type == 0) {
                            setLogin(false)
                            UserManager.clear()
                            LiveDataBus.get().with("logout", String::class.java).postValue("1")
                            logoutLiveData.postValue(true)
                        } else {
                            // Matching by did rather than by selectPosition removes the right
                            // entry even if devices was replaced while the request ran.
                            devices.removeAll { it.did == did }
                            devicesLiveData.postValue(devices)
                            selectPosition = -1
                            if (isMore) {
                                refreshToken(context, requestCode)
                            }
                        }
                    }

                    is ResState.Error -> {
                        toastStr.postValue(response.exception.msg)
                    }
                }
            },
            {},
            {}
        )
    }

    fun initData(context: DeviceActivity) {
        // Starts both loads one after the other; each posts its result to its own LiveData.
        getDeviceList(context)
        getUserProfile()
    }

    fun getUserProfile() {
        launch(
            {
                when (val response = mineRepository.getUserProfile()) {
                    is ResState.Success -> {
                        response.data?.let {
                            userLiveData.postValue(it)
                        }
                    }

                    is ResState.Error -> {
                        LogUtils.log(
                            "loadProjectTree: ResState.===${response.exception}"
                        )
                        toastStr.postValue(response.exception.msg)
                    }
                }
            },
            {},
            {},
            false
        )
    }

    fun refreshToken(
        context: DeviceActivity,
        requestCode: Int? = null,
    ) {
        launch({
            val imei = DeviceInfoUtils.getIMEI(context)
            // Device type sent to the server: 5 for a tablet, 1 otherwise.
            val deviceType = if (DeviceInfoUtils.isPad(context)) 5 else 1
            val refreshTokenBody = RefreshTokenBody(imei, deviceType)
            when (val response = deviceRepository.refreshToken(refreshTokenBody)) {
                is ResState.Success -> {
                    response.data?.let {
                        // If the caller passes no requestCode, 1 is used; this value is posted on
                        // the "login_success" channel.
                        val code = requestCode ?: 1
                        // The returned token is written into the stored user before it is saved.
                        // That user's uid is then bound for push and analytics sign-in.
                        val user = UserManager.getUser().apply {
                            token = it
                        }
                        UserManager.saveUser(user)

                        LiveDataBus.get().with("login_success", Int::class.java).postValue(code)
                        // logoutLiveData is set to true on this path too, the same signal used
                        // after removing the current device.
                        logoutLiveData.postValue(true)
                        PushUtil.bindingAccount(user.uid.toString())
                        MobclickAgent.onProfileSignIn(user.uid.toString())
                        UMEventUtil.registerOrLoginEvent(user.isRegister, user.uid)
                    }
                }

                is ResState.Error -> {
                    LogUtils.log(
                        "loadProjectTree: ResState.===${response.exception}"
                    )
                    toastStr.postValue(response.exception.msg)
                }
            }
        },
            {},
            {},
            false
        )
    }
}
