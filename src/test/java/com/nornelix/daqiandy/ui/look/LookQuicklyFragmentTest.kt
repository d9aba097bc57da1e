package com.nornelix.daqiandy.ui.look

import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.ui.recommend.RecommendFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: the third tab shows its two pages, the clip feed first, and is visible while resumed. */
@RunWith(RobolectricTestRunner::class)
class LookQuicklyFragmentTest {
    @Test
    fun showsRecommendAndShortVideoPages() {
        val main = AppStart.main()
        main.tab(2)
        val look = main.supportFragmentManager.fragments.filterIsInstance<LookQuicklyFragment>().single()
        val tabs = look.binding.tlLookTabs
        assertEquals(listOf("推荐", "短剧"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(look.isVisibleToUser)
        assertTrue(look.childFragmentManager.fragments.any { it is RecommendFragment && it.isResumed })
    }
}
