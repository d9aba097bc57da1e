/*
 * Loads the "short_share" configuration group from the server through SettingRepository. Each
 * recognized row has its value turned into a full URL by prefixing a base URL from
 * ServerConfig.domain, and is then saved through the matching AppConfig method. Only the
 * "share_express_details" row is also posted to urlLiveData, and it uses the H5 base instead of
 * the share base. A failed request is logged and its message posted to toastStr.
 * saveVideoExpressShare separately reports a share for an id and ignores the response.
 */
package com.nornelix.daqiandy.ui.web

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.requestBody.VideoExpressShareBody
import com.nornelix.daqiandy.ui.setting.SettingRepository

class VideoExpressViewModel : BaseViewModel() {
    private val settingRepository: SettingRepository by lazy { SettingRepository() }
    /**
     * Carries only the share_express_details item, with its value already prefixed; set with
     * postValue from the coroutine.
     */
    var urlLiveData = MutableLiveData<ConfigItem>()

    fun getShareConfigList() {
        launch({
            // Requests the first page of at most 10 rows from the short_share group.
            val map = hashMapOf<String, String>()
            map["group"] = "short_share"
            map["page"] = "1"
            map["size"] = "10"
            when (val response = settingRepository.getConfigList(map)) {
                is ResState.Success -> {
                    // Null data or rows skips all saving silently, and rows with unlisted keys are
                    // left unchanged and unsaved.
                    response.data?.rows?.forEach {
                        when (it.key) {
                            "share_movie_guess" -> {
                                // Mutates the row in place, so the saved item holds the full URL:
                                // a value "/x" becomes createShareUrl() + "/x".
                                it.value = ServerConfig.domain.createShareUrl() + it.value
                                AppConfig.saveShareMovieGuess(it)
                            }

                            "shareCategory" -> {
                                it.value = ServerConfig.domain.createShareUrl() + it.value
                                AppConfig.saveShareCateogry(it)
                            }

                            "shareApp" -> {
                                it.value = ServerConfig.domain.createShareUrl() + it.value
                                AppConfig.saveShareApp(it)
                            }

                            "shareFilm" -> {
                                it.value = ServerConfig.domain.createShareUrl() + it.value
                                AppConfig.saveShareFilm(it)
                            }

                            "shareActor" -> {
                                it.value = ServerConfig.domain.createShareUrl() + it.value
                                AppConfig.saveShareActor(it)
                            }

                            "share_express_details" -> {
                                // Uses createH5Url rather than createShareUrl.
                                it.value = ServerConfig.domain.createH5Url() + it.value
                                AppConfig.saveShareExpressDetails(it)
                                urlLiveData.postValue(it)
                            }

                            "share_movie_short" -> {
                                it.value = ServerConfig.domain.createShareUrl() + it.value
                                AppConfig.saveShareShortVideo(it)
                            }
                        }

                    }
                }

                is ResState.Error -> {
                    LogUtils.log("ResState.===${response.exception.toString()}")
                    toastStr.postValue(response.exception.msg)
                }

                else -> {}
            }
        }, {
        }, {
        }, false)
    }


    fun saveVideoExpressShare(id: Long) {
        launch({
            val body = VideoExpressShareBody(id = id)
            // The repository result is discarded.
            settingRepository.saveVideoExpressShare(body)
        }, {
        }, {
        }, false, false)
    }

}
