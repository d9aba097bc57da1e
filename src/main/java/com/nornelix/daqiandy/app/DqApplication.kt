package com.nornelix.daqiandy.app

import android.app.Application
import com.nornelix.base.http.HttpManager
import com.nornelix.base.user.UserManager
import com.nornelix.base.utils.BaseContextHelp
import com.nornelix.daqiandy.config.ServerConfig
import com.tencent.mmkv.MMKV

/**
 * The application: sets up storage, the server list and the HTTP layer before any screen runs.
 * SDKs that need the user's consent (analytics, push) are set up by PrivacyPolicyFragment.
 */
class DqApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        BaseContextHelp.getInstance().init(this)
        ServerConfig.init(this)
        HttpManager.tokenProvider = { UserManager.getUser()?.token }
    }

    companion object {
        private lateinit var app: DqApplication

        @get:JvmName("instance")
        val instance: DqApplication
            get() = app

        @JvmStatic
        fun getInstance(): DqApplication = app
    }
}
