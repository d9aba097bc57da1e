/*
 * One Robolectric test takes a signed-in user from Mine to the personal page's drafts entry and
 * through the draft screen. Two drafts are created on the server, and the draft list must show
 * both. A tap downloads the first draft into the app's external files and opens the video editor
 * on it. Edit, select all and delete then empty both the list and the server's count of
 * undisplayed videos. rows and tap come from the companion of PersonalPagesTest.
 */
package com.nornelix.daqiandy.ui.shortvideodraft

import android.media.MediaMetadataRetriever
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.svideo.editor.bean.AlivcEditInputParam
import com.aliyun.svideo.editor.editor.EditorActivity
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.adapter.PersonalWorkAdapter
import com.nornelix.daqiandy.adapter.ShortVideoDraftAdapter
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.mine.MineFragment
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.personal.PersonalPagesTest.Companion.rows
import com.nornelix.daqiandy.ui.personal.PersonalPagesTest.Companion.tap
import com.nornelix.daqiandy.ui.shortvideodraft.frg.DownloadDraftFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.URL

/** From the app's start: my page's drafts entry lists my drafts; a tap downloads one and opens the editor on it; select all and delete removes them on the server. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoDraftTest {
    @Test
    fun draftsListAndMultiSelectDelete() {
        val main = AppStart.main()
        val user = SignIn.user("13800000060")
        // Each getUploadAddress call creates one video on the server that is later listed under
        // display 0, so two calls give the two drafts the list must show.
        repeat(2) { Account.call("film-sv-vod/v1.1.0/sv/getUploadAddress", """{"desc":"draft $it"}""", user.token) }
        main.tab(3)
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding.rvItems.tap(main.getString(R.string.mine_user_home))
        val page = Robolectric.buildActivity(PersonalHomePageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The drafts entry sits in the list of the pager's last page, and it is tapped only after
        // that list has loaded.
        assertTrue(runMain(5000) { (rows(page.binding.vp).last().adapter as PersonalWorkAdapter).data.isNotEmpty() })
        runMain(300)
        rows(page.binding.vp).last().tap("草稿")
        val activity = Robolectric.buildActivity(ShortVideoDraftActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rlv_dratr)
        assertTrue(runMain(5000) { list.adapter?.itemCount == 2 })
        runMain(300)
        // a tap on a draft fetches it; its download sheet gets the video and cover, then the editor opens on the video
        Account.allow(activity) // internet and storage, as on a phone that made the video, with room on it
        // Registers 100,000 total, free and available blocks for the external files directory, so
        // a free-space query on it reports room.
        ShadowStatFs.registerStats(activity.getExternalFilesDir("")!!, 100_000, 100_000, 100_000)
        val vid = (list.adapter as ShortVideoDraftAdapter).data[0].vid
        // The download is expected at draft/<vid>/sample.mp4 under external files. A duration of
        // 8000 ms is registered for that path because the shadow retriever has no real media to
        // read.
        val path = File(activity.getExternalFilesDir(""), "draft/$vid/sample.mp4").path
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000") // read from the file on a phone
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(runMain(5000) { activity.supportFragmentManager.fragments.any { it is DownloadDraftFragment } })
        assertTrue(runMain(15000) { shadowOf(activity).peekNextStartedActivity() != null })
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, edit.component!!.className)
        val video = File((edit.getSerializableExtra("alivc_edit_input_param") as AlivcEditInputParam).mediaInfos.single().filePath)
        assertEquals(path, video.path)
        // The downloaded file must be exactly as long as the server's sample.mp4.
        assertEquals(URL(TestServer.URL + "media/sample.mp4").readBytes().size.toLong(), video.length())
        activity.findViewById<View>(R.id.ll_change).performClick() // edit
        activity.findViewById<View>(R.id.img_select).performClick() // select all
        activity.findViewById<View>(R.id.tv_delete).performClick()
        assertTrue(runMain(5000) { list.adapter?.itemCount == 0 })
        // display 0 lists drafts, so a total of 0 shows that the delete reached the server.
        assertEquals(0, Account.call("film-sv-vod/v1.1.0/sv/myList", """{"display":0,"page":1,"size":12}""", user.token)["data"].asJsonObject["total"].asInt)
    }
}
