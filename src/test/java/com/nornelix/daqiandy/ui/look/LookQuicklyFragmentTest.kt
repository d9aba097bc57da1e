package com.nornelix.daqiandy.ui.look

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.ui.recommend.RecommendFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 52: the LookQuickly tab shows its two pages, the clip feed first, and is visible while resumed. */
@RunWith(RobolectricTestRunner::class)
class LookQuicklyFragmentTest {
    @Test
    fun showsRecommendAndShortVideoPages() {
        TestServer.ensure()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val look = LookQuicklyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, look).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = look.binding.tlLookTabs
        assertEquals(2, tabs.tabCount)
        assertEquals(listOf("推荐", "短剧"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(look.isVisibleToUser)
        assertTrue(look.childFragmentManager.fragments.any { it is RecommendFragment && it.isResumed })
    }
}
