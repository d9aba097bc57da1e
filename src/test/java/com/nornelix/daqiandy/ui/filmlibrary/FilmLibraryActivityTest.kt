/*
 * Checks the film library screen. Three films are added for a fresh MineTab user over HTTP, and
 * FilmLibraryActivity is built from the intent the Mine tab starts. The test waits for all three
 * rows, then selects and deletes rows 0 and 1 in edit mode, polling both the adapter and the
 * server until only film 101 remains. After edit mode ends, a tap on that row must start the
 * film's detail.
 */
package com.nornelix.daqiandy.ui.filmlibrary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.mine.MineTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Mine → my film library: the user's films, two deleted in edit mode, the last one opens its detail. */
@RunWith(RobolectricTestRunner::class)
class FilmLibraryActivityTest {
    @Test
    fun listDeleteSelectedAndOpen() {
        val t = MineTab("13800000044")
        val token = t.user.token
        // Films 101, 103 and 104 are added; since deleting rows 0 and 1 leaves 101, the list shows
        // 101 in the last row.
        for (m in listOf(101, 103, 104)) Account.call("film-api/v0.1/movielibrary/add", """{"movieId":"$m","packageName":"p"}""", token)
        val a = Robolectric.buildActivity(FilmLibraryActivity::class.java, t.open(R.string.mine_lib)).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rlv_libs)
        Account.waitFor { list.adapter!!.itemCount == 3 }

        a.findViewById<View>(R.id.ll_change).performClick() // edit
        t.row(list, 0).performClick()
        t.row(list, 1).performClick()
        a.findViewById<View>(R.id.tv_delete).performClick()
        // Reads the library straight from the server, so the check does not depend on the
        // adapter's own state.
        val left = { Account.call("film-api/v0.1/movielibrary/get", """{"page":1,"size":15}""", token)
            .getAsJsonObject("data").getAsJsonArray("rows").map { it.asJsonObject["movieId"].asLong } }
        Account.waitFor { list.adapter!!.itemCount == 1 && left() == listOf(101L) }

        // Pauses before ll_change is tapped a second time.
        runMain(600)
        a.findViewById<View>(R.id.ll_change).performClick() // done editing
        t.row(list, 0).performClick()
        assertEquals(101L, shadowOf(a).nextStartedActivity.getLongExtra("film_id", 0))
    }
}
