package com.nornelix.daqiandy.ui.charactertopic.share

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.ui.login.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {

    /** The sheet fetches the share links, then a platform tap goes through the share SDK to the app's result handling. */
    @Test
    fun shareFilmToWeChat() {
        Account.ready()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val items = mutableListOf<Int>()
        var shared = false
        val sheet = ShareFragment.newInstance()
        sheet.setOnItemClickListener(object : ShareFragment.OnItemClickListener {
            override fun clickItem(itemType: Int) { items += itemType }
        })
        sheet.setOnShareListener(object : ShareFragment.OnShareClickListener {
            override fun shareSuccess() { shared = true }
        })
        sheet.show(activity.supportFragmentManager, null, "Film", "About", 7L, 3)
        shadowOf(Looper.getMainLooper()).idle()
        // the sheet fetches the links itself; a tap once they are in shares at the first go
        Account.waitFor { AppConfig.getShareFilm() != null }
        sheet.binding.llWeiChat.performClick()
        Account.waitFor { shared }
        assertEquals(listOf(ShareFragment.SHARE_TYPE_WX), items)
        assertEquals(ServerConfig.domain.createShareUrl() + "share/film?from=android", sheet.shareUrl)
        assertEquals(activity.getString(R.string.share_success), ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isAdded)
    }
}
