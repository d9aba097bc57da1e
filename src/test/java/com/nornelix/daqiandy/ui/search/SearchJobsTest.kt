package com.nornelix.daqiandy.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.login.Account.texts
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search from the Home search icon. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private val main by lazy { AppStart.main() }

    @After
    fun signOut() = UserManager.clearUser()

    private fun open(): SearchActivity {
        main.findViewById<View>(R.id.ivHomeSearch).performClick()
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun searchByKeyword() {
        SignIn.user("13800000040")
        var search = open()
        val box = search.binding.etSearch
        // hint (the most searched film) and hot list: top 3 cards, the rest in the list
        assertTrue(runMain(10_000) { box.hint == "Mountain Song" && texts(search.binding.tvName3) == listOf("Night Train") })
        assertTrue(texts(search.findViewById(R.id.rlv_ranking)).containsAll(listOf("4", "River Police", "5")))
        // a slip: only spaces are typed -> no suggestions, the hot list stays
        box.setText("   ")
        runMain(500)
        assertEquals(View.GONE, search.findViewById<View>(R.id.rlv_search).visibility)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.rlv_ranking).visibility)
        // suggestions while typing, then the results
        box.setText("river")
        val suggestions = search.findViewById<RecyclerView>(R.id.rlv_search)
        assertTrue(runMain(10_000) { texts(suggestions) == listOf("River Town", "River Police") })
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<RecyclerView>(R.id.rlv_search_result)
        assertTrue(runMain(10_000) { texts(results).containsAll(listOf("River Town", "River Police")) })
        assertEquals("\u201criver\u201d的相关内容", search.findViewById<TextView>(R.id.tv_search).text.toString())
        // a result opens film detail and is counted on the server: it now leads the hint
        results.getChildAt(1).performClick()
        val detail = shadowOf(search).nextStartedActivity
        assertEquals(FilmDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(104L, detail.getLongExtra("film_id", 0))
        // next visit: the hint follows the server, the keyword is in the Room history; clearing empties it
        search = open()
        assertTrue(runMain(10_000) { search.binding.etSearch.hint == "River Police" })
        assertTrue(runMain(10_000) { search.findViewById<View>(R.id.rlv_history)?.let { texts(it) } == listOf("river") })
        search.findViewById<View>(R.id.img_clear).performClick()
        assertTrue(runMain(10_000) { texts(search.findViewById(R.id.rlv_history)).isEmpty() })
        // a suggestion searches the film's plain title
        search.binding.etSearch.setText("train")
        assertTrue(runMain(10_000) { texts(search.findViewById(R.id.rlv_search)) == listOf("Night Train") })
        search.findViewById<RecyclerView>(R.id.rlv_search).getChildAt(0).performClick()
        assertTrue(runMain(10_000) { search.binding.etSearch.text.toString() == "Night Train" && texts(search.findViewById(R.id.rlv_search_result)).contains("Night Train") })
    }
}
