package com.nornelix.daqiandy.ui.localplay

import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jzvd.Jzvd
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.widgets.player.LocalPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Job 49: a finished download in Room plays offline from the app's files dir. */
@RunWith(RobolectricTestRunner::class)
class LocalPlayActivityTest {

    @Test
    fun finishedDownloadPlaysFromItsFile() {
        TestServer.ensure()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val dir = File(app.filesDir, "film/Show/").apply { mkdirs() }
        app.resources.openRawResource(R.raw.brands_video).use { i -> File(dir, "Show-1.mp4").outputStream().use { i.copyTo(it) } }
        val row = FilmEntity(
            uid = 7, filmId = "100", type = 1, title = "Show", releaseDate = null, episodesTotal = 2, size = 1,
            runtime = 2, countries = null, tags = null, coverUrl = null, coverPortraitUrl = null, resolution = 720,
            episodeId = "101", episodesNumber = 1, fileName = "Show-1.mp4", filePath = dir.path + "/", fileID = "t1",
        ).apply { state = 0 }
        val dao = AppDatabase.getInstance(app).filmEntityDao()
        val film = runBlocking { dao.insert(row); dao.queryFinished(7, "100").single() }

        Robolectric.buildActivity(LocalPlayActivity::class.java, Intent(app, LocalPlayActivity::class.java)
            .putExtra(LocalPlayActivity.ENTITY, film)).setup()
        val player = Jzvd.CURRENT_JZVD as LocalPlayer
        assertEquals(File(dir, "Show-1.mp4").path, player.jzDataSource.currentUrl)
        // The texture view gets its surface from the display; here it is handed over by hand.
        player.mediaInterface.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9)
        for (i in 0 until 1000) {
            if (player.state == Jzvd.STATE_PREPARED || player.state == Jzvd.STATE_PLAYING) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            Thread.sleep(2)
        }
        assertTrue("state ${player.state}", player.state == Jzvd.STATE_PREPARED || player.state == Jzvd.STATE_PLAYING)
        assertTrue(player.duration > 1000)
        Jzvd.releaseAllVideos()
    }
}
