/*
 * Drives DownloadCacheActivity under Robolectric with rows seeded straight into the Room film
 * table. The long test opens the screen from the Mine tab and takes one movie row through resume,
 * pause and resume. It runs DownloadService by hand on the captured intent, so the file really
 * comes from TestServer, then plays it offline, opens a series row's episode screen and deletes
 * the movie. Two shorter tests build the screen through the screen helper. They check that
 * LiveData posts landing out of order keep a delete, and that a refused resume takes the row back
 * to state 3.
 */
package com.nornelix.daqiandy.ui.downloadcache

import android.Manifest.permission.*
import android.app.Application
import android.graphics.SurfaceTexture
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.jzvd.Jzvd
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.adapter.DownloadAdapter
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.download.DownloadViewModel
import com.nornelix.daqiandy.ui.episode.EpisodeDownloadActivity
import com.nornelix.daqiandy.ui.localplay.LocalPlayActivity
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.mine.MineTab
import com.nornelix.daqiandy.widgets.player.LocalPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadCacheActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The DAO comes from Room's single database instance; each test signs in with its own phone
     * number for its rows.
     */
    private val dao = AppDatabase.getInstance(app).filmEntityDao()

    /** From the Mine tab: resume, pause, resume a paused film; the worker writes it; it plays offline; series; delete. */
    @Test
    fun resumeDownloadPlayOfflineOpenSeriesAndDelete() {
        val t = MineTab("13800000047")
        val dir = app.filesDir.path + "/film/"
        runBlocking {
            // The movie row starts at state 3 with localPath set to the app's film directory. That
            // is where the worker later writes f102.mp4 and where the delete must remove it from.
            dao.insert(SignIn.film(t.user.uid, "102", 2, "f102", 3).apply { localPath = dir })
            // A row with a parent id and an episode number shows as a series entry at position 1,
            // whose tap opens the episode screen.
            dao.insert(SignIn.film(t.user.uid, "1031", 1, "e1031", 0, parent = "103", number = 1))
        }
        // Granted before setup, so any permission the screen checks while starting is already
        // held.
        shadowOf(app).grantPermissions(READ_PHONE_STATE, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(DownloadCacheActivity::class.java, t.open(R.string.mine_download)).setup()
        val a = controller.get()
        val list = a.findViewById<RecyclerView>(R.id.rlv_download)
        Account.waitFor { list.adapter?.itemCount == 2 }
        // Drains every service start recorded so far; calling it once here empties the queue, so
        // later calls see only the starts caused by the taps that follow.
        val started = { generateSequence { shadowOf(app).nextStartedService }.toList() }
        started()

        t.row(list, 0).performClick() // resume: a fresh URL from the server, then the worker
        // waitFor's result is used as the newest started intent; its download URL must point at
        // TestServer's sample file.
        assertTrue(Account.waitFor { started().lastOrNull() }.getStringExtra(DownloadService.DOWNLOADURL)!!.endsWith("media/sample.mp4"))
        val label = { t.row(list, 0).findViewById<TextView>(R.id.tv_downloading).text.toString() }
        assertEquals(a.getString(R.string.download_item_downloading), label())
        t.row(list, 0).performClick() // pause
        // The pause arrives as another service start carrying STOP, with f102 as the task to stop.
        assertEquals("f102", started().last { it.hasExtra(DownloadService.STOP) }.getStringExtra(DownloadService.STOP_TASK))
        assertEquals(a.getString(R.string.download_item_pause), label())
        t.row(list, 0).performClick() // resume again; the service runs as the OS would start it
        // The earlier pause intent has no DOWNLOADURL, so only the latest start carrying a URL is
        // taken.
        val intent = Account.waitFor { started().lastOrNull { it.hasExtra(DownloadService.DOWNLOADURL) } }
        // Robolectric only records started services, so the service is built with that intent and
        // startCommand is called here; without it no file is written.
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        // Done means the stored state reaches 0 and row 0's view type becomes 1, the layout the
        // next tap plays from.
        Account.waitFor { runBlocking { dao.getFilm1("f102") }!!.state == 0 && list.adapter!!.getItemViewType(0) == 1 }
        // A byte-for-byte match with the server copy shows the worker wrote the whole file under
        // the row's localPath.
        assertArrayEquals(URL(TestServer.URL + "media/sample.mp4").readBytes(), File(dir, "f102.mp4").readBytes())

        t.row(list, 0).performClick() // finished: plays offline
        // The local player is built from the intent that the finished row's tap started.
        val play = Robolectric.buildActivity(LocalPlayActivity::class.java, shadowOf(a).nextStartedActivity).setup()
        val player = Jzvd.CURRENT_JZVD as LocalPlayer
        assertEquals(dir + "f102.mp4", player.jzDataSource.currentUrl)
        player.mediaInterface.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9) // the display's surface
        assertTrue(runMain(10_000) { player.state == Jzvd.STATE_PREPARED || player.state == Jzvd.STATE_PLAYING })
        // Releasing the static current player keeps it from carrying over into the rest of the
        // test.
        Jzvd.releaseAllVideos()
        play.pause().stop().destroy()

        t.row(list, 1).performClick() // the series opens its episodes
        val episodes = shadowOf(a).nextStartedActivity
        assertEquals(EpisodeDownloadActivity::class.java.name to "103", episodes.component!!.className to episodes.getStringExtra("movieId"))

        t.row(list, 0).findViewById<View>(R.id.ll_delete).performClick()
        // Both the Room row and the list row must drop before the file is checked on disk.
        Account.waitFor { runBlocking { dao.getFilm1("f102") } == null && list.adapter?.itemCount == 1 }
        assertFalse(File(dir, "f102.mp4").exists())
        controller.pause().stop().destroy() // its bus observers go with it
    }

    private fun screen(phone: String, vararg rows: FilmEntity): RecyclerView {
        val uid = SignIn.user(phone).uid
        DownloadViewModel.startDownloadingState = false // no resume-on-entry (once per process)
        // userId is overwritten on every row, so callers pass 0 to SignIn.film and the rows are
        // bound to this phone's user.
        runBlocking { rows.forEach { dao.insert(it.apply { userId = uid }) } }
        val list = Robolectric.buildActivity(DownloadCacheActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rlv_download)
        Account.waitFor { list.adapter?.itemCount == rows.size }
        // A fixed 1080x1920 measure and layout creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun aDeleteIsNotUndoneByTheDiffOfAnEarlierTap() {
        val list = screen("13800000147", SignIn.film(0, "101", 2, "d1", 0), SignIn.film(0, "102", 2, "d2", 0))
        val vm = (list.context as DownloadCacheActivity).viewModel
        val rows = (list.adapter as DownloadAdapter).data.toList()
        vm.downloadLiveData.value = rows // a tap's refresh, diffed off the main thread
        vm.downloadDeleteLiveData.value = rows.drop(1) // then a delete, before that diff lands
        // Gives both posts and any pending diff time to apply before counting.
        runMain(500)
        // One row means the delete stood; two would mean the earlier refresh overwrote it.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aResumeWhoseUrlIsRefusedLeavesTheRowPaused() {
        val list = screen("13800000247", SignIn.film(0, "999", 2, "gone", 3))
        // The row starts at state 3, so this tap is a resume; film 999 is the one the server turns
        // down.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val row = (list.adapter as DownloadAdapter).data[0].filmEntity!!
        // The row switches to 2 on the tap itself, before the server has answered.
        assertEquals(2, row.state)
        // The refusal shows as a toast, and the same row object goes back to state 3.
        Account.waitFor { ShadowToast.getTextOfLatestToast() == "no such film" && row.state == 3 }
    }
}
