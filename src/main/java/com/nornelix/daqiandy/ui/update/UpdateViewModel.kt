/*
 * Asks the server whether a newer release exists and reports the answer through LiveData.
 * updateVersion sends the AppUtils.getAppName value, the UMENG_CHANNEL metadata and a fixed client
 * type through SettingRepository inside BaseViewModel's launch, then compares versions to choose
 * which LiveData to post.
 */
package com.nornelix.daqiandy.ui.update

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.utils.UpdateUtil

class UpdateViewModel : BaseViewModel() {
    /**
     * Created on the first updateVersion call.
     */
    private val settingRepository: SettingRepository by lazy {
        SettingRepository()
    }

    //如果有新版本
    var versionLiveData = MutableLiveData<VersionBean>()

    //已经最新版本
    var lastVersionLiveData = MutableLiveData<VersionBean>()

    //更新版本
    fun updateVersion(context: Context) {
        val appVersionName = AppUtils.getAppName(context)
        val appMetaData = AppUtils.getMetaData(context, "UMENG_CHANNEL")
        LogUtils.debug("appName====" + appVersionName + " appMetaData===" + appMetaData + " ")
        launch({
            val infoMap = HashMap<String, String>()
            infoMap["channel"] = appMetaData //渠道
            infoMap["clientType"] = "1" //设备类型
            infoMap["version"] = appVersionName //版本号
            val versionBean = settingRepository.updateVersion(infoMap)
            when (versionBean) {
                is ResState.Success -> {
                    // A success with null data posts nothing, so neither observer fires.
                    versionBean.data?.let {
                        // A negative result goes to versionLiveData; zero or positive goes to
                        // lastVersionLiveData.
                        val result = UpdateUtil.compareVersionName(appVersionName, it.version)

                        //有版本号更新
                        if (result < 0)
                            // postValue works from any thread; if several values are posted before
                            // the main thread runs, only the last is delivered.
                            versionLiveData.postValue(it)
                        else
                            lastVersionLiveData.postValue(it)
                    }
                }
                is ResState.Error -> {
                    LogUtils.error("ResState.===" + versionBean.exception)
                    // Failures reach the user only through the inherited toastStr.
                    toastStr.postValue(versionBean.exception.msg)
                }
            }
        }, {}, {}, false)
    }
}
