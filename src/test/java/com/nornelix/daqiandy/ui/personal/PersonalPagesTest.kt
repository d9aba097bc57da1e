/*
 * Drives the personal pages from the app's start in three tests. The first publishes a clip
 * through the video editor, finds it in my works and deletes it from the detail pager. The second
 * follows an author, sees the follow in both fans lists and undoes it from my list; the third
 * turns a privacy switch off. Every screen the app starts is taken from the shadow's next started
 * intent and built by hand with Robolectric, because the runner does not launch started activities
 * itself. Server state is checked with direct Account.call requests using the signed-in user's
 * token.
 */
package com.nornelix.daqiandy.ui.personal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.svideo.editor.EditorMediaActivity
import com.aliyun.svideo.editor.bean.AlivcEditInputParam
import com.aliyun.svideo.media.MediaInfo
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.adapter.PersonalWorkAdapter
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.fans.FansActivity
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.mine.MineFragment
import com.nornelix.daqiandy.ui.personal.setting.PersonalHomePageSettingActivity
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoFeedTest.Companion.shortVideos
import com.nornelix.daqiandy.ui.shortvideodetail.ShortVideoDetailActivity
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** From the app's start: publish, my page and its tabs, the detail pager, privacy, fans. */
@RunWith(RobolectricTestRunner::class)
class PersonalPagesTest {
    companion object {
        /**
         * Collects the text of every TextView under v, depth first in child order; other leaf
         * views add nothing.
         */
        fun texts(v: View): List<String> =
            if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

        /**
         * Lists every RecyclerView in v's tree, v first, then its descendants in child order. A
         * RecyclerView's own children are searched too, so nested lists come after their parent.
         */
        fun rows(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList<RecyclerView>()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else emptyList()

        /** Taps the row of [list] that shows [text]. */
        fun RecyclerView.tap(text: String) = (0 until childCount).map(::getChildAt).first { texts(it).contains(text) }.performClick()
    }

    @Test
    fun publishedVideoInMyWorksThenDeletedInTheDetailPager() {
        val main = AppStart.main()
        val user = SignIn.user("13800000058")
        val (feed, _) = main.shortVideos()
        feed.binding.tvPush.performClick() // the import screen; the user picks a video there
        val import = shadowOf(main).nextStartedActivity
        val param = import.getSerializableExtra("alivc_edit_input_param") as AlivcEditInputParam
        // Adds a 2048-byte cache file titled clip 58 to the input params as the picked media. That
        // title is what the detail pager shows later.
        param.mediaInfos.add(MediaInfo().apply { filePath = File(main.cacheDir, "c58.mp4").apply { writeBytes(ByteArray(2048)) }.path; title = "clip 58" })
        // The import intent is reused with the edited params, and the test waits up to 10 s for
        // the editor to finish.
        val editor = Robolectric.buildActivity(EditorMediaActivity::class.java, import.putExtra("alivc_edit_input_param", param)).setup().get()
        assertTrue(runMain(10_000) { editor.isFinishing })

        main.tab(3) // Mine -> my page
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.rvItems.tap(main.getString(R.string.mine_user_home))
        val page = Robolectric.buildActivity(PersonalHomePageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The works tab label carries the count: one published video gives the label followed by
        // (1).
        assertTrue(runMain(5000) { texts(page.binding.root).contains(page.getString(R.string.personal_tab_works) + "(1)") })
        assertTrue(texts(page.binding.root).contains(user.nickname))
        // The last RecyclerView found in the pager is taken as the works list; shown reads its
        // adapter's data size.
        val works = rows(page.binding.vp).last() // the works tab lists the published video
        val shown = { (works.adapter as PersonalWorkAdapter).data.size }
        assertTrue(runMain(5000) { shown() == 1 })

        runMain(500)
        // Tapping the first work starts the detail pager through the page, so the intent is taken
        // from the page's shadow.
        works.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the detail pager, owner's menu -> delete
        val detail = Robolectric.buildActivity(ShortVideoDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue(runMain(5000) { texts(detail.binding.root).contains("clip 58") })
        // The more button is visible here because the clip belongs to the signed-in user.
        assertEquals(View.VISIBLE, detail.binding.llMore.visibility)
        runMain(500)
        detail.binding.llMore.performClick()
        runMain(300)
        val menu = detail.supportFragmentManager.fragments.filterIsInstance<BottomSelectListFragment>().single()
        menu.binding.rlvList.tap(detail.getString(R.string.short_video_delete))
        runMain(300)
        // Deleting asks for confirmation; confirming closes the detail screen.
        detail.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single().binding.tvConfirm.performClick()
        assertTrue(runMain(5000) { detail.isFinishing })
        // The server's own list for this user now reports zero works.
        assertEquals(0, Account.call("film-sv-vod/v1.1.0/sv/myList", """{"display":1,"page":1,"size":12}""", user.token)["data"].asJsonObject["total"].asInt)
        // Back on my page, the adapter empties and the empty-works text shows in the list.
        assertTrue(runMain(3000) { shown() == 0 && texts(works).contains(page.getString(R.string.personal_work_empty)) })
    }

    @Test
    fun authorsPageFollowShowsInTheFansListsThenUnfollow() {
        val main = AppStart.main()
        val user = SignIn.user("13800000064")
        val (_, rv) = main.shortVideos()
        // The first clip in the feed is by Maker One; tapping its head opens that author's page.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_head).performClick() // the author's page
        val page = Robolectric.buildActivity(PersonalHomePageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(runMain(5000) { page.binding.tvUserName.text.toString() == "Maker One" })
        assertEquals(page.getString(R.string.personal_attention), page.binding.tvAttention.text.toString())
        page.binding.tvAttention.performClick() // follow from the page
        assertTrue(runMain(5000) { page.binding.tvAttention.text.toString() == page.getString(R.string.personal_attention_cancel) })

        page.binding.llFens.performClick() // the author's fans list shows me
        val fans = Robolectric.buildActivity(FansActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The author's fans list must now include my nickname.
        assertTrue(runMain(5000) { texts(fans.binding.rlvFens).contains(user.nickname) })

        main.tab(3) // my following list shows the author; unfollow there after the confirm
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.llAttention.performClick()
        val mine = Robolectric.buildActivity(FansActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(runMain(5000) { texts(mine.binding.rlvFens).contains("Maker One") })
        // Row 0's follow button in my following list unfollows only after the confirm dialog
        // below.
        mine.binding.rlvFens.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_attention).performClick()
        runMain(300)
        mine.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single().binding.tvConfirm.performClick()
        // The unfollow is checked on the server: the followed list total drops to 0.
        assertTrue(runMain(5000) {
            Account.call("film-passport/v0.4/followedList", """{"page":1,"size":10}""", user.token)["data"].asJsonObject["total"].asInt == 0
        })

        // The author's page opened earlier is still alive, and its works list lays out two clips.
        val works = rows(page.binding.vp).last() // the author's works open in the detail pager
        assertTrue(runMain(5000) { works.childCount == 2 })
        works.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(ShortVideoDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue(runMain(5000) { texts(detail.binding.root).contains("Mountain song chorus") })
    }

    @Test
    fun privacySwitchHidesMyLikesFromOthers() {
        val main = AppStart.main()
        val user = SignIn.user("13800000063")
        main.tab(3)
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.rvItems.tap(main.getString(R.string.mine_user_home))
        val page = Robolectric.buildActivity(PersonalHomePageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        page.binding.llSetting.performClick()
        val settings = Robolectric.buildActivity(PersonalHomePageSettingActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val like = settings.binding.swVideoLike
        // The like switch loads as checked from the profile; the test waits up to 5 s for that.
        assertTrue(runMain(5000) { like.isChecked })
        like.isPressed = true; like.performClick(); like.isPressed = false // a finger on the switch
        // After the tap, the profile should report likeMoviePower as 0.
        val power = { Account.call("film-passport/v0.1/user/getUserProfile", "{}", user.token)["data"].asJsonObject["userSecrecyConfig"].asJsonObject["likeMoviePower"].asInt }
        assertTrue(runMain(5000) { power() == 0 })
    }
}
