/*
 * Drives the main screen's startup network work through a shared SettingRepository, with each
 * request started by BaseViewModel.launch as its own coroutine. Device activation and registration
 * reports send device identifiers and set a persisted activation flag when the report succeeds.
 * Agreement and share configuration rows are prefixed with a server domain and stored in AppConfig
 * by key. A version check decides whether to publish an update prompt through versionLiveData.
 * Every failed request is logged and its message is posted to toastStr.
 */
package com.nornelix.daqiandy.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import device.DeviceIdUtil
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.requestBody.ReportRegisterBody
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.utils.UpdateUtil

class MainViewModel : BaseViewModel() {

    /**
     * Created on first use, so a ViewModel that never makes a request never builds the repository.
     */
    private val settingRepository by lazy { SettingRepository() }
    /**
     * Filled only with postValue from the request coroutines, so observers get the latest
     * VersionBean on the main thread, and a value posted twice before delivery arrives only once.
     */
    var versionLiveData = MutableLiveData<VersionBean>()

    /**
     * Reports a type 0 event only while the persisted activation flag is false. Once any report
     * succeeds, the flag is saved and later calls do nothing.
     */
    fun appActivation(context: Context) {
        if (!AndroidHttpConfig.activation) {
            thirdPartyPlatform(context,0)
        }
    }

    /**
     * Can start two separate reports: type 0 if the device is not yet activated, then type 1 every
     * time. They run as independent coroutines, so their order of completion is not fixed.
     */
    fun registerUser(context: Context) {
        appActivation(context)
        thirdPartyPlatform(context,1)
    }


    /**
     * Requests only the first page, up to 10 rows, of the short_agreement group. Rows beyond that
     * are never fetched.
     */
    fun getAgreementConfigList(){
        launch(block = {
            val params = hashMapOf<String, String>().apply {
                put("group", "short_agreement")
                put("page", "1")
                put("size", "10")
            }
            when (val response = settingRepository.getConfigList( params)) {
                is ResState.Error -> {
                    LogUtils.log("ResState.===${response.exception}")
                    toastStr.postValue(response.exception.msg)
                }
                is ResState.Success -> {
                    val configList = response.data
                    // A null body or null rows list skips everything. Each row's value is prefixed
                    // with the H5 domain before the key check, so rows with other keys are changed
                    // too but never saved.
                    configList?.rows?.forEach {
                        val h5Domain = ServerConfig.domain.createH5Url()
                        it.value = h5Domain + it.value
                        if (it.key == "agreement-secrecy") {
                            AppConfig.saveAgreementPrivacyPolicy(it)
                        } else if (it.key == "agreement-user") {
                            AppConfig.saveAgreement(it)
                        }else if (it.key == "agreement-logoff") {
                            AppConfig.saveAgreementPrivacyLogOff(it)
                        }
                    }
                }
            }
        }, error = {
        }, complete = {

        }, false)
    }
    /**
     * Fetches up to 10 rows of the short_share group. Every known key gets the share domain,
     * except share_express_details, which gets the H5 domain.
     */
    fun getShareConfigList(){
        launch(block = {
            val params = hashMapOf<String, String>().apply {
                put("group", "short_share")
                put("page", "1")
                put("size", "10")
            }
            when (val response = settingRepository.getConfigList( params)) {
                is ResState.Error -> {
                    LogUtils.log("ResState.===${response.exception}")
                    toastStr.postValue(response.exception.msg)
                }
                is ResState.Success -> {
                    val configList = response.data
                    configList?.rows?.forEach {
                       // Rows whose key matches no branch are left unmodified and not stored.
                       when(it.key){
                           "shareActor"->{
                               val shareDomain = ServerConfig.domain.createShareUrl()
                               it.value = shareDomain + it.value
                               AppConfig.saveShareActor(it)
                           }
                           "shareFilm"->{
                               val shareDomain = ServerConfig.domain.createShareUrl()
                               it.value = shareDomain + it.value
                               AppConfig.saveShareFilm(it)
                           }
                           "shareApp"->{
                               val shareDomain = ServerConfig.domain.createShareUrl()
                               it.value = shareDomain + it.value
                               AppConfig.saveShareApp(it)
                           }
                           "share_express_details"->{
                               val h5Domain = ServerConfig.domain.createH5Url()
                               it.value = h5Domain + it.value
                               AppConfig.saveShareExpressDetails(it)
                           }
                           "shareCategory"->{
                               val shareDomain = ServerConfig.domain.createShareUrl()
                               it.value = shareDomain + it.value
                               AppConfig.saveShareCateogry(it)
                           }
                           "share_movie_guess"->{
                               val shareDomain = ServerConfig.domain.createShareUrl()
                               it.value = shareDomain + it.value
                               AppConfig.saveShareMovieGuess(it)
                           }
                           "share_movie_short"->{
                               val shareDomain = ServerConfig.domain.createShareUrl()
                               it.value = shareDomain + it.value
                               AppConfig.saveShareShortVideo(it)
                           }
                       }
                    }
                }
            }
        }, error = {
        }, complete = {

        }, false)
    }

