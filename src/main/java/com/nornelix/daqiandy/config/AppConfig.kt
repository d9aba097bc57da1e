package com.nornelix.daqiandy.config

import com.google.gson.Gson
import com.nornelix.base.utils.MMKVUtils
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.ConfigItem

/**
 * App-wide settings kept across starts in the default MMKV (objects as JSON): the agreement and
 * share links from the server's config list, the cached splash banner, first start, and the times
 * of the last code sent and the last update prompt. Each value is read both as getX() and as the
 * property x.
 */
object AppConfig {
    /** The media type a film detail starts with. */
    const val MEDIA_TYPE = 0

    private const val AGREEMENT_PRIVACY_POLICY = "agreement_privacy_policy"
    private const val AGREEMENT = "agreement"
    private const val AGREEMENT_PRIVACY_LOG_OFF = "agreement_privacy_log_off"
    private const val SHARE_FILM = "share_film"
    private const val SHARE_CATEGORY = "share_category"
    private const val SHARE_APP = "share_app"
    private const val SHARE_ACTOR = "share_actor"
    private const val SHARE_SHORT_VIDEO = "share_short_video"
    private const val SHARE_MOVIE_GUESS = "share_movie_guess"
    private const val SHARE_EXPRESS_DETAILS = "share_express_details"
    private const val APP_START_BANNER = "app_start_banner"
    private const val FIRST_START = "first_start"
    private const val SEND_CODE_TIME = "send_code_time"
    private const val UPDATE_TIME = "update_time"

    private val gson = Gson()

    private fun read(key: String): String? = MMKVUtils.defaultMMKV().decodeString(key)

    private fun write(key: String, value: String?) {
        if (value == null) MMKVUtils.defaultMMKV().removeValueForKey(key)
        else MMKVUtils.defaultMMKV().encode(key, value)
    }

    private fun <T> readJson(key: String, type: Class<T>): T? = try {
        read(key)?.let { gson.fromJson(it, type) }
    } catch (e: Exception) {
        null
    }

    private fun item(key: String) = readJson(key, ConfigItem::class.java)

    private fun save(key: String, item: ConfigItem?) = write(key, item?.let { gson.toJson(it) })

    @JvmStatic fun getAgreementPrivacyPolicy(): ConfigItem? = item(AGREEMENT_PRIVACY_POLICY)
    @JvmStatic fun saveAgreementPrivacyPolicy(item: ConfigItem?) = save(AGREEMENT_PRIVACY_POLICY, item)
    @get:JvmName("agreementPrivacyPolicyValue")
    val agreementPrivacyPolicy: ConfigItem? get() = getAgreementPrivacyPolicy()

    @JvmStatic fun getAgreement(): ConfigItem? = item(AGREEMENT)
    @JvmStatic fun saveAgreement(item: ConfigItem?) = save(AGREEMENT, item)
    @get:JvmName("agreementValue")
    val agreement: ConfigItem? get() = getAgreement()

    @JvmStatic fun getAgreementPrivacyLogOff(): ConfigItem? = item(AGREEMENT_PRIVACY_LOG_OFF)
    @JvmStatic fun saveAgreementPrivacyLogOff(item: ConfigItem?) = save(AGREEMENT_PRIVACY_LOG_OFF, item)

    @JvmStatic fun getShareFilm(): ConfigItem? = item(SHARE_FILM)
    @JvmStatic fun saveShareFilm(item: ConfigItem?) = save(SHARE_FILM, item)
    @get:JvmName("shareFilmValue")
    val shareFilm: ConfigItem? get() = getShareFilm()

    @JvmStatic fun getShareCateogry(): ConfigItem? = item(SHARE_CATEGORY)
    @JvmStatic fun saveShareCateogry(item: ConfigItem?) = save(SHARE_CATEGORY, item)

    @JvmStatic fun getShareApp(): ConfigItem? = item(SHARE_APP)
    @JvmStatic fun saveShareApp(item: ConfigItem?) = save(SHARE_APP, item)

    @JvmStatic fun getShareActor(): ConfigItem? = item(SHARE_ACTOR)
    @JvmStatic fun saveShareActor(item: ConfigItem?) = save(SHARE_ACTOR, item)

    @JvmStatic fun getShareShortVideo(): ConfigItem? = item(SHARE_SHORT_VIDEO)
    @JvmStatic fun saveShareShortVideo(item: ConfigItem?) = save(SHARE_SHORT_VIDEO, item)

    @JvmStatic fun getShareMovieGuess(): ConfigItem? = item(SHARE_MOVIE_GUESS)
    @JvmStatic fun saveShareMovieGuess(item: ConfigItem?) = save(SHARE_MOVIE_GUESS, item)

    @JvmStatic fun getShareExpressDetails(): ConfigItem? = item(SHARE_EXPRESS_DETAILS)
    @JvmStatic fun saveShareExpressDetails(item: ConfigItem?) = save(SHARE_EXPRESS_DETAILS, item)

    /** The last splash banner the server gave; shown at the next start if its image is cached. */
    @JvmStatic fun getAppStartBanner(): BannerBean? = readJson(APP_START_BANNER, BannerBean::class.java)
    @JvmStatic fun saveAppStartBanner(banner: BannerBean?) = write(APP_START_BANNER, banner?.let { gson.toJson(it) })
    @get:JvmName("appStartBannerValue")
    val appStartBanner: BannerBean? get() = getAppStartBanner()

    /** True until the first start has been completed (saveFirstStart(false)). */
    @JvmStatic fun getFirstStart(): Boolean = read(FIRST_START)?.toBoolean() ?: true
    @JvmStatic fun saveFirstStart(first: Boolean) = write(FIRST_START, first.toString())
    @get:JvmName("firstStartValue")
    val firstStart: Boolean get() = getFirstStart()

    /** When the last verification code was sent (ms), 0 if never. */
    @JvmStatic fun getSendCodeTime(): Long = read(SEND_CODE_TIME)?.toLongOrNull() ?: 0L
    @JvmStatic fun saveSendCodeTime(time: Long) = write(SEND_CODE_TIME, time.toString())

    /** When the update prompt was last shown (ms), 0 if never. */
    @JvmStatic fun getUpdateTime(): Long = read(UPDATE_TIME)?.toLongOrNull() ?: 0L
    @JvmStatic fun saveUpdateTime(time: Long) = write(UPDATE_TIME, time.toString())
    @get:JvmName("updateTimeValue")
    val updateTime: Long get() = getUpdateTime()
}
