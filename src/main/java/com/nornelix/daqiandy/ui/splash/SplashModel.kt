/*
 * Picks a working API domain for the splash screen, then starts the app's startup requests.
 * checkDomain posts one delayed probe per candidate domain, two seconds apart. Each probe switches
 * the global base URL and asks for the security key. The first probe to succeed saves that domain,
 * cancels the probes not yet run and calls onCheckFinished. onCheckFinished caches server time,
 * module settings, server list, agreements, the splash ad and home page data. checkedLiveData
 * reports whether a domain was found, and preloadLiveData reports whether the splash ad image is
 * ready.
 */
package com.nornelix.daqiandy.ui.splash

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.FormatUtils
import com.nornelix.base.utils.ImageLoadUtil
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.requestBody.BannerClickBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.homepage.HomePageRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.NetCacheUtils
import java.io.File
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashModel : BaseViewModel() {
    private val settingRepository by lazy {
        SettingRepository()
    }
    private val homePageRepository by lazy {
        HomePageRepository()
    }
    /**
     * Posts true when a probed domain returns the security key, and false once every probe has
     * finished without one.
     */
    var checkedLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the result of preLoadImage for the splash ad image returned by
     * getBannerByClientAndLocation.
     */
    var preloadLiveData = MutableLiveData<Boolean>()
    /**
     * Runs the delayed domain probes on the main thread; clearing it drops every probe not yet
     * started.
     */
    private val handler = Handler(Looper.getMainLooper());

    /**
     * Set once the domain check is decided, either way; probe results that arrive afterwards
     * return early.
     */
    private val isChecked = AtomicBoolean(false)
    /**
     * Counts probes that have reached the last block of getSecurityKey; reaching domains.size
     * means all of them failed.
     */
    private val completedNum = AtomicInteger(0)
    /**
     * 构造带参数的URL
     */
    private fun addParamsToUrl(url: String, queryMap: Map<String, Any>? = null): String {
        // Used to build cache keys; for example, "film-api/v0.1/category/home" with page=1 becomes
        // "film-api/v0.1/category/home?page=1", values passed through toString and encoded by the
        // builder.
        val builder = Uri.parse(url).buildUpon()
        queryMap?.forEach { (key, value) ->
            builder.appendQueryParameter(key, value.toString())
        }
        return builder.toString()
    }

    /**
     * Saves the API URL, switches HttpManager to it and sets ServerConfig.domain, so requests
     * launched right after this go to the new domain.
     */
    private fun changeDomain(domain: ServerUrlBean) {
        AndroidHttpConfig.saveBaseUrl(domain.createApiUrl())
        HttpManager.instance.changeBaseUrl(domain.createApiUrl())
        ServerConfig.domain = domain
    }

    /**
     * Fire-and-forget click report on the IO dispatcher; a failure is only logged.
     */
    private fun clickBanner(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                LogUtils.e("clickBanner====viewModelScope====$id")
                val body = BannerClickBody(id)
                homePageRepository.bannerClick(body)
            } catch (e: Exception) {
                LogUtils.d(e)
            }
        }
    }


    /**
     *  获取用户协议列表
     */
    private fun getAgreementConfigList() {
        launch({
            // Fixed query for the agreement group; each returned row value is a relative path that
            // gets the current domain's H5 URL prefixed before saving under one of three keys,
            // other keys being ignored.
            val maps = HashMap<String, String>()
            maps["group"] = "short_agreement"
            maps["page"] = "1"
            maps["size"] = "10"
            when (val resState = settingRepository.getConfigList(maps)) {
                is ResState.Success -> {
                    val bean = resState.data
                    bean?.rows?.forEach {
                        it.value = ServerConfig.domain.createH5Url().plus(it.value)
                        if (it.key == "agreement-secrecy") {
                            AppConfig.saveAgreementPrivacyPolicy(it)
                        } else if (it.key == "agreement-user") {
                            AppConfig.saveAgreement(it)
                        } else if (it.key == "agreement-logoff") {
                            AppConfig.saveAgreementPrivacyLogOff(it)
                        }
                    }
                }

                is ResState.Error -> {
                    LogUtils.d("ResState.===${resState.exception}")
                    // Server error message is shown to the user through toastStr.
                    toastStr.postValue(resState.exception.msg)
                }

                else -> {}
            }
        }, {

        }, {

        }, false, false)
    }

    /**
     * 模块配置
     */
    private fun getAppModuleSetting() {
        launch({
            // Module settings are requested per channel, read from manifest meta-data, plus client
            // type and app version name.
            val channel = AppUtils.getAppMetaData(DqApplication.instance, "UMENG_CHANNEL")
            val map = HashMap<String, String>()
            map["channel"] = channel
            map["clientType"] = "1"
            map["version"] = AppUtils.getVersionName(DqApplication.instance)
            when (val resState =
                settingRepository.getAppModuleSetting(map)) {
                is ResState.Success -> {
                    resState.data?.let {
                        AndroidHttpConfig.saveAppModuleSetting(it)
                    }
                }

                else -> {}
            }
        }, {

        }, {

        }, false, false)
    }


    /**
     * app启动页广告
     */
    private fun getBannerByClientAndLocation() {
        // Splash ad slot uses location 1006.
        val map = HashMap<String, String>()
        map["clientType"] = "1"
        map["locationId"] = "1006"
        map["packageName"] = AppUtils.getPackageName(DqApplication.instance)

        // The id of the banner saved on a previous launch is sent as ignoreBannerId.
        AppConfig.getAppStartBanner()?.let {
            map["ignoreBannerId"] = it.id.toString()
        }

        launch({
            when (val resState = homePageRepository.getBannerByClientAndLocation(map)) {
                is ResState.Success -> {
                    val data = resState.data
                    //保存当前接口下返回的所有数据
                    AppConfig.saveAppStartBanner(data)

                    // Scales the image URL to width 375; a missing imageUrl becomes an empty
                    // string, and preLoadImage returns false when the resulting URL is blank.
                    val scaleImageUrl = ImageLoadUtil.createScaleUrl(
                        DqApplication.instance,
                        data?.imageUrl ?: "", 375
                    )
                    // Blocks this coroutine until Glide finds or downloads the file.
                    val preloadImage = preLoadImage(scaleImageUrl)
                    preloadLiveData.postValue(preloadImage)
                }

                else -> {}
            }
        }, {

        }, {

        }, false, false)
    }

    /**
     * 首页banner和分类数据
     */
    private fun getHomePageData() {
        launch({
            val map = HashMap<String, String>()
            map["clientType"] = "1"
            map["locationId"] = "1001"
            map["packageName"] = AppUtils.getPackageName(DqApplication.instance)
            when (val resState = homePageRepository.getBannerByClientAndLocation(map)) {
                is ResState.Success -> {
                    // Null data ends the block without caching anything.
                    val data = resState.data ?: return@launch
                    //首页大的banner 数据存储到本地
                    val url =
                        addParamsToUrl("film-api/v0.1/banner/getBannerByClientAndLocation", map)

                    NetCacheUtils.save(url, data)

                    val scaleImageUrl = ImageLoadUtil.createScaleUrl(
                        DqApplication.instance,
                        data.imageUrl ?: "", 375
                    )
                    preLoadImage(scaleImageUrl)
                }

                else -> {}
            }
        }, {

        }, {

        }, false, false)

        // Separate coroutine, so categories are fetched alongside the banner rather than after it.
        launch({
            val map = HashMap<String, String>()
            map["clientType"] = "1"
            map["page"] = "1"
            map["size"] = "20"
            map["locationId"] = "1001"
            map["packageName"] = AppUtils.getPackageName(DqApplication.instance)

            when (val resState = homePageRepository.getFilmCategory(map)) {
                is ResState.Success -> {
                    val data = resState.data
                    if (data != null) {
                        val url: String =
                            addParamsToUrl("film-api/v0.1/category/home", map)
                        NetCacheUtils.save(url, data.rows)
                    }
                }

                else -> {}
            }
        }, {

        }, {

        }, false, false)

    }

    /**
     * Probes one domain, whose base URL checkDomain has just set; index picks the domain to keep
     * if this probe wins.
     */
    private fun getSecurityKey(index: Int, domains: List<ServerUrlBean>) {
        launch({
            val resState = globalRepository.getSecurityKey()
            when (resState) {
                is ResState.Success -> {
                    // Only the first successful probe selects a domain.
                    if (isChecked.get()) return@launch
                    isChecked.set(true)
                    // Cancels later probes that are still waiting in the handler.
                    handler.removeCallbacksAndMessages(null)
                    val domain = domains[index]
                    // The chosen domain gets priority 100 before it is saved as the selected one.
                    domain.priority = 100
                    ServerConfig.saveSelectedDomain(domain)
                    changeDomain(domain)
                    resState.data?.let {
                        AndroidHttpConfig.saveSecurityKey(it)
                    }
                    loadingLiveData.postValue(false)
                    // Startup requests run only after the domain is fixed, so they all use it.
                    onCheckFinished()
                    checkedLiveData.postValue(true)
                }

                else -> {}
            }
        }, {

        }, {
            if (isChecked.get()) return@launch
            // Example: with three domains all failing, the third probe to finish makes the count
            // 3, so the code falls back to domains[0], shows a toast and posts false.
            if (completedNum.incrementAndGet() == domains.size) {
                changeDomain(domains[0])
                loadingLiveData.postValue(false)
                toastStr.postValue("网络异常")
                isChecked.set(true)
                checkedLiveData.postValue(false)
            }
        }, false, false)
    }

    private fun getServerList() {
        launch({
            when (val resState = settingRepository.getServerList()) {
                is ResState.Success -> {
                    resState.data?.let { ary ->
                        //用接口返回的同一域名信息更新当前域名
                        val currentDomain = ServerConfig.domain;
                        // Server entries with the same apiDomain overwrite the current domain's
                        // H5, share, protocol and name fields, and the updated domain is saved.
                        for (item in ary) {
                            if (currentDomain.apiDomain == item.apiDomain) {
                                currentDomain.h5Domain = item.h5Domain
                                currentDomain.protocol = item.protocol
                                currentDomain.shareDomain = item.shareDomain
                                currentDomain.name = item.name
                                ServerConfig.saveSelectedDomain(currentDomain);
                            }
                        }

                        // Called after the domain update so that agreement URLs use the refreshed
                        // H5 domain.
                        getAgreementConfigList()

                        ServerConfig.saveCacheDomains(ary)
                    }
                }

                else -> {}
            }
        }, {

        }, {

        }, false, false)
    }

    private fun getSystemTime() {
        launch({
            val resState = globalRepository.getSystemTime()
            when (resState) {
                is ResState.Success -> {
                    resState.data?.let {
                        try {
                            if (FormatUtils.isNumeric(it)) {
                                // Offset of server clock from local clock in milliseconds; for
                                // example, server 1000500 and local 1000000 give 500. Non-numeric
                                // values are skipped.
                                val diff = it.toLong() - System.currentTimeMillis()
                                AndroidHttpConfig.saveDifferenceTime(diff)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                else -> {}
            }
        }, {

        }, {

        }, false, false)
    }


    /**
     * Each call launches its own coroutine, so this order is only the order the requests start in,
     * not the order they finish.
     */
    private fun onCheckFinished() {
        //1.获取系统时间
        getSystemTime()
        //2.模块配置
        getAppModuleSetting()
        //3.请求域名
        getServerList()
        //4.请求启动页广告
        getBannerByClientAndLocation()
        //5. 请求首页的banner 和频道
        getHomePageData()
    }


    /**
     * 预加载图片
     */
    private fun preLoadImage(url: String?): Boolean {
        // Tries a cache-only lookup first, then a download; both waits block the caller on
        // future.get. Returns true only when a file exists.
        if (url.isNullOrBlank()) {
            return false
        }
        //先只从缓存中查找
        try {
            val future: Future<File> = Glide.with(DqApplication.instance)
                .downloadOnly().load(url).apply(RequestOptions()).onlyRetrieveFromCache(true).submit()
            val cacheFile: File = future.get()
            if (cacheFile.exists()) {
                LogUtils.e("预加载图片已存在：file:" + cacheFile.absolutePath)
                return true
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        //缓存中没有则下载
        try {
            val future: Future<File> = Glide.with(DqApplication.instance)
                .downloadOnly().load(url).apply(RequestOptions()).submit()
            val cacheFile: File = future.get()
            if (cacheFile.exists()) {
                LogUtils.e("预加载图片成功：file:" + cacheFile.absolutePath)
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false;
    }

    /**
     * Domain i is probed after i×2000 ms, that is 0, 2000, 4000 ms. The loading indicator appears
     * when the second probe starts. An empty list schedules nothing, so checkedLiveData never
     * posts.
     */
    fun checkDomain() {
        val domains = ServerConfig.getDomains()
        val index = domains.size - 1
        for (i in 0..index) {
            handler.postDelayed({
                changeDomain(domains[i])
                getSecurityKey(i, domains)
                if (i == 1) {
                    loadingLiveData.postValue(true)
                }
            }, i * (2 * 1000L))
        }
    }

    fun clickSplashImage(content: Context, bean: BannerBean) {
        // While a teenager-mode password is set, taps are ignored and no click is reported.
        if (TeenagerUtil.getPwd()?.length ?: 0 > 0) {
            return;
        }
        //1网页 2H5链接 3视频专辑
        when (bean.redirectType) {
            1 -> {
                WebViewActivity.open(content, bean.redirectUrl)
            }

            2 -> {
                DeviceUtils.openSystemBrowser(content, bean.redirectUrl)
            }

            3 -> {
                FilmDetailActivity.open(content, bean.redirectId)
            }
        }
        bean.id?.let {
            clickBanner(it.toLong())
        }
    }

    fun isCheckFinished(): Boolean {
        return isChecked.get()
    }

    /**
     * Removes pending probes only; coroutines that have already started keep running.
     */
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }


}
