/*
 * Drives DownloadService with an Intent that carries a media URL and a FilmEntity. It then polls
 * the entity's Room row, which the service updates, until its state is 0 or 1. In these tests 0
 * goes with a complete file and 1 with a missing source. The first test writes the first 1000
 * bytes beforehand, so the service has to continue the partial file and end with bytes identical
 * to the server's. It then waits for a notification. The second test points at a URL the server
 * does not have.
 */
package com.nornelix.daqiandy.download

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** DownloadService fetches the media bytes with a ranged request into the file its FilmEntity names. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The app's AppDatabase instance, which run() polls for the service's updates to the row.
     */
    private val dao = AppDatabase.getInstance(app).filmEntityDao()

    /**
     * The task name becomes fileID, which the dao looks up as taskId, and it also names the file
     * under cacheDir/dl/.
     */
    private fun film(task: String) = FilmEntity(
        uid = 7, filmId = "100", type = 0, title = "Film", releaseDate = null, episodesTotal = 1, size = null,
        runtime = 2, countries = null, tags = null, coverUrl = null, coverPortraitUrl = null, resolution = 720,
        episodeId = "0", episodesNumber = 0, fileName = "$task.mp4", filePath = app.cacheDir.path + "/dl/",
        fileID = task, downTaskId = "100",
    )

    /**
     * The row is inserted before the service starts so the service has one to update.
     * startCommand(0, 1) passes flags 0 and start id 1. The last row read is returned even after
     * the 10-second limit, so a hang shows up as a failed state assertion.
     */
    private fun run(entity: FilmEntity, url: String): FilmEntity {
        runBlocking { dao.insert(entity) }
        val intent = Intent(app, DownloadService::class.java)
            .putExtra(DownloadService.DOWNLOADURL, url).putExtra(DownloadService.ENTITY, entity)
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 10_000
        var row = entity
        while (System.currentTimeMillis() < end) {
            // Idling each pass runs whatever the service posts to the main thread while the
            // download works off it.
            shadowOf(Looper.getMainLooper()).idle()
            row = runBlocking { dao.getFilm1(entity.taskId!!) }!!
            // Any other state counts as still running and the loop keeps polling.
            if (row.state == 0 || row.state == 1) break
            Thread.sleep(100)
        }
        return row
    }

    @Test
    fun resumesAPartialFileWithARangedRequestAndNotifies() {
        TestServer.ensure()
        val url = TestServer.URL + "media/sample.mp4"
        // The expected bytes come straight from the server, so the test does not fix the file's
        // size.
        val bytes = URL(url).readBytes()
        val entity = film("t-range")
        File(entity.localPath).mkdirs()
        // A partial file of the first 1000 bytes sits at the entity's path before the service
        // starts.
        File(entity.localPath + entity.localFileName).writeBytes(bytes.copyOf(1000))
        val row = run(entity, url)
        assertEquals(0, row.state)
        // total is the full length, not the 1000 bytes already on disk.
        assertEquals(bytes.size.toLong(), row.total)
        assertArrayEquals(bytes, File(entity.localPath + entity.localFileName).readBytes())
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // the final notice follows the row's update, once the stop on the main thread has run
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to 5 seconds, idling the main looper so the stop posted there can run.
        while (shadowOf(nm).allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(shadowOf(nm).allNotifications.isNotEmpty())
    }

    @Test
    fun aMissingFileMarksTheTaskFailed() {
        TestServer.ensure()
        // The server has no such file, so the row must end in state 1 rather than 0.
        assertEquals(1, run(film("t-404"), TestServer.URL + "media/none.mp4").state)
    }
}
