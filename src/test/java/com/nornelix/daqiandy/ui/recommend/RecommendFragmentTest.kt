/*
 * Checks the clip feed on the third tab against the server. The feed's adapter must hold as many
 * items as the server's first page of up to ten. Tapping add to library on the first clip must put
 * its film in the signed-in user's library, and tapping the clip must start FilmDetailActivity.
 * The feed fragment is looked up again on each poll because it is a child of the tab's fragment.
 */
package com.nornelix.daqiandy.ui.recommend

import android.Manifest
import android.view.View
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.look.LookQuicklyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the app's start: the clip feed lists the server's clips; "add to library" (signed in) sticks on the server; a tap opens the film. */
@RunWith(RobolectricTestRunner::class)
class RecommendFragmentTest {
    @Test
    fun listsClipsAddsTheFilmToTheLibraryAndOpensIt() {
        val main = AppStart.main()
        val user = SignIn.user("13800000053")
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        main.tab(2)
        val look = main.supportFragmentManager.fragments.filterIsInstance<LookQuicklyFragment>().single()
        val clips = Account.call("film-api/v1.1.0/moviefragmentrecommend/get", """{"page":1,"size":10}""")["data"].asJsonArray
        val feed = { look.childFragmentManager.fragments.filterIsInstance<RecommendFragment>().single() }
        // Polls for up to 10 s until the adapter's size equals the server's clip count.
        assertTrue(runMain(10_000) { feed().recommendAdapter.data.size == clips.size() })

        val list = feed().binding.rlvRecommend
        // Lets the list lay out, so position 0 has a view holder to tap.
        runMain(300)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_lib).performClick()
        val movieId = clips[0].asJsonObject["movieId"].asString
        // The library is checked by text: the JSON must contain movieId with the clip's id
        // unquoted, for example "movieId":42 for id 42.
        assertTrue(runMain(5000) {
            Account.call("film-api/v0.1/movielibrary/get", """{"page":1,"size":15}""", user.token).toString().contains("\"movieId\":$movieId")
        })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Only the started intent is checked; its component must name FilmDetailActivity.
        val film = shadowOf(main).nextStartedActivity
        assertEquals(FilmDetailActivity::class.java.name, film.component!!.className)
    }
}
