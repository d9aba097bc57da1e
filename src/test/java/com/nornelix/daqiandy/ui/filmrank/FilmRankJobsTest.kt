/*
 * Follows a path from the home tab's first "Hot now" card to FilmDetailActivity, then to its
 * honour tag and on to FilmRankActivity. Each screen is taken with AppStart.next from the one
 * before it. The rank list must show ranks 1 and 2 with Mountain Song and River Police. Tapping
 * the second row must start the detail of film 104.
 */
package com.nornelix.daqiandy.ui.filmrank

import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.home
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.login.Account.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Film detail's honour tag opens the rank of that tag. */
@RunWith(RobolectricTestRunner::class)
class FilmRankJobsTest {
    @Test
    fun rankOfTag() {
        val main = AppStart.main()
        AppStart.row(main.home(), "Hot now").findViewById<RecyclerView>(R.id.rvClassification).getChildAt(0).performClick()
        val detail = AppStart.next(main, FilmDetailActivity::class.java) // Mountain Song, tag 2
        // The tag is polled until it is shown, and only then tapped.
        assertTrue(runMain(10_000) { detail.binding.tvDetailHonorTag.isShown })
        detail.binding.tvDetailHonorTag.performClick()
        val rank = AppStart.next(detail, FilmRankActivity::class.java)
        val list = rank.binding.rlvRank
        assertTrue(runMain(10_000) { texts(list).containsAll(listOf("1", "Mountain Song", "2", "River Police")) })
        // Child 1 is the second-ranked row, River Police, so film id 104 is expected.
        list.getChildAt(1).performClick()
        val next = shadowOf(rank).nextStartedActivity
        assertEquals(FilmDetailActivity::class.java.name, next.component!!.className)
        assertEquals(104L, next.getLongExtra("film_id", 0))
    }
}