    /**
     * Starts three independent requests. The call order does not set the order in which their
     * results arrive.
     */
    fun initData(context: Context) {
        updateVersion(context)
        getAgreementConfigList();
        getShareConfigList()
   }



    /**
     * The device identifiers are read on the calling thread before the coroutine starts. Any type
     * that is reported successfully sets the activation flag, so a successful type 1 report also
     * stops later type 0 reports.
     */
    fun thirdPartyPlatform(context: Context,type:Int) {
        val imei = DeviceIdUtil.imei(context)
        val androidID = DeviceIdUtil.androidId(context)
        val oaID = DeviceIdUtil.oaid(context)
        LogUtils.logDebug("imei==${imei}  androidID===$androidID  oaid===$oaID")
        launch(block = {
            val body = ReportRegisterBody(type,androidID, imei, oaID)
            when (val response = settingRepository.reportRegister(body)) {
                is ResState.Error -> {
                    LogUtils.log("ResState.===${response.exception}")
                    toastStr.postValue(response.exception.msg)
                }
                is ResState.Success -> {
                    AndroidHttpConfig.saveActivation(true)
                }
            }
        }, error = {
        }, complete = {

        }, false, false)
    }
    /**
     * The request's "version" parameter and the local value in the comparison are both taken from
     * AppUtils.appName.
     */
    fun updateVersion(context: Context) {

        val appName = AppUtils.appName(context)
        val appMetaData = AppUtils.getMetaData(context, "UMENG_CHANNEL")
        LogUtils.logDebug("appName====$appName appMetaData===${appMetaData} ")
        launch(block = {

            val params = hashMapOf<String, String>().apply {
                put("channel", appMetaData)
                put("clientType", "1")
                put("version", appName)
            }
            when (val response = settingRepository.updateVersion(params)) {
                is ResState.Error -> {
                    LogUtils.log("ResState.===${response.exception}")
                    toastStr.postValue(response.exception.msg)
                }
                is ResState.Success -> {
                    val version = response.data

                    if (version != null) {
                        // An updateType of 2 is published straight away, with no version
                        // comparison and no once-per-day limit.
                        if (version.updateType == 2) {
                            versionLiveData.postValue(version)
                        } else {
                            //比较本地安装的版本名称与服务端返回的最新版本，最多每天提示一次
                            val result = UpdateUtil.compareVersionName(appName, version.version)

                            // Only a negative comparison result leads to a prompt. Zero or a
                            // positive result publishes nothing.
                            if (result < 0) {

                                val updateTime = AppConfig.updateTime
                                // A stored time of 0 means no prompt has been recorded yet. The
                                // current time is saved before posting, so the next check falls
                                // into the same-day branch.
                                if (updateTime == 0L) {
                                    AppConfig.saveUpdateTime(System.currentTimeMillis())
                                    versionLiveData.postValue(version)
                                } else {
                                    val isSameDay =
                                        DateUtil.isSameDay(System.currentTimeMillis(), updateTime)
                                    // For example, with a stored time of 09:00 today, a check at
                                    // 18:00 posts nothing. A check tomorrow saves the new time and
                                    // posts the version.
                                    if (!isSameDay) {
                                        AppConfig.saveUpdateTime(System.currentTimeMillis())
                                        versionLiveData.postValue(version)
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }, error = {
        }, complete = {

        }, false)
    }
}
