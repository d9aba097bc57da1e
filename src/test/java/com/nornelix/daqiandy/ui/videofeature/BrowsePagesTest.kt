package com.nornelix.daqiandy.ui.videofeature

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Category page (job 15) and actor page (job 16), opened as a Home row item opens them. */
@RunWith(RobolectricTestRunner::class)
class BrowsePagesTest {
    @Before
    fun server() {
        TestServer.ensure()
        HttpManager.instance.changeBaseUrl(TestServer.URL)
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertTrue(what())
    }

    @Test
    fun categoryPageShowsItsFilms() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VideoFeatureActivity.open(host, 11L)
        val a = Robolectric.buildActivity(VideoFeatureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { a.findViewById<TextView>(R.id.tv_name).text.toString() == "Hot now" }
        waitFor { (a.findViewById<RecyclerView>(R.id.rlv_video).adapter?.itemCount ?: 0) == 3 }
    }

    @Test
    fun actorPageShowsNameAndWorks() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CharacterTopicActivity.open(host, 1L)
        val a = Robolectric.buildActivity(CharacterTopicActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { a.findViewById<TextView>(R.id.tv_zh_name)?.text?.toString() == "Lin Wei" }
        waitFor { (a.findViewById<RecyclerView>(R.id.rlv_film)?.adapter?.itemCount ?: 0) > 0 }
    }
}
