/*
 * Plays the packaged raw video through JZMediaExo and checks the callbacks it sends back to its
 * Jzvd. Probe is a JzvdStd that only records onPrepared, onCompletion and onError; it starts
 * playback from onPrepared through its mediaInterface. Because of that, the data source and
 * mediaInterface must both be set before prepare(). runUntil advances the main looper and real
 * time until a condition holds. The test then checks the duration once prepared, and the end
 * position once completed.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jzvd.JZDataSource
import cn.jzvd.JzvdStd
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ExoPlayer engine plays the packaged 1.5 s video to its end and reports to the Jzvd. */
@RunWith(RobolectricTestRunner::class)
class JZMediaExoTest {

    private class Probe(context: Context) : JzvdStd(context) {
        var prepared = false
        var completed = false
        /**
         * Holds the what and extra of the latest error; null means no error was reported.
         */
        var error: Pair<Int, Int>? = null

        override fun onPrepared() {
            prepared = true
            mediaInterface.start()
        }

        override fun onCompletion() {
            completed = true
        }

        override fun onError(what: Int, extra: Int) {
            error = what to extra
        }

        /**
         * Overridden with an empty body, so info reports do nothing in this test.
         */
        override fun onInfo(what: Int, extra: Int) {}
    }

    /**
     * Polls at most 1000 rounds, each 30 ms of main-looper time plus a 2 ms real sleep, which is
     * about 30 s of looper time. It returns silently on timeout, so the asserts after each call
     * report the failure.
     */
    private fun runUntil(done: () -> Boolean) {
        // ExoPlayer's playback thread is a real thread on Robolectric's clock: advance both.
        repeat(1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            Thread.sleep(2)
        }
    }

    @Test
    fun preparesPlaysAndCompletesTheRawVideo() {
        val probe = Probe(ApplicationProvider.getApplicationContext())
        probe.jzDataSource = JZDataSource("android.resource://com.nornelix.daqiandy/raw/brands_video")
        val media = JZMediaExo(probe)
        // Must be set before prepare(), since Probe.onPrepared calls start() through it.
        probe.mediaInterface = media

        media.prepare()
        runUntil { probe.prepared || probe.error != null }
        assertNull(probe.error)
        assertTrue(probe.prepared)
        // The window of 1400 to 1700 ms allows for the packaged clip of about 1.5 s.
        assertTrue("duration ${media.duration}", media.duration in 1400L..1700L)

        runUntil { probe.completed || probe.error != null }
        assertNull(probe.error)
        assertTrue(probe.completed)
        // At completion, the position must be within 50 ms of the duration.
        assertTrue("position ${media.currentPosition}", media.currentPosition >= media.duration - 50)
        media.release()
    }
}
