/*
 * Checks EpisodeDownloadActivity under Robolectric with two episode rows of series 104 inserted
 * out of order. The screen is opened through EpisodeDownloadActivity.open on a bare host and then
 * built from the intent that call records. The list must hold both episodes with episode 1 first.
 * Tapping the finished episode starts LocalPlayActivity, tapping the paused one starts
 * DownloadService, and after a relayout its row reads downloading.
 */
package com.nornelix.daqiandy.ui.episode

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.ui.localplay.LocalPlayActivity
import com.nornelix.daqiandy.ui.login.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The episodes of one downloaded series, in order; a finished one plays, a paused one resumes. */
@RunWith(RobolectricTestRunner::class)
class EpisodeDownloadActivityTest {
    @Test
    fun episodesInOrderPlayAndResume() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uid = SignIn.user("13800000048").uid
        runBlocking {
            val dao = AppDatabase.getInstance(app).filmEntityDao()
            // Episode 2 goes in first, so it is the list's ordering and not the insert order that
            // puts episode 1 at position 0.
            dao.insert(SignIn.film(uid, "104", 1, "e42", 3, parent = "104", number = 2, episode = "1042"))
            dao.insert(SignIn.film(uid, "104", 1, "e41", 0, parent = "104", number = 1, episode = "1041"))
        }
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        EpisodeDownloadActivity.open(host, "104", "F104")
        // open only records a start on the host; the screen is built here from that recorded
        // intent.
        val controller = Robolectric.buildActivity(EpisodeDownloadActivity::class.java,
            shadowOf(host).nextStartedActivity).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rlv_download)
        Account.waitFor { list.adapter?.itemCount == 2 }
        // A fixed layout gives the RecyclerView view holders to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Position 0 must be episode 1, saved with state 0, and its tap starts the local player.
        assertEquals(LocalPlayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Account.waitFor {
            // The resume may not be the only start recorded, so all recorded starts are drained
            // and searched for DownloadService.
            generateSequence { shadowOf(app).nextStartedService }.any { it.component!!.className == DownloadService::class.java.name }
        }
        list.layout(0, 0, 1080, 1920) // the resumed row reads downloading at once
        assertEquals(activity.getString(R.string.download_item_downloading),
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_downloading).text.toString())

        controller.pause().stop().destroy() // its bus observers go with it
    }
}
