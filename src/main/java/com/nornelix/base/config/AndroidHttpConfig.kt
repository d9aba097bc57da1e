/*
 * Keeps HTTP-layer settings in the default MMKV store, each under its own key. Every getter reads
 * the store on each access with no cache, so a save is seen by the next read. The module setting
 * is stored as Gson JSON and parsed again on every read.
 */
package com.nornelix.base.config

import com.google.gson.Gson
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.base.utils.MMKVUtils

/** What the HTTP layer keeps between starts: base URL, security key, server time difference, module setting, activation. */
object AndroidHttpConfig {
    private const val BASE_URL = "http_base_url"
    private const val SECURITY_KEY = "http_security_key"
    private const val DIFFERENCE_TIME = "http_difference_time"
    private const val APP_MODULE = "http_app_module_setting"
    private const val ACTIVATION = "http_activation"

    /**
     * Null until saveBaseUrl has run.
     */
    val baseUrl: String? get() = MMKVUtils.defaultMMKV().decodeString(BASE_URL)
    fun saveBaseUrl(url: String) = MMKVUtils.defaultMMKV().encode(BASE_URL, url)

    val securityKey: String? get() = MMKVUtils.defaultMMKV().decodeString(SECURITY_KEY)
    fun saveSecurityKey(key: String) = MMKVUtils.defaultMMKV().encode(SECURITY_KEY, key)

    /** Server time minus phone time, in ms. */
    val differenceTime: Long get() = MMKVUtils.defaultMMKV().decodeLong(DIFFERENCE_TIME, 0L)
    fun saveDifferenceTime(diff: Long) = MMKVUtils.defaultMMKV().encode(DIFFERENCE_TIME, diff)
    /**
     * After removal differenceTime reads its default of 0 again.
     */
    fun deleteDifferenceTime() = MMKVUtils.defaultMMKV().removeValueForKey(DIFFERENCE_TIME)

    /**
     * Renames this getter on the JVM so it does not clash with getAppModuleSetting below, which
     * would otherwise compile to the same name and signature.
     */
    @get:JvmName("appModuleSetting")
    val appModuleSetting: AppModuleBean? get() = getAppModuleSetting()
    /**
     * Null when nothing is stored. Each call builds a new bean, so changing the returned object
     * changes nothing stored until saveAppModuleSetting.
     */
    fun getAppModuleSetting(): AppModuleBean? =
        MMKVUtils.defaultMMKV().decodeString(APP_MODULE)?.let { Gson().fromJson(it, AppModuleBean::class.java) }
    fun saveAppModuleSetting(bean: AppModuleBean) = MMKVUtils.defaultMMKV().encode(APP_MODULE, Gson().toJson(bean))

    /**
     * False until saveActivation stores a value.
     */
    val activation: Boolean get() = MMKVUtils.defaultMMKV().decodeBool(ACTIVATION, false)
    fun saveActivation(activated: Boolean) = MMKVUtils.defaultMMKV().encode(ACTIVATION, activated)
}
