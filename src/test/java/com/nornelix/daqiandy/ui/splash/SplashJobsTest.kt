/*
 * Robolectric tests of the splash activity's start-up. They cover the privacy consent; the domain
 * probe that stores the key, base URL, modules and agreement; the cached start banner's countdown
 * and skip; the preload of home data into the net cache; and a VIEW intent going straight on.
 * launch() records each splash so that settle() can wait, after every test, until each one has a
 * preload result. next() polls for the activity a splash started, consumes it and returns its
 * class name.
 */
package com.nornelix.daqiandy.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.utils.NetCacheUtils
import com.nornelix.daqiandy.widgets.PrivacyPolicyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SplashActivity as the launcher starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {
    private val main = MainActivity::class.java.name

    @Before
    fun server() = TestServer.ensure()

    private val launched = mutableListOf<SplashActivity>()

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { launched += it }

    /** Lets each splash finish its start-up requests, which would otherwise write into the next test's storage. */
    @After
    fun settle() {
        // Waits up to 5 s for every launched splash to hold a non-null preloadLiveData value.
        runMain(5_000) { launched.all { it.viewModel.preloadLiveData.value != null } }
    }

    private fun consent(a: SplashActivity): PrivacyPolicyFragment {
        // The consent dialog is added shortly after start, hence the brief wait before looking it
        // up by tag.
        runMain(300)
        return a.supportFragmentManager.findFragmentByTag("PrivacyPolicyFragment") as PrivacyPolicyFragment
    }

    private fun next(a: Activity, ms: Long = 10_000): String? {
        // If nothing has started when the wait ends, the result is null.
        runMain(ms) { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity?.component?.className
    }

    @Test
    fun consentCancelClosesAndAgreeGoesOn() {
        val refused = launch()
        consent(refused).binding.tvCancel.performClick()
        assertTrue(refused.isFinishing)
        // Cancelling keeps firstStart true, so consent is asked again on the next start. Agreeing
        // clears it and moves on to MainActivity.
        assertTrue(AppConfig.firstStart)

        val agreed = launch()
        consent(agreed).binding.tvConfirm.performClick()
        assertFalse(AppConfig.firstStart)
        assertEquals(main, next(agreed))
    }

    @Test
    fun domainProbeKeepsKeyClockModulesAndAgreements() {
        AppConfig.saveFirstStart(false)
        launch()
        // the key too: an earlier test's late requests may already have stored the other two
        assertTrue(runMain(10_000) { AppConfig.agreement != null && AndroidHttpConfig.appModuleSetting != null && AndroidHttpConfig.securityKey != null })
        assertEquals("k3y-0f-the-local-server", AndroidHttpConfig.securityKey)
        assertEquals(TestServer.URL, AndroidHttpConfig.baseUrl)
        // The probe stores the server's module list 1004, 1005 and 1006 and points the base URL at
        // the test server.
        assertEquals(listOf(1004, 1005, 1006), AndroidHttpConfig.appModuleSetting!!.moduleIds)
        assertEquals(TestServer.URL + "h5/agreement/user", AppConfig.agreement!!.value)
    }

    @Test
    fun cachedSplashBannerCountsDownAndSkips() {
        com.bumptech.glide.Glide.tearDown() // loads of earlier tests' apps, cut off by their end, would hold this image's key
        AppConfig.saveFirstStart(false)
        val first = launch()
        // The first start only caches banner id 1 and goes on to MainActivity by itself. The
        // second start is the one that shows it.
        assertTrue(runMain(10_000) { first.viewModel.preloadLiveData.value == true })
        assertEquals(1L, AppConfig.appStartBanner!!.id)
        assertEquals(main, next(first)) // no ad cached yet: it goes on by itself

        val a = launch()
        assertTrue(runMain(3000) { a.binding.tvTime.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, a.binding.imgSplash.visibility)
        // The countdown label starts at 5 s. After 2 s it must show 3 or 4, and MainActivity must
        // not have started yet.
        assertEquals("5s 跳过", a.binding.tvTime.text.toString())
        runMain(2000)
        assertTrue(a.binding.tvTime.text.toString(), a.binding.tvTime.text.matches(Regex("[34]s 跳过")))
        assertEquals(null, shadowOf(a).peekNextStartedActivity())
        // untouched, the countdown's end goes on
        assertEquals(main, next(a, 4000))
        // the next start shows the other ad (the server leaves out the one kept): skip
        val b = launch()
        // The third start shows a different cached banner, and tapping the countdown label goes to
        // MainActivity at once.
        assertTrue(runMain(3000) { b.binding.tvTime.visibility == View.VISIBLE })
        b.binding.tvTime.performClick()
        assertEquals(main, next(b, 0))
    }

    @Test
    fun homeBannerAndCategoriesArePreloadedIntoTheCache() {
        AppConfig.saveFirstStart(false)
        val a = launch()
        val pkg = a.packageName
        val banner = HashMap<String, String>().apply { put("clientType", "1"); put("locationId", "1001"); put("packageName", pkg) }
        val rows = HashMap<String, String>().apply {
            put("clientType", "1"); put("page", "1"); put("size", "20"); put("locationId", "1001"); put("packageName", pkg)
        }
        // Appends each map entry to the path as a query parameter. The cache lookups succeed only
        // if the result equals the key the app stored the response under.
        fun key(path: String, m: Map<String, String>) =
            Uri.parse(path).buildUpon().apply { m.forEach { (k, v) -> appendQueryParameter(k, v) } }.toString()
        // needs this branch's server.py (home rows' publishTime in ms); a server of another checkout on 8765 fails it
        assertTrue(runMain(10_000) {
            NetCacheUtils.queryList(key("film-api/v0.1/category/home", rows), CategoryBean::class.java)?.isNotEmpty() == true &&
                NetCacheUtils.query(key("film-api/v0.1/banner/getBannerByClientAndLocation", banner), BannerBean::class.java) != null
        })
        // The preloaded home banner must be id 2.
        assertEquals(2L, NetCacheUtils.query(key("film-api/v0.1/banner/getBannerByClientAndLocation", banner), BannerBean::class.java)!!.id)
    }

    @Test
    fun appLinkGoesStraightToMain() {
        AppConfig.saveFirstStart(false)
        // After one idle of the main looper, a VIEW intent with a URI must already have started
        // MainActivity, without the wait that next() allows.
        val a = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/film?id=101")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main, shadowOf(a).nextStartedActivity?.component?.className)
    }
}
