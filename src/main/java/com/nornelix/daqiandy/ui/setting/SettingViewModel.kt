/*
 * Backs the settings screen with LiveData for login state, teenager-mode state, cache size, a
 * newer version and a back signal, and carries out the screen's actions. Cache work and logout run
 * on viewModelScope with the IO dispatcher and post their results. Agreement fetching and the
 * version check go through the base class launch helper and settingRepository. Agreement links are
 * saved in AppConfig, so openAgreement calls getConfigList only when no saved link exists, and
 * getConfigList then opens the page itself.
 */
package com.nornelix.daqiandy.ui.setting

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.alibaba.PushUtil
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.logoff.LogOffActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.AppLogger
import com.nornelix.daqiandy.utils.UpdateUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.nornelix.base.user.UserManager

class SettingViewModel : BaseViewModel() {

    /**
     * Both repositories are built lazily on first use, so a screen that never fetches anything
     * never creates them.
     */
    private val downloadRepository by lazy {
        DownloadRepository()
    }

    private val settingRepository by lazy {
        SettingRepository()
    }

    /**
     * Posted true only at the end of logout, after user data and push binding have been cleared.
     */
    var backActivity = MutableLiveData<Boolean>()

    var loginLiveData = MutableLiveData<Boolean>()

    /**
     * Holds true when TeenagerUtil has no password stored, null or empty alike.
     */
    var teenagerLiveData = MutableLiveData<Boolean>()

    //缓存大小
    var cacheSizeLiveData = MutableLiveData<String>()

    //获取版本更新
    var versionLiveData = MutableLiveData<VersionBean>()

