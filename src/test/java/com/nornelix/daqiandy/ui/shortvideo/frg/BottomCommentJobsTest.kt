/*
 * Drives the comment sheet of the first short video in the feed: a new comment, a reply to it, and
 * a report of it, checked on screen and on the test server. The sheet and its child input, menu
 * and report fragments are found through childFragmentManager after each short runMain pause.
 */
package com.nornelix.daqiandy.ui.shortvideo.frg

import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.login.Account.texts
import com.nornelix.daqiandy.ui.report.BottomReportFragment
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoFeedTest.Companion.shortVideos
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The comment sheet of the LookQuickly tab's short video (and the report of a short-video comment). */
@RunWith(RobolectricTestRunner::class)
class BottomCommentJobsTest {
    @Test
    fun commentReplyReport() {
        val main = AppStart.main()
        SignIn.user("13800000038")
        val (feed, rv) = main.shortVideos()
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_comment).performClick()
        runMain(500)
        val sheet = feed.childFragmentManager.fragments.filterIsInstance<BottomCommentFragment>().single()
        val list = sheet.binding.rlvComment
        // a comment through the input box
        sheet.binding.llInput.performClick()
        runMain(500)
        // last() takes the newest input fragment if more than one has been added.
        fun input() = sheet.childFragmentManager.fragments.filterIsInstance<InputFragment>().last()
        val said = "Nice cut ${System.nanoTime()}"
        input().binding.etContent.setText(said)
        input().binding.tvSend.performClick()
        assertTrue(runMain(10_000) { texts(list).contains(said) })
        // a reply to it: tap the row, type, send
        list.getChildAt(0).performClick()
        runMain(500)
        val reply = "Thanks ${System.nanoTime()}"
        input().binding.etContent.setText(reply)
        input().binding.tvSend.performClick()
        assertTrue(runMain(10_000) { texts(list).contains(reply) })
        assertEquals("2条评论", sheet.binding.tvTitle.text.toString())
        // long press -> report -> a category
        list.getChildAt(0).performLongClick()
        runMain(500)
        val menu = sheet.childFragmentManager.fragments.filterIsInstance<BottomSelectListFragment>().single()
        (AppStart.find(menu.requireView(), main.getString(R.string.short_video_select_action_report))!!.parent as android.view.View).performClick()
        runMain(500)
        val report = sheet.childFragmentManager.fragments.filterIsInstance<BottomReportFragment>().single()
        // The report sheet loads its categories from the server, and position 1 is tapped.
        assertTrue(runMain(10_000) { report.binding.rlvList.childCount == 2 })
        report.binding.rlvList.getChildAt(1).performClick()
        // The short-video comment report is recognised by report/comment in the raw text of the
        // report list.
        assertTrue(runMain(10_000) { URL(TestServer.URL + "test/reports").readText().contains("report/comment") })
    }
}
