/*
 * Adds DownloadFragment to a bare FragmentActivity under Robolectric after seeding one film row in
 * Room for a signed-in user. It waits for the download list to show that row, then taps go home
 * and waits for the back_home bus value to become true.
 */
package com.nornelix.daqiandy.ui.download

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.ui.login.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** DownloadFragment (no screen hosts it) lists the downloads; "go home" posts back_home. */
@RunWith(RobolectricTestRunner::class)
class DownloadFragmentTest {
    @Test
    fun listsDownloadsAndGoesHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uid = SignIn.user("13800000051").uid
        // The row is written before the fragment exists, and runBlocking finishes the insert
        // first, so the fragment's first load of downloads can find it.
        runBlocking { AppDatabase.getInstance(app).filmEntityDao().insert(SignIn.film(uid, "105", 2, "f105", 0)) }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        val fragment = DownloadFragment()
        // commitNow attaches the fragment at once, so requireView on the next line already has a
        // view to search.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rlv_download)
        Account.waitFor { (list.adapter?.itemCount ?: 0) >= 1 }
        // The channel is fetched before the click so that its value can be polled once the click
        // has posted to it.
        val home = LiveDataBus.get().with("back_home", Boolean::class.java)
        fragment.requireView().findViewById<android.view.View>(R.id.tv_go_home).performClick()
        Account.waitFor { home.value == true }
        assertEquals(true, home.value)
        controller.pause().stop().destroy()
    }
}
