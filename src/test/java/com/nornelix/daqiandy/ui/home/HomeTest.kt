/*
 * Starts the app through AppStart and drives the home tab's featured page. One test checks that
 * the page loads more than three rows, that the banner's library button shows, that each named
 * channel row can be reached, and that the TV channel has a "Series" text. Another taps a card,
 * the "more" link, the banner and the search icon, checking the screen each one starts. The third
 * signs a user in, grants the permissions the app asks for, and toggles library status from the
 * banner and a coming-soon card. After each tap it reads the status back from the server.
 */
package com.nornelix.daqiandy.ui.home

import android.Manifest
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.home
import com.nornelix.daqiandy.AppStart.next
import com.nornelix.daqiandy.AppStart.started
import com.nornelix.daqiandy.AppStart.row
import com.nornelix.daqiandy.AppStart.texts
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.adapter.HomePageAdapter
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.search.SearchActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home tab from the app's start: channels, item taps, search entry, library toggle. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun browseChannels() {
        val main = AppStart.main()
        val featured = main.home()
        // Polls until the home list has more than three rows; a missing adapter counts as zero.
        assertTrue(runMain(10_000) { (featured.requireView().findViewById<RecyclerView>(R.id.rvHomePage).adapter?.itemCount ?: 0) > 3 })
        // a film banner: its library button shows
        assertEquals(View.VISIBLE, featured.requireView().findViewById<View>(R.id.llHomeLike).visibility)
        listOf("Hot now", "Films", "Coming soon").forEach { row(featured, it) } // scrolled to each
        assertTrue(texts(main.home(BannerId.TV).requireView()).contains("Series"))
    }

    @Test
    fun openItemsAndSearch() {
        val main = AppStart.main()
        val featured = main.home()
        row(featured, "Hot now").findViewById<RecyclerView>(R.id.rvClassification).getChildAt(0).performClick()
        // peek leaves the intent queued, so started() on the next line can still find it.
        assertEquals(103L, shadowOf(main).peekNextStartedActivity().getLongExtra("film_id", 0))
        started(main, FilmDetailActivity::class.java) // film detail: another area's screen
        row(featured, "Hot now").findViewById<View>(R.id.llClassificationMore).performClick()
        // The "more" link opens VideoFeatureActivity for feature 11.
        assertEquals(11L, next(main, VideoFeatureActivity::class.java).viewModel.id)
        featured.requireView().findViewById<View>(R.id.sdvHomeBanner).performClick()
        // The banner leads to film 103, the same film as the first "Hot now" card.
        assertEquals(103L, shadowOf(main).nextStartedActivity.getLongExtra("film_id", 0))
        main.findViewById<View>(R.id.ivHomeSearch).performClick()
        started(main, SearchActivity::class.java)
    }

    @Test
    fun libraryToggleSignedIn() {
        val user = SignIn.user("13800000011")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val featured = AppStart.main().home()
        val adapter = featured.requireView().findViewById<RecyclerView>(R.id.rvHomePage).adapter as HomePageAdapter
        // Waits for the signed-in layout before the banner's library button is looked up.
        assertTrue("guess you like first", runMain(10_000) { adapter.data.firstOrNull()?.itemType == 8 })
        // Asks the server directly whether the film is in this user's library, independent of what
        // the screen shows.
        fun inLibrary(id: Int) = Account.call("film-api/v0.1/movielibrary/getStatusByMovieId", """{"movieId":"$id"}""", user.token)
            .getAsJsonObject("data").get("exists").asBoolean
        val like = featured.requireView().findViewById<View>(R.id.llHomeLike)
        like.performClick()
        assertTrue(runMain(10_000) { inLibrary(103) })
        runMain(600) // a second tap within the click interval is ignored
        like.performClick()
        // The same button now removes film 103, so each tap toggles library status.
        assertTrue(runMain(10_000) { !inLibrary(103) })
        // the library button of a "coming soon" card
        row(featured, "Coming soon").findViewById<View>(R.id.tvItemFilmLibrary).performClick()
        assertTrue(runMain(10_000) { inLibrary(105) })
        // Signs out explicitly, since this class has no @After step.
        UserManager.clearUser()
    }
}
