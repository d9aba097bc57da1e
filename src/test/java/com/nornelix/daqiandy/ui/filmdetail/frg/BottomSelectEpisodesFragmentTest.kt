/*
 * Drives the portrait episode sheet under Robolectric. 120 episodes are built as JSON, parsed by
 * Gson into EpisodeBean objects and passed to BottomSelectEpisodesFragment.show. A listener
 * records the id and position of the pick. The test taps the second page tab in rlv_num and then
 * the fifth episode in rlv_episodes, idling the main looper after each step so fragment
 * transactions and adapter updates run before the next lookup.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.ui.filmdetail.helper.ScreenHelperActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Portrait: a series of 120 episodes is split into pages of 100; picking on page 2 gives the overall index. */
@RunWith(RobolectricTestRunner::class)
class BottomSelectEpisodesFragmentTest {
    /**
     * Scrolls to the row, then forces a measure and layout at a fixed 1080x4000, so the holder for
     * position i exists; without a layout pass the headless RecyclerView has no children and the
     * !! throws.
     */
    private fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun pickOnSecondPage() {
        val activity = Robolectric.buildActivity(ScreenHelperActivity::class.java).setup().get()
        // Episode n gets id n, number n, title En and one video, so an episode's id is always one
        // more than its overall index.
        val json = (1..120).joinToString(",", "[", "]") { """{"id":$it,"number":$it,"title":"E$it","videos":[{"resolution":1}]}""" }
        val episodes: MutableList<MovieResult.EpisodeBean> =
            Gson().fromJson(json, object : TypeToken<MutableList<MovieResult.EpisodeBean>>() {}.type)
        var picked: Pair<Long?, Int>? = null
        val sheet = BottomSelectEpisodesFragment.newInstance()
        sheet.show(activity.supportFragmentManager, episodes, false, "Night Train", null,
            object : BottomSelectEpisodesFragment.BottomEpisodesDownloadListener {
                override fun select(videoBean: MovieResult.VideoBean, episodeBean: MovieResult.EpisodeBean, position: Int) {
                    picked = episodeBean.id to position
                }
            })
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's views live in its dialog window, so both lists are reached through the
        // dialog's root view.
        val root = sheet.dialog!!.findViewById<View>(R.id.rlv_num).rootView
        root.findViewById<RecyclerView>(R.id.rlv_num).row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<RecyclerView>(R.id.rlv_episodes).row(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Page 2 starts at overall index 100, so its row 4 is index 104, which is the episode with
        // id 105.
        assertEquals(105L to 104, picked)
    }
}
