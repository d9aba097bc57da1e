/*
 * Robolectric tests that drive the report screen and the comment-report sheet, then read back what
 * the test server stored. Each test calls Account.ready(), builds the UI, taps through it, and
 * polls the server's test/reports list with Account.waitFor until the submitted entry appears. It
 * then checks that entry's path, category and target. Content text or comment ids made from
 * System.nanoTime() single out this run's entry among reports left by earlier runs.
 */
package com.nornelix.daqiandy.ui.report

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.ui.login.Account
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {

    /**
     * Fetches test/reports again on every call and turns its data array into a list of JSON
     * objects, so each poll sees reports stored since the previous one.
     */
    private fun reports() = JSONObject(URL(TestServer.URL + "test/reports").readText()).getJSONArray("data")
        .let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** The server's categories for the type, one chosen, text typed, submit -> stored. */
    @Test
    fun reportFilmAndShortVideo() {
        Account.ready()
        // Types 1 and 2 each expect their own server path, and the same flow runs once for each
        // pair.
        for ((type, path) in listOf(1 to "film-api/v1.1.0/moviereport/create", 2 to "film-sv-vod/v1.1.0/report/sv")) {
            val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java)
                .putExtra("type", type).putExtra(ReportActivity.TYPE_ID, 7L)
            val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
            val types = activity.findViewById<RecyclerView>(R.id.rlv_report)
            // The category list fills from the server in the background. Position 1 is tapped, and
            // the checks below expect it to be stored as categoryId 2.
            Account.waitFor { types.childCount == 2 }
            types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val text = "bad $type ${System.nanoTime()}"
            activity.findViewById<EditText>(R.id.et_question).setText(text)
            activity.findViewById<View>(R.id.tv_commit).performClick()
            Account.waitFor { reports().any { it.optString("content") == text } }
            // last picks the newest match if several stored entries carry this content.
            val stored = reports().last { it.optString("content") == text }
            assertEquals(path, stored.getString("path"))
            assertEquals("2", stored.getString("categoryId"))
            // The 7L passed as TYPE_ID in the intent comes back from the server as targetId "7".
            assertEquals("7", stored.getString("targetId"))
            Account.waitFor { activity.isFinishing }
        }
    }

    /** Without a chosen category nothing is sent and the screen stays. */
    @Test
    fun noCategoryNoReport() {
        Account.ready()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java)
            .putExtra("type", 1).putExtra(ReportActivity.TYPE_ID, 7L)
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val text = "no category ${System.nanoTime()}"
        activity.findViewById<EditText>(R.id.et_question).setText(text)
        activity.findViewById<View>(R.id.tv_commit).performClick()
        // Idling the main looper and then sleeping gives any request the click might start time to
        // reach the server before its absence is checked.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertTrue(reports().none { it.optString("content") == text })
        assertTrue(!activity.isFinishing)
    }

    /** The comment-report sheet lists the server's categories; a tap reports the comment and closes it. */
    @Test
    fun reportFilmComment() {
        Account.ready()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val commentId = System.nanoTime()
        val sheet = BottomReportFragment.newInstance()
        sheet.showReport(activity.supportFragmentManager, "Report", BottomReportFragment.TYPE_FILE_COMMENT, commentId)
        shadowOf(Looper.getMainLooper()).idle()
        val list = sheet.binding.rlvList
        Account.waitFor { list.childCount == 2 }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The sheet reports as soon as a category is tapped, with no text step, and then removes
        // itself, which the isAdded wait confirms.
        Account.waitFor { reports().any { it.optLong("commentId") == commentId } }
        val stored = reports().last { it.optLong("commentId") == commentId }
        assertEquals("film-api/v1.1.0/moviecommentreport/create", stored.getString("path"))
        assertEquals(2, stored.getInt("categoryId"))
        Account.waitFor { !sheet.isAdded }
    }
}
