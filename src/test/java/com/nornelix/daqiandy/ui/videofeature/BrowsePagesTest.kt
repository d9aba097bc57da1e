/*
 * Robolectric tests that sign a test user in, open the Home tab and walk from a channel row to the
 * category page (VideoFeatureActivity) and to the actor page (CharacterTopicActivity), checking
 * the loaded lists, the sort sheet and the taps that open film detail. signIn runs before each
 * test and stores the token. favourite uses that token to ask the server directly, so the
 * favourite check does not rest on the page's own state. favouriteAndShare is shared by both page
 * tests and needs the page already loaded. Each test clears the user at its end.
 */
package com.nornelix.daqiandy.ui.videofeature

import android.Manifest
import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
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
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.charactertopic.detail.CharacterTopicDetailActivity
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Category page and actor page, reached from the Home tab, signed in. */
@RunWith(RobolectricTestRunner::class)
class BrowsePagesTest {
    /**
     * Set again before every test by signIn; only favourite reads it.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        // A sign-in that returns no token fails here in setup, before any page is opened.
        token = SignIn.user("13800000015").token!!
        // Grants these permissions on the shadow application up front, so any code that checks
        // them finds them granted.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * True only when the server's getStatus reports status 1. targetType is sent as a JSON string
     * and targetId as a number. These tests pass type 1 for the category page and type 2 for the
     * actor page.
     */
    private fun favourite(type: Int, id: Long) =
        Account.call("film-api/v0.1/moviefavorites/getStatus", """{"targetId":$id,"targetType":"$type"}""", token)
            .getAsJsonObject("data").get("status").asInt == 1

    /** Favourite and share buttons of a topic or actor page: the server keeps the favourite, the share sheet shares. */
    private fun favouriteAndShare(a: FragmentActivity, collect: View, share: View, type: Int, id: Long) {
        // The favourite tap is checked against the server, not against the button's look.
        collect.performClick()
        assertTrue(runMain(10_000) { favourite(type, id) })
        share.performClick()
        // Gives the share sheet a turn to be added before it is looked up.
        runMain(300)
        // single() fails when there is no share sheet or more than one.
        val sheet = a.supportFragmentManager.fragments.filterIsInstance<ShareFragment>().single()
        // The WeChat row is tapped only once the sheet holds its share data.
        assertTrue(runMain(5_000) { sheet.share != null })
        sheet.binding.llWeiChat.performClick()
        // Sharing counts as done when the latest toast is the app's share_success string.
        assertTrue(runMain(5_000) { ShadowToast.getTextOfLatestToast() == a.getString(R.string.share_success) })
    }

    @Test
    fun categoryPageSortFavouriteShare() {
        val main = AppStart.main()
        // The "more" button of the row titled "Series" in the TV channel of the Home tab.
        row(main.home(BannerId.TV), "Series").findViewById<View>(R.id.llClassificationMore).performClick()
        val a = next(main, VideoFeatureActivity::class.java)
        val films = a.binding.rlvVideo
        // The count of 3 matches the three served titles checked on the next line.
        assertTrue(runMain(10_000) { a.binding.tvName.text.toString() == "Series" && films.childCount == 3 })
        assertEquals(listOf("Mountain Song", "River Police", "Paper Moon Show"), a.viewModel.filmCategoryContent.map { it.title })
        // sort by time: newest first
        a.binding.tvSelectType.performClick()
        runMain(500)
        // The fourth entry of the sort sheet (index 3) is the time sort, as the label checked
        // below shows.
        a.supportFragmentManager.fragments.filterIsInstance<BottomSelectListFragment>().single().binding.rlvList.getChildAt(3).performClick()
        // After the time sort, "Paper Moon Show" moves from last to first and the others keep
        // their order.
        assertTrue(runMain(10_000) { a.viewModel.filmCategoryContent.map { it.title } == listOf("Paper Moon Show", "Mountain Song", "River Police") &&
            a.binding.tvSelectTypeTxt.text.toString() == a.getString(R.string.video_feature_select_time) })
        films.getChildAt(0).performClick()
        // The first row after the sort opens film 105.
        assertEquals(105L, started(a, FilmDetailActivity::class.java).getLongExtra("film_id", 0))
        // The page's favourite is checked as target 14 of type 1.
        favouriteAndShare(a, a.binding.title.llCollect, a.binding.title.llShare, 1, 14)
        // Signs out so the user does not carry over into the next test; signIn runs again before
        // it.
        UserManager.clearUser()
    }

