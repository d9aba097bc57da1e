/*
 * Checks MainActivity's start-up behaviour against the test server: which bottom tabs show under
 * the saved module setting and teenager mode, the once-a-day update prompt for an older install,
 * the links and activation kept after launch, and the hooks run at start (device id provider, base
 * context, network callback). Settings saved in one step, such as the module setting or the
 * teenager password, carry into the next MainActivity built in the same test. That is why the tab
 * assertions stack: each one starts from the state the step before left.
 */
package com.nornelix.daqiandy.ui.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.utils.BaseContextHelp
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.InitDeviceInfoProvider
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.utils.net.NetworkChangeListenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity from the app's start (the tab variants on MainActivity alone), and the start-up hooks. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Runs before every test, so the server the app's calls go to is up before any activity is
     * built.
     */
    @Before
    fun server() = TestServer.ensure()

    /**
     * Builds MainActivity with an explicit intent and takes it through create, start and resume.
     * Each call gives a fresh activity that reads the settings saved up to that point.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    /**
     * Reads the bottom navigation's menu titles in menu order; four items give a list of four
     * strings.
     */
    private fun tabs(a: MainActivity) = a.binding.bnvMainNavigation.menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    @Test
    fun tabsFollowModule1006AndTeenagerMode() {
        assertEquals(listOf("首页", "片库", "快看", "我的"), tabs(main()))
        // Saving a module setting that lists 1006 makes the next MainActivity drop the third tab.
        // The setting stays saved for the checks below.
        AndroidHttpConfig.saveAppModuleSetting(AppModuleBean(listOf(1006), true, 1))
        assertEquals(listOf("首页", "片库", "我的"), tabs(main()))
        // Saving a teenager password turns teenager mode on for the next activity. Together with
        // the module setting, this leaves only two tabs.
        TeenagerUtil.savePwd("e10adc3949ba59abbe56e057f20f883e")
        assertEquals(listOf("片库", "我的"), tabs(main()))
        // a page rebuilt by the system (say after a rotation) stays in teenager mode
        val rebuilt = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().recreate().get()
        assertEquals(listOf("片库", "我的"), tabs(rebuilt))
    }

    @Test
    fun olderInstallIsPromptedOncePerDay() {
        // Lowering the installed versionName makes the app count as an older install. runMain then
        // polls for up to 10 s until the update dialog shows.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        val a = AppStart.main()
        assertTrue(runMain(10_000) { a.updateFragment?.dialog?.isShowing == true })
        assertTrue(AppConfig.updateTime > 0)
        // Showing the prompt stored a time in AppConfig.updateTime. A second launch on the same
        // day therefore leaves updateFragment null, even after 3 s of running.
        val again = AppStart.main()
        runMain(3000)
        assertNull(again.updateFragment)
    }

    @Test
    fun launchKeepsAgreementAndShareLinksAndReportsActivation() {
        AppStart.main()
        // The launch requests finish at different times, so all four values are polled together
        // for up to 10 s before their contents are checked.
        assertTrue(runMain(10_000) { AppConfig.getShareExpressDetails() != null && AppConfig.getShareApp() != null && AppConfig.agreement != null && AndroidHttpConfig.activation })
        // Both links are built from the test server's URL, so they show that the values came from
        // that server.
        assertEquals(TestServer.URL + "share/app", AppConfig.getShareApp()!!.value)
        assertEquals(TestServer.URL + "h5/agreement/user", AppConfig.agreement!!.value)
        assertTrue(AppConfig.getShareExpressDetails()!!.value!!.startsWith(TestServer.URL))
    }

    @Test
    fun startUpHooks() {
        // The provider reads ANDROID_ID when it is set up. The value must therefore be in
        // Settings.Secure before setupContentProvider runs.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        Robolectric.setupContentProvider(InitDeviceInfoProvider::class.java)
        assertEquals("a1b2c3", DeviceInfoUtils.getDeviceID())
        // Setting up the same provider also stores the application context in BaseContextHelp.
        assertSame(app, BaseContextHelp.getInstance().context)

        val seen = mutableListOf<Boolean>()
        // Registering hands a network callback to ConnectivityManager, and the shadow keeps it.
        // The listener records only the availability callback; the wifi/mobile one is ignored.
        NetworkChangeListenHelper().registerListener(app, object : NetworkChangeListenHelper.NetworkChangeCallback {
            override fun onNetworkChange(available: Boolean) { seen += available }
            override fun onNetworkChange(isWifi: Boolean, isMobile: Boolean) {}
        })
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Each registered callback gets onAvailable and then onLost. With one callback this gives
        // exactly [true, false]; a second registered callback would add entries and fail the
        // check.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!); it.onLost(cm.activeNetwork!!) }
        assertEquals(listOf(true, false), seen)
    }
}