    fun clearTrash(context: SettingActivity) {
        // Runs on the IO dispatcher, so results are posted rather than set. This empties both
        // cache directories, then reports the combined size of what is left.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                //内存地址缓存清理
                val cacheDir = context.cacheDir
                val externalCacheDir = context.externalCacheDir
                AppLogger.debug(cacheDir.absolutePath)
                AppLogger.debug(externalCacheDir?.absolutePath)
                // externalCacheDir can be null, hence the safe calls; only the children are
                // deleted, so both directories themselves stay in place.
                listOf(cacheDir, externalCacheDir).forEach { dir -> dir?.listFiles()?.forEach { it.deleteRecursively() } }

                // Sizes are measured after deletion, so any file that could not be removed is
                // still counted in the posted figure.
                val formatSize = AppLogger.formatSize(AppLogger.getFileSize(cacheDir) + AppLogger.getFileSize(externalCacheDir))
                cacheSizeLiveData.postValue(formatSize)
            } catch (e: Exception) {
                // On an exception the error is only logged and cacheSizeLiveData keeps its earlier
                // value.
                LogUtils.printException(e)
            }
        }
    }

    //获取缓存大小
    fun getCacheSize(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                //内存地址缓存
                val cacheDir = context.cacheDir
                val externalCacheDir = context.externalCacheDir

                val formatSize = AppLogger.formatSize(AppLogger.getFileSize(cacheDir) + AppLogger.getFileSize(externalCacheDir))
                LogUtils.debug("formatSize===$formatSize")
                cacheSizeLiveData.postValue(formatSize)
            } catch (e: Exception) {
                LogUtils.printException(e)
            }
        }
    }

    /**
     * Fetches page 1, at most 10 rows, of the short_agreement group and saves the privacy and user
     * agreement rows; type 0 also opens the privacy page and type 1 the user agreement page, while
     * any other type only saves them.
     */
    fun getConfigList(context: Context, type: Int) {
        launch({
            val map = HashMap<String, String>()
            map["group"] = "short_agreement"
            map["page"] = "1"
            map["size"] = "10"
            val result = settingRepository.getConfigList(map)
            if (result is ResState.Success) {
                result.data?.rows?.forEach {
                    // The row is changed in place before it is saved, so AppConfig stores the full
                    // link with the H5 base prefix, and later opens need no prefix.
                    it.value = ServerConfig.domain.createH5Url() + it.value
                    //协议链接
                    if (it.key == "agreement-secrecy") {
                        AppConfig.saveAgreementPrivacyPolicy(it)
                        if (type == 0) {
                            WebViewActivity.open(context, it.value, "隐私协议")
                        }
                    } else if (it.key == "agreement-user") {
                        //用户协议
                        AppConfig.saveAgreement(it)
                        if (type == 1) {
                            WebViewActivity.open(context, it.value, "用户协议")
                        }
                    }
                }
            } else if (result is ResState.Error) {
                LogUtils.error("ResState.===" + result.exception)
                // Server errors reach the user only as a toast through toastStr; nothing is saved
                // or opened.
                toastStr.postValue(result.exception.msg)
            }
        }, {

        }, {

        })
    }

    /**
     * Uses setValue rather than postValue, so this must be called on the main thread.
     */
    fun initData(context: Context) {
        loginLiveData.value = isLogin()
        val pwd = TeenagerUtil.getPwd()
        teenagerLiveData.value = pwd.isNullOrEmpty()

        getCacheSize(context)
    }

    //退出登录
    fun logout(settingActivity: SettingActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The user is read before clearUser runs, so its uid stays available for stopping
            // downloads and unbinding push.
            val user = UserManager.getUser()
            // Download tasks are queried only while DownloadService is running; otherwise there is
            // nothing to stop.
            if (AppUtils.isUsable(settingActivity, DownloadService::class.java.name)) {
                //停止所有下载
                val allList = downloadRepository.getLoadingAll(settingActivity, user.uid)
                allList?.forEach {
                    // Only tasks whose state equals 2 and that have a non-null taskId are stopped;
                    // the rest are left alone.
                    if (it.state == 2) {
                        val taskId = it.taskId
                        if (taskId != null) {
                            DownloadService.stopTask(settingActivity, taskId)
                        }
                    }
                }
            }
            //退出登录 清除推送缓存
            MobclickAgent.onProfileSignOff()
            PushUtil.unbindingAccount(user.uid.toString())
            setLogin(false)
            UserManager.clearUser()
            // Other observers of the logout bus key are told first, then this screen gets
            // backActivity.
            LiveDataBus.getInstance().with("logout", String::class.java).postValue("1")
            backActivity.postValue(true)
        }
    }

    //打开协议
    fun openAgreement(context: Context, type: Int) {
        //协议链接
        if (type == 0) {
            //隐私政策
            val agreementPrivacyPolicy = AppConfig.getAgreementPrivacyPolicy()
            // With no saved link, the fetch both saves the link and opens the page, so the user
            // still lands on it.
            if (agreementPrivacyPolicy == null) {
                getConfigList(context, type)
            } else {
                WebViewActivity.open(context, agreementPrivacyPolicy.value, "隐私协议")
            }
        } else {
            //用户协议
            val agreement = AppConfig.getAgreement()
            if (agreement == null) {
                getConfigList(context, type)
            } else {
                WebViewActivity.open(context, agreement.value, "用户协议")
            }
        }
    }

    //设备列表
    fun openDevice(settingActivity: SettingActivity) {
        if (isLogin()) {
            DeviceActivity.open(settingActivity, 0)
        } else {
            // When logged out, the one-key login flow is started instead, and this method does not
            // open the device list afterwards.
            LoginModelModel.getInstance().oneKeyLogin(settingActivity)
        }
    }

    //注销协议
    fun openLogOff(settingActivity: SettingActivity) {
        if (isLogin()) {
            LogOffActivity.open(settingActivity)
        } else {
            LoginModelModel.getInstance().oneKeyLogin(settingActivity)
        }
    }

    //版本更新
    fun updateVersion(context: Context) {
        // The value named appName is what gets sent as the version and later compared with the
        // server's version.
        val appName = AppUtils.getAppName(context)
        val channel = AppUtils.getMetaData(context, "UMENG_CHANNEL")
        LogUtils.debug("appName====" + appName + " appMetaData===" + channel + " ")
        launch({
            val map = HashMap<String, String>()
            map["channel"] = channel
            map["clientType"] = "1"
            map["version"] = appName
            val result = settingRepository.updateVersion(map)
            if (result is ResState.Success) {
                // A successful response with null data shows nothing at all.
                result.data?.let {
                    //需要更新
                    if (UpdateUtil.compareVersionName(appName, it.version) < 0) {
                        versionLiveData.postValue(it)
                    } else {
                        toastStr.postValue(context.getString(R.string.setting_version_tip))
                    }

                }
            } else if (result is ResState.Error) {
                LogUtils.error("ResState.===" + result.exception)
                toastStr.postValue(result.exception.msg)
            }
        }, {
        }, {
        }, false)
    }
}
