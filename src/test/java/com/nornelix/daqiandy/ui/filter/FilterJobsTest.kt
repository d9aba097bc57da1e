/*
 * Exercises the Filter tab of MainActivity. The first test waits for all five films and for a
 * search hint taken from the server's getSearchTips. It then taps condition chips, checks the grid
 * after each load, and opens the single match and the search bar. The second test saves a
 * teenager-mode password before the app starts, so the tab opens with a smaller film set and the
 * teenager bar. It then quits through the lock dialog and checks that the full tab set and film
 * list return.
 */
package com.nornelix.daqiandy.ui.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.login.Account.texts
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.search.SearchActivity
import com.nornelix.daqiandy.ui.teenager.TeenagerLockDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger
import java.net.URL
import java.security.MessageDigest

/** The Filter tab. */
@RunWith(RobolectricTestRunner::class)
class FilterJobsTest {
    /**
     * These are the films the server lists; shown() keeps only texts from this list, so labels and
     * other texts in the grid are ignored.
     */
    private val films = listOf("River Town", "Night Train", "Mountain Song", "River Police", "Paper Moon Show")

    /**
     * The film grid is a RecyclerView nested inside rlvFilter; it is null until the fragment view
     * and the grid exist.
     */
    private fun grid(f: FilterFragment) = f.view?.findViewById<RecyclerView>(R.id.rlvFilter)
        ?.findViewById<RecyclerView>(R.id.rlv_film)

    private fun shown(f: FilterFragment) = grid(f)?.let { texts(it) }.orEmpty().filter { it in films }

    @Test
    fun filterByConditions() {
        val main = AppStart.main()
        main.tab(1)
        val filter = main.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single()
        // Fetched straight from the server, so the search bar's text can be checked as part of the
        // tips answer.
        val tip = URL("http://127.0.0.1:8765/film-api/v0.1/movie/getSearchTips").readText()
        assertTrue(runMain(10_000) { shown(filter) == films && tip.contains(filter.binding.tvSearch.text) })
        // Polls viewModel.isRequest until it is true, then waits 200 more, before each chip tap.
        fun ready() = runMain(10_000) { filter.viewModel.isRequest }.also { runMain(200) } // chips take taps once a load has ended
        ready()
        // a chip: Japan -> only Night Train; the chosen conditions show in the header
        (filter.binding.rlvFilter.let { AppStart.find(it, "Japan") }!!.parent as View).performClick()
        assertTrue(runMain(10_000) { shown(filter) == listOf("Night Train") })
        assertEquals("Japan", filter.binding.tvSelectTxt.text.trim())
        // no film fits Japan + Action: the empty row shows, then Thriller brings Night Train back
        ready()
        (AppStart.find(filter.binding.rlvFilter, "Action")!!.parent as View).performClick()
        // Japan plus Action matches no film, so the grid's only text is the empty-row text; this
        // is compared in full rather than through shown(), which would filter it out.
        assertTrue(runMain(10_000) { grid(filter)?.let { texts(it) } == listOf("暂无数据") })
        ready()
        (AppStart.find(filter.binding.rlvFilter, "Thriller")!!.parent as View).performClick()
        assertTrue(runMain(10_000) { shown(filter) == listOf("Night Train") })
        // The only match, Night Train, is film 102.
        grid(filter)!!.getChildAt(0).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(FilmDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(102L, detail.getLongExtra("film_id", 0))
        // the search bar opens search
        filter.binding.llSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun kidsModeAndQuit() {
        // Saves the lowercase hex MD5 of "1234", zero-padded to 32 characters by %032x, as the
        // teenager password. The app therefore starts in teenager mode, and the 1234 typed into
        // the lock later clears it.
        TeenagerUtil.savePwd("%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest("1234".toByteArray()))))
        val main = AppStart.main() // teenager mode: the Filter tab comes first
        val filter = main.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single()
        // In teenager mode three of the five films show; Night Train and River Police are absent.
        assertTrue(runMain(10_000) { shown(filter) == listOf("River Town", "Mountain Song", "Paper Moon Show") })
        assertEquals(View.VISIBLE, filter.binding.rlTeenager.visibility)
        filter.binding.tvQuit.performClick()
        // Gives the quit tap time to bring up the lock dialog in the fragment's child manager.
        runMain(1000)
        val lock = filter.childFragmentManager.fragments.filterIsInstance<TeenagerLockDialogFragment>().single()
        lock.binding.piv.setText("1234")
        // out of teenager mode: the four tabs come back, and the Filter tab shows every film with its search bar
        assertTrue(runMain(10_000) { TeenagerUtil.pwd == null && main.binding.bnvMainNavigation.menu.size() == 4 })
        main.tab(1)
        // Once the tabs are rebuilt, the manager may hold more than one FilterFragment, so the
        // resumed one is picked.
        val again = main.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single { it.isResumed }
        assertTrue(runMain(10_000) { shown(again) == films })
        assertEquals(View.VISIBLE, again.binding.llSearch.visibility)
    }
}
