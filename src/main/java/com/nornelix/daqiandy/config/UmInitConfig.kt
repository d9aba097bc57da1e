package com.nornelix.daqiandy.config

import android.content.Context
import com.umeng.analytics.MobclickAgent

object UmInitConfig {
    /**
     * Settings applied once Umeng is initialised after the privacy consent: pages are counted
     * automatically by activity.
     */
    @JvmStatic
    fun init(context: Context) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
