/*
 * Checks watch history from two entry points. A fresh MineTab user saves two watches on the
 * server: film 101 at 30 s, then film 103 episode 10302 at 75 s. The Mine strip must list both and
 * resume the newer one first. HistoryActivity is then built from the intent the Mine tab starts.
 * On that screen one entry is deleted in edit mode and the rest through the confirm dialog, and
 * each step is polled against both the adapter and the server.
 */
package com.nornelix.daqiandy.ui.history

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.HistoryAdapter
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.mine.MineTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Mine strip and the history screen resume a film where it was left; delete one, then all after confirming. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    /**
     * Returns film id, episode id and resume position; the position comes back in milliseconds, so
     * 75 saved seconds read as 75_000.
     */
    private fun resumeAt(i: Intent) = listOf(i.getLongExtra("film_id", 0), i.getLongExtra("episode_id", 0), i.getLongExtra("currentPosition", 0))

    @Test
    fun stripAndScreenResumeDeleteOneAndAll() {
        var token = ""
        val t = MineTab("13800000046") { u ->
            token = u.token
            Account.call("film-api/v0.1/watchHistory/save", """{"movieId":"101","episodeId":"10101","seconds":30}""", token)
            // The pause keeps the two saves at distinct times, so film 103 is the newer one and
            // comes first.
            Thread.sleep(5)
            Account.call("film-api/v0.1/watchHistory/save", """{"movieId":"103","episodeId":"10302","seconds":75}""", token)
        }
        val strip = t.mine.requireView().findViewById<RecyclerView>(R.id.rlv_history)
        Account.waitFor { strip.adapter!!.itemCount == 2 }
        t.row(strip, 0).performClick()
        assertEquals(listOf(103L, 10302L, 75_000L), resumeAt(shadowOf(t.main).nextStartedActivity))

        t.mine.requireView().findViewById<View>(R.id.cs_history).performClick()
        val a = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(t.main).nextStartedActivity).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rlv_history)
        val adapter = list.adapter as HistoryAdapter
        Account.waitFor { adapter.data.size == 2 }
        // The series row reports view type 1 and the film row 0, matching the order 103 then 101.
        assertEquals(listOf(1, 0), listOf(adapter.getItemViewType(0), adapter.getItemViewType(1))) // series, film
        // Row 0 is the series, so its name carries the episode label after the title.
        assertEquals("Mountain Song 第2集", t.row(list, 0).findViewById<TextView>(R.id.tv_name).text.toString())
        t.row(list, 1).performClick()
        assertEquals(listOf(101L, 10101L, 30_000L), resumeAt(shadowOf(a).nextStartedActivity))

        val left = { Account.call("film-api/v0.1/watchHistory/list", """{"page":1}""", token).getAsJsonObject("data")
            .getAsJsonArray("rows").map { it.asJsonObject["mid"].asLong } }
        a.findViewById<View>(R.id.ll_change).performClick() // edit
        // Deleting row 0 removes film 103, which should leave only 101 in the adapter and on the
        // server.
        t.row(list, 0).findViewById<View>(R.id.ll_delete).performClick()
        Account.waitFor { adapter.data.size == 1 && left() == listOf(101L) }

        a.findViewById<View>(R.id.ll_clear).performClick()
        // Waits until a DialogFragment has a view, which is the clear-all confirmation.
        val dialog = Account.waitFor { a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        Account.waitFor { adapter.data.isEmpty() && left().isEmpty() }
    }
}
