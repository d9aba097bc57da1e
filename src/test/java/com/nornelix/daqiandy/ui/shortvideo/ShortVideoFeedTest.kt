/*
 * Robolectric tests of the short-video feed in the LookQuickly tab, started from the app's launch
 * activity and checked against the test server. The shortVideos extension is shared with other
 * test classes. It grants permissions, opens the tab, moves its pager to the feed, waits for data,
 * and lays the list out at 1080 by 1920 so its rows get view holders. The tests then tap a row's
 * like, follow, share and report controls. They confirm each effect through the server's listing,
 * a refused like on a deleted video, and a signed-out like.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.look.LookQuicklyFragment
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.report.ReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** From the app's start: the LookQuickly tab's short-video page, signed in. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoFeedTest {
    companion object {
        /** The LookQuickly tab's short-video page, its list laid out like a phone screen. */
        fun MainActivity.shortVideos(): Pair<ShortVideoFragment, RecyclerView> {
            // Granted before the tab opens, so the feed starts without permission requests.
            shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            tab(2)
            val look = supportFragmentManager.fragments.filterIsInstance<LookQuicklyFragment>().single()
            // Page 1 of the LookQuickly pager holds the short-video fragment. It is looked up only
            // after the page switch and a short wait.
            look.binding.vpLookPager.currentItem = 1
            runMain(500)
            val feed = look.childFragmentManager.fragments.filterIsInstance<ShortVideoFragment>().single()
            val player = feed.binding.listPlayerView
            // The list is the single RecyclerView among the children of the player view's first
            // child.
            val rv = (player.getChildAt(0) as ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt) }.filterIsInstance<RecyclerView>().single()
            assertTrue(runMain(10_000) { (rv.adapter?.itemCount ?: 0) > 0 })
            // An exact 1080 by 1920 measure and layout give the list a phone-sized viewport, so
            // findViewHolderForAdapterPosition finds row 0.
            player.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            player.layout(0, 0, 1080, 1920)
            runMain(300)
            return feed to rv
        }
    }

    /**
     * Reads the listing for uid 1 with the given token and returns the one videoInfo whose vid
     * matches, so isLike and shareCount are seen from that viewer.
     */
    private fun sv(vid: Long, token: String) = Account.call("film-sv-vod/v1.1.0/sv/otherUserListDetail?uid=1&page=1&size=15", token = token)["data"]
        .asJsonObject["rows"].asJsonArray.map { it.asJsonObject["videoInfo"].asJsonObject }.single { it["vid"].asLong == vid }

    @Test
    fun feedLikeFollowShareReport() {
        val main = AppStart.main()
        val user = SignIn.user("13800000054")
        val (feed, rv) = main.shortVideos()
        val bean = feed.viewModel.localData[0]
        val vid = bean.videoInfo!!.vid!!
        val item = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(bean.videoInfo!!.desc, item.findViewById<TextView>(R.id.tv_subject_des).text.toString())
        assertEquals("@" + bean.user!!.nickName, item.findViewById<TextView>(R.id.tv_name).text.toString())
        val film = item.findViewById<TextView>(R.id.tv_tip).text.toString() // score / country / year / genre
        assertTrue(film, Regex("[\\d.]+ / \\w+ / \\d{4} / \\w+").matches(film))
        // the page in view is reported as seen
        assertTrue(runMain(5000) { feed.viewModel.isExposed })
        // played past 90 %: the finish is reported and marked, so later steps send it no more
        Jzvd.CURRENT_JZVD.onProgress(91, 9100, 10_000)
        assertTrue(runMain(5000) { feed.viewModel.finishPlay })

        item.findViewById<View>(R.id.tv_like).performClick()
        assertTrue(runMain(5000) { sv(vid, user.token!!)["isLike"].asInt == 1 })
        // The button must be both selected and showing 1 once the server has the like.
        assertTrue(runMain(3000) { item.findViewById<TextView>(R.id.tv_like).run { isSelected && text.toString() == "1" } })

        item.findViewById<View>(R.id.img_attention).performClick()
        assertTrue(runMain(5000) {
            Account.call("film-passport/v0.4/followedList", """{"page":1,"size":10}""", user.token)
                .toString().contains("\"uid\":\"${bean.user!!.uid}\"")
        })

        item.findViewById<View>(R.id.tv_share).performClick()
        runMain(500)
        val sheet = { feed.childFragmentManager.fragments.filterIsInstance<ShareFragment>().single() }
        sheet().binding.llWeiChat.performClick()
        // Only the WeChat option is tapped, and the server's shareCount reaching 1 shows that the
        // share was counted.
        assertTrue(runMain(5000) { sv(vid, user.token!!)["shareCount"].asInt == 1 })
        item.findViewById<View>(R.id.tv_share).performClick()
        runMain(500)
        sheet().binding.llReport.performClick()
        val report = shadowOf(main).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(vid, report.getLongExtra(ReportActivity.TYPE_ID, 0))
    }

    /** A like the server refuses (the author deleted the video meanwhile) is taken back on screen, not counted twice. */
    @Test
    fun refusedLikeIsTakenBack() {
        val main = AppStart.main()
        // The author uploads a video and publishes it with display 1. It is deleted only after the
        // viewer's feed has loaded it, so the like goes to a vid the server no longer has.
        val author = Account.login("13800000155")["token"].asString
        val vid = Account.call("film-sv-vod/v1.1.0/sv/getUploadAddress", """{"desc":"soon gone"}""", author)["data"].asJsonObject["vid"].asLong
        Account.call("film-sv-vod/v1.1.0/sv/update", """{"vid":$vid,"display":1}""", author)
        SignIn.user("13800000055")
        val (feed, rv) = main.shortVideos()
        val at = feed.viewModel.localData.indexOfFirst { it.videoInfo?.vid == vid }
        Account.call("film-sv-vod/v1.1.0/sv/delete", """{"vid":"$vid"}""", author)
        feed.binding.listPlayerView.selectPlay(at) // swiped to it
        runMain(500)
        val like = rv.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<TextView>(R.id.tv_like)
        like.performClick()
        assertTrue(runMain(5000) { ShadowToast.getTextOfLatestToast() != null })
        runMain(500)
        // After the refusal, the count reads 0 and the button is unselected again.
        assertEquals("0" to false, like.text.toString() to like.isSelected)
    }

    /** Signed out: the feed comes by device id; a like starts sign-in and sends nothing. */
    @Test
    fun guestFeedAndLikeGate() {
        val main = AppStart.main()
        val (feed, rv) = main.shortVideos()
        val vid = feed.viewModel.localData[0].videoInfo!!.vid!!
        // With no user, tapping like starts a one-key sign-in. The new user's view of the video
        // must still show isLike 0.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_like).performClick()
        runMain(2000)
        val user = UserManager.getUser()!! // signed in through one-key login
        assertEquals(0, sv(vid, user.token)["isLike"].asInt)
    }
}
