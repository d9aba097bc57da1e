/*
 * Seeds favourites for a signed-in user on the server through Account.call, then opens
 * CollectionActivity and checks its list against them. The first test opens each row's page from
 * the started intent's target class and id. It then deletes one row in edit mode and confirms on
 * the server that only the other remains. The second test shows that unfavouriting and
 * refavouriting on a topic page updates an already open collection list.
 */
package com.nornelix.daqiandy.ui.collection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.adapter.CollectionAdapter
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.mine.MineTab
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Mine → my favourites: a topic and an actor, each opens its page; the topic is deleted in edit mode. */
@RunWith(RobolectricTestRunner::class)
class CollectionActivityTest {
    @Test
    fun openEachAndDeleteSelected() {
        // Each test signs in a different phone number, so favourites left on the shared server by
        // one test do not show up in another.
        val t = MineTab("13800000045")
        val token = t.user.token
        Account.call("film-api/v0.1/moviefavorites/add", """{"targetId":1,"targetType":"2"}""", token)
        Account.call("film-api/v0.1/moviefavorites/add", """{"targetId":11,"targetType":"1"}""", token)
        // Started with the intent the Mine tab's collection entry produces.
        val a = Robolectric.buildActivity(CollectionActivity::class.java, t.open(R.string.mine_collection)).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rlv_libs)
        // The list loads from the server off the main thread, so the count is polled rather than
        // read at once.
        Account.waitFor { list.adapter!!.itemCount == 2 }
        val name = { i: Int -> t.row(list, i).findViewById<TextView>(R.id.tv_type_name).text.toString() }
        // The favourite added second (targetId 11) is listed first.
        assertEquals(listOf("Hot now", "Lin Wei"), listOf(name(0), name(1)))

        t.row(list, 0).performClick()
        // Row 0, targetType "1", opens VideoFeatureActivity with its targetId 11 as the "id"
        // extra.
        shadowOf(a).nextStartedActivity.let { assertEquals(VideoFeatureActivity::class.java.name to 11L, it.component!!.className to it.getLongExtra("id", 0)) }
        t.row(list, 1).performClick()
        // Row 1, targetType "2", opens CharacterTopicActivity with targetId 1.
        shadowOf(a).nextStartedActivity.let { assertEquals(CharacterTopicActivity::class.java.name to 1L, it.component!!.className to it.getLongExtra("id", 0)) }

        a.findViewById<View>(R.id.ll_change).performClick() // edit
        // In edit mode this tap selects row 0 for deletion instead of starting its page.
        t.row(list, 0).performClick()
        a.findViewById<View>(R.id.tv_delete).performClick()
        Account.waitFor { list.adapter!!.itemCount == 1 && name(0) == "Lin Wei" }
        val rows = Account.call("film-api/v0.1/moviefavorites/get", """{"page":1}""", token).getAsJsonObject("data").getAsJsonArray("rows")
        // The server, not only the adapter, must have lost targetId 11.
        assertEquals(listOf(1L), rows.map { it.asJsonObject["targetId"].asLong })
    }

    @Test
    fun aRowUnfavouritedAndFavouritedAgainOnItsPageComesBack() {
        val token = SignIn.user("13800000145").token
        Account.call("film-api/v0.1/moviefavorites/add", """{"targetId":2,"targetType":"2"}""", token)
        // Started with no intent, unlike the first test.
        val a = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rlv_libs)
        // Reads the adapter's data, so the wait does not depend on the rows being laid out.
        val rows = { (list.adapter as CollectionAdapter).data }
        Account.waitFor { rows().size == 1 }
        // Measured and laid out by hand so the holder at position 0 exists for the click.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = Robolectric.buildActivity(CharacterTopicActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        // The page has loaded the item's favourite state before the star is tapped.
        Account.waitFor { page.viewModel.collectState == 1 }
        val star = page.findViewById<View>(R.id.ll_collect)
        star.performClick()
        // The collection screen, still alive in the background, drops the row without being
        // reopened.
        Account.waitFor { rows().isEmpty() }
        runMain(600)
        star.performClick()
        // Favouriting again on the same page brings the row back into the open list.
        Account.waitFor { rows().size == 1 }
    }
}