    /** Guess-you-like's "more": sorted by score and back to default shows the served order again; the sort sheet closes on a turn. */
    @Test
    fun likedFilmsSortAndBack() {
        val main = AppStart.main()
        val home = main.home()
        val rows = (home.requireView().findViewById<RecyclerView>(R.id.rvHomePage).adapter as HomePageAdapter).data
        // Waits until the first home row has item type 8. The next line taps the "more" of that
        // row, found by its name.
        assertTrue(runMain(10_000) { rows.firstOrNull()?.itemType == 8 })
        row(home, rows[0].bean!!.name!!).findViewById<View>(R.id.llClassificationMore).performClick()
        // Built through a controller, unlike the other pages, so it can be recreated below.
        val c = Robolectric.buildActivity(VideoFeatureActivity::class.java, started(main, VideoFeatureActivity::class.java)).setup()
        val a = c.get()
        assertTrue(runMain(10_000) { a.viewModel.userLikeData.isNotEmpty() })
        // The served order, kept so the return to default can be compared with it.
        val served = a.viewModel.userLikeData.map { it.title }
        // Opens the sort sheet and picks the entry at the given index.
        fun sort(row: Int) {
            runMain(600) // the button ignores a second tap within 500 ms
            a.binding.tvSelectType.performClick()
            runMain(500)
            a.supportFragmentManager.fragments.filterIsInstance<BottomSelectListFragment>().single().binding.rlvList.getChildAt(row).performClick()
            runMain(300)
        }
        sort(2) // score
        // This only passes if the served order is not already the score order.
        assertTrue(served != a.viewModel.userLikeData.map { it.title })
        sort(0) // default
        // Default must restore exactly the served order, not a re-sorted one.
        assertEquals(served, a.viewModel.userLikeData.map { it.title })
        // Waits past the 500 ms tap guard, then opens the sheet again so it is showing when the
        // activity is recreated.
        runMain(600)
        a.binding.tvSelectType.performClick()
        runMain(500)
        // recreate() stands for the turn: a new activity instance replaces the one with the open
        // sheet.
        val turned = c.recreate().get()
        runMain(300)
        // Any sort sheet restored into the new activity must not be added.
        assertTrue(turned.supportFragmentManager.fragments.none { it is BottomSelectListFragment && it.isAdded })
        UserManager.clearUser()
    }

    @Test
    fun actorPageWorksFavouriteShareMore() {
        val main = AppStart.main()
        // The first star in the "Stars" row of the Films channel.
        row(main.home(BannerId.FILM), "Stars").findViewById<RecyclerView>(R.id.rvClassification).getChildAt(0).performClick()
        val a = next(main, CharacterTopicActivity::class.java)
        // The page is loaded once the name reads "Lin Wei" and the film list has at least one row.
        assertTrue(runMain(10_000) { a.binding.tvZhName.text.toString() == "Lin Wei" && a.binding.rlvFilm.childCount > 0 })
        assertTrue(texts(a.binding.rlvFilm).contains("River Town"))
        a.binding.rlvFilm.getChildAt(0).performClick()
        // Only checks that film detail was started; its extras are not read.
        started(a, FilmDetailActivity::class.java)
        // On the actor page, the favourite is target 1 of type 2.
        favouriteAndShare(a, a.binding.title.llCollect, a.binding.title.llShare, 2, 1)
        a.binding.tvSubjectDes.performClick()
        val more = next(a, CharacterTopicDetailActivity::class.java)
        assertTrue(runMain(10_000) { texts(more.window.decorView).contains("Harbin") })
        assertEquals(View.GONE, more.findViewById<View>(R.id.ll_family).visibility) // an empty field hides its row
        UserManager.clearUser()
    }
}
