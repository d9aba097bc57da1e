/*
 * Fetches a user profile through MineRepository and publishes it to observers, and sends three
 * on/off settings as a PersonalSettingBody holding 1 for on and 0 for off. Every request runs
 * inside the inherited launch with empty error and complete handlers, then branches on the
 * returned ResState. An Error result is logged and its message posted to the inherited toastStr. A
 * successful setting update posts nothing, so the view gets no confirmation from this model.
 */
package com.nornelix.daqiandy.ui.personal.setting

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.UserDetailMsgBean
import com.nornelix.daqiandy.requestBody.PersonalSettingBody
import com.nornelix.daqiandy.ui.mine.MineRepository

class PersonalHomePageSettingModel : BaseViewModel() {
    /**
     * Created on first use and shared by all four request methods.
     */
    private val mineRepository by lazy {
        MineRepository()
    }

    /**
     * Holds the latest profile; postValue lets the update come from whichever thread launch runs
     * its block on.
     */
    var userDetailMsgLiveData = MutableLiveData<UserDetailMsgBean>()

    fun getUserProfile() {
        launch(block = {
            val requestMsg = mineRepository.getUserProfile()
            when (requestMsg) {
                is ResState.Success -> {
                    // A Success carrying null data posts nothing, so observers keep the previous
                    // profile.
                    requestMsg.data?.let {
                        userDetailMsgLiveData.postValue(it)
                    }
                }
                is ResState.Error -> {
                   LogUtils.log("loadProjectTree: ResState.===${requestMsg.exception}")
                    // The exception's msg becomes the toast text shown to the user.
                    toastStr.postValue(requestMsg.exception.msg)
                }
            }
        }, error = {}, complete = {})
    }

    fun setPersonalSettingHistory(open: Boolean) {
        // For example, open = true builds PersonalSettingBody(1), and false builds
        // PersonalSettingBody(0).
        val bodyName = PersonalSettingBody(
            if (open) {
                1
            } else {
                0
            }
        )
        // The Success branch is empty, so only a failure reaches the UI.
        launch(block = {
            val requestMsg = mineRepository.setPersonalSettingHistory(bodyName)
            when (requestMsg) {
                is ResState.Success -> {
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${requestMsg.exception}")
                    toastStr.postValue(requestMsg.exception.msg)
                }
            }
        }, error = {}, complete = {})
    }

    fun setPersonalSettingLib(open: Boolean) {
        // Uses the same 1/0 mapping, but the body goes to setPersonalSettingLib.
        val bodyName = PersonalSettingBody(
            if (open) {
                1
            } else {
                0
            }
        )
        launch(block = {
            val requestMsg = mineRepository.setPersonalSettingLib(bodyName)
            when (requestMsg) {
                is ResState.Success -> {
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${requestMsg.exception}")
                    toastStr.postValue(requestMsg.exception.msg)
                }
            }
        }, error = {}, complete = {})
    }

    fun setPersonalSettingLike(open: Boolean) {
        // Uses the same 1/0 mapping, but the body goes to setPersonalSettingLike.
        val bodyName = PersonalSettingBody(
            if (open) {
                1
            } else {
                0
            }
        )
        launch(block = {
            val requestMsg = mineRepository.setPersonalSettingLike(bodyName)
            when (requestMsg) {
                is ResState.Success -> {
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${requestMsg.exception}")
                    toastStr.postValue(requestMsg.exception.msg)
                }
            }
        }, error = {}, complete = {})
    }
}
