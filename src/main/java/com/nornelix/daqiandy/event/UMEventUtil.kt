package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.utils.BaseContextHelp
import com.umeng.analytics.MobclickAgent

/**
 * Analytics events sent to Umeng. Each screen has one event id; the number says which action on
 * that screen (the callers' numbering) and goes as the "type" attribute.
 */
object UMEventUtil {

    private fun onEvent(eventId: String, attrs: Map<String, String>) {
        MobclickAgent.onEvent(BaseContextHelp.getInstance().context, eventId, attrs)
    }

    @JvmStatic
    fun MainActivityEvent(tabName: String, teenager: Boolean) =
        onEvent("MainActivity", mapOf("tab" to tabName, "teenager" to teenager.toString()))

    @JvmStatic
    fun HomeFragmentSearchEvent() = onEvent("HomeFragmentSearch", emptyMap())

    @JvmStatic
    fun FilterFragmentEvent(type: Int, name: String? = null) =
        onEvent("FilterFragment", mapOf("type" to type.toString(), "name" to (name ?: "")))

    @JvmStatic
    fun MineFragmentEvent(type: Int) = onEvent("MineFragment", mapOf("type" to type.toString()))

    @JvmStatic
    fun FilmDetailActivityEvent(type: Int) = onEvent("FilmDetailActivity", mapOf("type" to type.toString()))

    @JvmStatic
    fun PlayerWindowEvent(type: Int) = onEvent("PlayerWindow", mapOf("type" to type.toString()))

    @JvmStatic
    fun PersonalHomePageActivityEvent(type: Int) =
        onEvent("PersonalHomePageActivity", mapOf("type" to type.toString()))

    /**
     * After a sign-in: isRegister 1 means the account was just created, which is counted as a
     * registration and announced on "app_new_user" (MainActivity then reports it); otherwise a login.
     */
    @JvmStatic
    fun registerOrLoginEvent(isRegister: Int?, uid: Long) {
        val register = isRegister == 1
        onEvent(if (register) "register" else "login", mapOf("uid" to uid.toString()))
        if (register) LiveEventBus.get<Any>("app_new_user").post(UserRegisterEvent(true))
    }
}
