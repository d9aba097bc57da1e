package com.nornelix.daqiandy.config

import android.content.Context
import com.umeng.analytics.MobclickAgent

object UmInitConfig {
    /**
     * Settings applied once Umeng is initialised after the privacy consent: the screens report
     * their own pages (onPageStart/onPageEnd), so page collection is manual.
     */
    @JvmStatic
    fun init(context: Context) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
    }
}
