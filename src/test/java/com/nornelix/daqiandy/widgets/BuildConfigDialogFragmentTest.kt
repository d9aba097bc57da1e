/*
 * Shows the environment dialog over a bare AppCompatActivity, selects "UAT" in its server spinner
 * and confirms. It then checks that ServerConfig.domainType became UAT and that an activity of the
 * app's own package was started.
 */
package com.nornelix.daqiandy.widgets

import androidx.appcompat.app.AppCompatActivity
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.ui.login.Account
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuildConfigDialogFragmentTest {
    // picking another environment stores it and starts the app again
    @Test
    fun switchServer() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val d = BuildConfigDialogFragment.newInstance()
        d.show(a.supportFragmentManager, "config")
        // The binding is only touched once the dialog is resumed, so its views exist.
        Account.waitFor { d.isResumed }
        d.binding.spinnerServer.setSelection(ServerConfig.envNames.indexOf("UAT"))
        d.binding.ok.performClick()
        assertEquals(ServerConfig.DomainType.UAT, ServerConfig.domainType)
        // The started intent must name a component; `!!` fails the test if it names none.
        assertEquals(a.packageName, shadowOf(a.application).nextStartedActivity.component!!.packageName)
    }
}
