package com.nornelix.daqiandy.ui.downloadcache

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.jzvd.Jzvd
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DownloadAdapter
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadViewModel
import org.robolectric.shadows.ShadowToast
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.ui.episode.EpisodeDownloadActivity
import com.nornelix.daqiandy.ui.localplay.LocalPlayActivity
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.mine.MineTab
import com.nornelix.daqiandy.widgets.player.LocalPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * Jobs 47-50 from the Mine tab: a paused film is resumed, paused and resumed with a fresh URL; the worker writes the
 * file; the finished film plays offline; the series opens its episodes; the film is deleted, file and row.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadCacheActivityTest {
    @Test
    fun resumeDownloadPlayOfflineOpenSeriesAndDelete() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val t = MineTab("13800000047")
        val dir = app.filesDir.path + "/film/"
        val dao = AppDatabase.getInstance(app).filmEntityDao()
        runBlocking {
            dao.insert(SignIn.film(t.user.uid, "102", 2, "f102", 3).apply { localPath = dir })
            dao.insert(SignIn.film(t.user.uid, "1031", 1, "e1031", 0, parent = "103", number = 1))
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(DownloadCacheActivity::class.java, t.open(R.string.mine_download)).setup()
        val a = controller.get()
        val list = a.findViewById<RecyclerView>(R.id.rlv_download)
        Account.waitFor { list.adapter?.itemCount == 2 }
        val started = { generateSequence { shadowOf(app).nextStartedService }.toList() }
        started()

        t.row(list, 0).performClick() // resume: a fresh URL from the server, then the worker
        val resume = Account.waitFor { started().lastOrNull() }
        assertTrue(resume.getStringExtra(DownloadService.DOWNLOADURL)!!.endsWith("media/sample.mp4"))
        t.row(list, 0).performClick() // pause
        assertEquals("f102", started().last { it.getBooleanExtra(DownloadService.STOP, false) }.getStringExtra(DownloadService.STOP_TASK))
        t.row(list, 0).performClick() // resume again
        val intent: Intent = Account.waitFor { started().lastOrNull { it.hasExtra(DownloadService.DOWNLOADURL) } }
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        Account.waitFor { runBlocking { dao.getFilm1("f102") }!!.state == 0 && list.adapter!!.getItemViewType(0) == 1 }
        assertArrayEquals(URL(TestServer.URL + "media/sample.mp4").readBytes(), File(dir, "f102.mp4").readBytes())

        t.row(list, 0).performClick() // finished: plays offline
        val play = Robolectric.buildActivity(LocalPlayActivity::class.java, shadowOf(a).nextStartedActivity).setup()
        val player = Jzvd.CURRENT_JZVD as LocalPlayer
        assertEquals(dir + "f102.mp4", player.jzDataSource.currentUrl)
        player.mediaInterface.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9) // the display's surface
        assertTrue(runMain(10_000) { player.state == Jzvd.STATE_PREPARED || player.state == Jzvd.STATE_PLAYING })
        Jzvd.releaseAllVideos()
        play.pause().stop().destroy()

        t.row(list, 1).performClick() // the series opens its episodes
        val episodes = Robolectric.buildActivity(EpisodeDownloadActivity::class.java, shadowOf(a).nextStartedActivity).setup()
        val eps = episodes.get().findViewById<RecyclerView>(R.id.rlv_download)
        Account.waitFor { eps.adapter?.itemCount == 1 }
        episodes.pause().stop().destroy()

        t.row(list, 0).findViewById<View>(R.id.ll_delete).performClick()
        Account.waitFor { runBlocking { dao.getFilm1("f102") } == null && list.adapter?.itemCount == 1 }
        assertFalse(File(dir, "f102.mp4").exists())
        controller.pause().stop().destroy() // its bus observers go with it
    }

    private fun screen(phone: String, vararg rows: FilmEntity): DownloadCacheActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uid = SignIn.user(phone).uid
        DownloadViewModel.startDownloadingState = false // unfinished rows are not resumed on entry (done once per process)
        runBlocking { rows.forEach { AppDatabase.getInstance(app).filmEntityDao().insert(it.apply { userId = uid }) } }
        return Robolectric.buildActivity(DownloadCacheActivity::class.java).setup().get()
            .also { a -> Account.waitFor<Boolean> { a.findViewById<RecyclerView>(R.id.rlv_download).adapter?.itemCount == rows.size } }
    }

    @Test
    fun aDeleteIsNotUndoneByTheDiffOfAnEarlierTap() {
        val a = screen("13800000147", SignIn.film(0, "101", 2, "d1", 0), SignIn.film(0, "102", 2, "d2", 0))
        val list = a.findViewById<RecyclerView>(R.id.rlv_download)
        val rows = (list.adapter as DownloadAdapter).data.toList()
        a.viewModel.downloadLiveData.value = rows // a tap's refresh, diffed off the main thread
        a.viewModel.downloadDeleteLiveData.value = rows.drop(1) // then a delete, before that diff lands
        runMain(500)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aResumeWhoseUrlIsRefusedLeavesTheRowPaused() {
        val a = screen("13800000247", SignIn.film(0, "999", 2, "gone", 3))
        val list = a.findViewById<RecyclerView>(R.id.rlv_download)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val row = (list.adapter as DownloadAdapter).data[0].filmEntity!!
        assertEquals(2, row.state)
        Account.waitFor { ShadowToast.getTextOfLatestToast() == "no such film" && row.state == 3 }
    }
}
