package com.nornelix.daqiandy.ui.downloadcache

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.ui.episode.EpisodeDownloadActivity
import com.nornelix.daqiandy.ui.localplay.LocalPlayActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 47: the download manager lists Room's downloads; taps resume, play offline, open a series; delete. */
@RunWith(RobolectricTestRunner::class)
class DownloadCacheActivityTest {
    @Test
    fun resumePlayOpenSeriesAndDelete() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uid = SignIn.user("13800000047").uid
        val dao = AppDatabase.getInstance(app).filmEntityDao()
        runBlocking {
            dao.insert(SignIn.film(uid, "101", 2, "done", 0))
            dao.insert(SignIn.film(uid, "102", 2, "paused", 3))
            dao.insert(SignIn.film(uid, "1031", 1, "ep1", 0, parent = "103", number = 1))
        }
        val controller = Robolectric.buildActivity(DownloadCacheActivity::class.java,
            Intent(app, DownloadCacheActivity::class.java)).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rlv_download)
        SignIn.waitFor("three rows") { list.adapter?.itemCount == 3 }
        val row = { i: Int -> list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(i)!!.itemView }
        val shadowApp = shadowOf(app)
        while (shadowApp.nextStartedService != null) Unit

        row(1).performClick() // paused film: resumed with a fresh URL from the server
        SignIn.waitFor("download started") { shadowApp.peekNextStartedService() != null }
        val start = shadowApp.nextStartedService
        assertEquals(DownloadService::class.java.name, start.component!!.className)
        assertTrue(start.getStringExtra(DownloadService.DOWNLOADURL)!!.endsWith("media/sample.mp4"))

        row(0).performClick() // finished film plays offline
        assertEquals(LocalPlayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row(2).performClick() // series opens its episodes
        assertEquals(EpisodeDownloadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        row(0).findViewById<android.view.View>(R.id.ll_delete).performClick()
        SignIn.waitFor("row deleted") { runBlocking { dao.getFilm1("done") } == null && list.adapter?.itemCount == 2 }
        controller.pause().stop().destroy() // its bus observers go with it
    }
}
