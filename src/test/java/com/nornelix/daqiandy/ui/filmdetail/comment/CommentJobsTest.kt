/*
 * Runs the comments flow end to end against TestServer. From the app's main screen it opens the
 * first Hot now film and switches FilmDetailActivity to its Comments tab. It then checks writing,
 * paging, sorting, liking, replying and reporting. A second account seeds 21 comments through the
 * server API, so the list has more than one page of 20. The signed-in user writes a comment with
 * two PNG images passed in through PictureSelectionConfig.listener, and the editor's result is
 * handed back to the detail screen by hand. Later steps reach the writer's own page, then the
 * comment's page with a reply, and a report sheet that must not outlive recreation.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.home
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.adapter.DetailNavCommentAdapter
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavCommentsFragment
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.login.Account.texts
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.report.BottomReportFragment
import com.nornelix.daqiandy.widgets.DeleteAbleView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** Film comments from the app's start (Home item -> film detail -> Comments tab). */
@RunWith(RobolectricTestRunner::class)
class CommentJobsTest {
    /**
     * Clears the stored user after each test so later tests do not start signed in.
     */
    @After
    fun signOut() = UserManager.clearUser()

    /** Home's first film -> film detail -> its Comments tab. */
    private fun commentsTab(): Pair<FilmDetailActivity, DetailNavCommentsFragment> {
        val main = AppStart.main()
        // Clicking the first child of the Hot now row's inner list starts the detail screen, which
        // is built on the next line from the recorded intent.
        AppStart.row(main.home(), "Hot now").findViewById<RecyclerView>(R.id.rvClassification).getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(FilmDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val tabs = detail.binding.miDetailTitleTabs
        // The tab's label starts with 评论 and then a count, so it is matched by prefix and looked
        // up afresh each time, because its text changes.
        fun tab() = texts(tabs).firstOrNull { it.startsWith("评论") }?.let { AppStart.find(tabs, it) }
        // check fails the test if no such tab appears within 10 s.
        check(runMain(10_000) { tab() != null })
        tab()!!.performClick()
        runMain(500)
        // single demands exactly one comments fragment after the tab switch.
        return detail to detail.supportFragmentManager.fragments.filterIsInstance<DetailNavCommentsFragment>().single()
    }

    @Test
    fun writeReadReplyReport() {
        // The signed-in user whose uid the personal page must carry later.
        val me = SignIn.user("13800000035")
        val (detail, comments) = commentsTab()
        // another viewer's 21 earlier comments: more than one page of 20
        val mid = comments.requireArguments().getLong("movie_id")
        val other = Account.login("13800000135")["token"].asString
        // Posted with the second account's token, so none of these belong to the signed-in user.
        repeat(21) { Account.call("film-api/v0.1/comment/save", """{"mid":$mid,"title":"Seen $it","content":"Fine."}""", other) }
        Account.allow(detail)
        detail.binding.ivEditCommentBtn.performClick()
        runMain(500)
        // The editor is started for a result, which is passed back with receiveResult after
        // publishing.
        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(EditCommentActivity::class.java.name, started.intent.component!!.className)
        val edit = Robolectric.buildActivity(EditCommentActivity::class.java, started.intent).setup().get()
        // nanoTime makes the title unique, so it can be picked out among every comment on the
        // film.
        val title = "Quiet river ${System.nanoTime()}"
        edit.findViewById<EditText>(R.id.etEditTitle).setText(title)
        val content = edit.findViewById<ViewGroup>(R.id.dllEditContent)
        (content.getChildAt(0) as EditText).setText("A fine, slow film.")
        // two images: the gallery opens; the user's picks come back through the listener the app gave it
        edit.findViewById<View>(R.id.ivEditCommentImages).performClick()
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        val pngs = (1..2).map { File(edit.cacheDir, "pick$it.png") }
        pngs.forEach { png -> png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Each pick uses the PNG's path for both path and androidQToPath.
        PictureSelectionConfig.listener.onResult(pngs.map { png -> LocalMedia().apply { path = png.path; androidQToPath = png.path } }.toMutableList())
        // Two DeleteAbleView children in the editor's content mean both images were added.
        assertTrue(runMain(2000) { content.children.count { it is DeleteAbleView } == 2 })
        edit.findViewById<View>(R.id.tvPublishBtn).performClick()
        assertTrue(runMain(10_000) { edit.isFinishing })
        // Robolectric does not deliver activity results by itself, so the editor's result code and
        // intent are handed to the detail screen here.
        shadowOf(detail).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val saved = Account.call("film-api/v0.1/comment/list?mid=$mid&page=1&size=20&sort=3")
        // The new comment, found by its unique title on the first page of 20 sorted with sort=3,
        // must carry exactly two images.
        assertEquals(2, saved["data"].asJsonObject["rows"].asJsonArray.map { it.asJsonObject }.single { it["title"].asString == title }["imgs"].asJsonArray.size())
        val list = comments.requireView().findViewById<RecyclerView>(R.id.rvCommentList)
        assertTrue(runMain(10_000) { texts(list).contains(title) })
        // a pull at the list's end appends the next page, after which there is no more
        assertEquals(20, list.adapter!!.itemCount)
        val pull = comments.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertTrue(pull.autoLoadMore())
        // After one load more, the list must hold the server's total, 22 when the film had no
        // comments before.
        assertTrue(runMain(10_000) { list.adapter!!.itemCount == saved["data"].asJsonObject["total"].asInt })
        runMain(1000) // the footer settles
        // A second load is refused because nothing remains.
        assertFalse(pull.autoLoadMore())
        list.scrollToPosition(0) // back to the top (the loaded page scrolled the list on)
        // the tab's count follows the list (the detail screen reads it as a Long)
        assertTrue(texts(detail.binding.miDetailTitleTabs).any { it.startsWith("评论") && it != "评论 0" })
        // newest first, then a like on it (server counts it), its avatar opens the writer's own page
        val hot = (list.adapter as DetailNavCommentAdapter).data.first() // ties among the hottest are newest first too
        // Switching to newest changes the first row's object, and the first Quiet river title must
        // now be this test's.
        comments.requireView().findViewById<View>(R.id.tvCommentNew).performClick()
        assertTrue(runMain(10_000) { (list.adapter as DetailNavCommentAdapter).data.first() !== hot && texts(list).firstOrNull { it.startsWith("Quiet river") } == title })
        list.getChildAt(0).findViewById<View>(R.id.ivPraiseBtn).performClick()
        // The like shows as a count of 1 in the top row.
        assertTrue(runMain(10_000) { texts(list.getChildAt(0)).contains("1") })
        list.getChildAt(0).findViewById<View>(R.id.ivUserAvatar).performClick()
        val page = shadowOf(detail).nextStartedActivity
        assertEquals(PersonalHomePageActivity::class.java.name, page.component!!.className)
        assertEquals(1, page.getIntExtra("type", 0)) // one's own page
        assertEquals(me.uid, page.getLongExtra("uid", 0))
        // the comment's page, a reply to it
        list.getChildAt(0).performClick()
        // AppStart.started supplies the CommentDetailActivity intent started by the row tap; the
        // controller is kept for the later recreate.
        val turn = Robolectric.buildActivity(CommentDetailActivity::class.java, AppStart.started(detail, CommentDetailActivity::class.java)).setup()
        val one = turn.get()
        assertTrue(runMain(10_000) { texts(one.window.decorView).contains(title) })
        assertEquals(2, one.binding.llCommentContent.descendants.count { it is ImageView && it.isShown }) // its images, as in the list
        val reply = one.findViewById<EditText>(R.id.etEditReply)
        reply.setText("Agreed ${System.nanoTime()}")
        val said = reply.text.toString()
        // IME_ACTION_SEND posts the reply, which must then appear in the reply list.
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val replies = one.findViewById<RecyclerView>(R.id.rvReplyRecyclerView)
        assertTrue(runMain(10_000) { texts(replies).contains(said) })
        // report it from its page
        one.findViewById<View>(R.id.img_report).performClick()
        runMain(1000)
        val sheet = one.supportFragmentManager.fragments.filterIsInstance<BottomReportFragment>().single()
        // The sheet must show two report entries; the second is tapped.
        assertTrue(runMain(10_000) { sheet.binding.rlvList.childCount == 2 })
        sheet.binding.rlvList.getChildAt(1).performClick()
        // The server's reports log must show a call to the comment report endpoint.
        assertTrue(runMain(10_000) { URL(TestServer.URL + "test/reports").readText().contains("moviecommentreport/create") })
        // turned with the sheet up: rebuilt without its title, the sheet closes
        runMain(600)
        one.findViewById<View>(R.id.img_report).performClick()
        runMain(1000)
        // recreate rebuilds the activity as a turn does; its fragment manager must then hold no
        // report sheet.
        val turned = turn.recreate().get()
        runMain(300)
        assertTrue(turned.supportFragmentManager.fragments.none { it is BottomReportFragment })
    }
}
