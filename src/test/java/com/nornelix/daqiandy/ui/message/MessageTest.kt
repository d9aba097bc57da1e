/*
 * Runs one long scenario from the app's start against the test server: one-key sign-in on Mine, a
 * second account replying to and liking my comment, then the message centre's unread counts, the
 * update flow from a system message, a tapped like notification, feedback and sharing. The steps
 * depend on each other. The user signed in first supplies the token for every server call, and the
 * Mine fragment and message centre opened early are reused later. The unread helper reads counts
 * straight from the server, so they can be compared with what the screens show.
 */
package com.nornelix.daqiandy.ui.message

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.message.reply.MessageReplyActivity
import com.nornelix.daqiandy.ui.question.QuestionActivity
import com.nornelix.daqiandy.ui.update.UpdateActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageTest {
    /**
     * Fetches the categories for the token and returns the unread count of the one whose id
     * matches. first throws NoSuchElementException if no category has that id.
     */
    private fun unread(token: String, category: Int) = Account.call("film-passport/v0.4/systemMessage/getSystemMessageCategory", "{}", token)
        .getAsJsonArray("data").map { it.asJsonObject }.first { it.get("id").asInt == category }.get("unreadCount").asInt

    // one-key sign-in on Mine; another user's reply to and like of my comment show as
    // unread messages and are read after opening; a system message opens the update page, which downloads
    // the new version and hands it to the installer
    @Test
    fun messages() {
        val main = AppStart.main()
        main.tab(3)
        val mine = Account.mine(main)
        Account.allow(main)
        mine.binding.tvRegister.performClick()
        // Sign-in ends asynchronously; waitFor keeps trying until a user is stored and gives that
        // user back.
        val me = Account.waitFor { UserManager.getUser() }
        assertEquals("13800138000", me.mobile)

        // The saved comment's id comes back as data. The other account's reply and like point at
        // it through cid.
        val cid = Account.call("film-api/v0.1/comment/save", """{"mid":101,"content":"Mine"}""", me.token).get("data").asString
        val other = Account.login("13900000002", "o")["token"].asString
        Account.call("film-api/v0.1/comment/save", """{"mid":101,"cid":$cid,"content":"Reply to you"}""", other)
        Account.call("film-api/v0.1/commentThumbsUpLog/save", """{"cid":$cid,"status":1}""", other)
        main.sendBroadcast(Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(main.packageName)) // the push of the reply
        // Row 7 of Mine's list carries the item_num badge, which is shown once the app learns of
        // the new messages.
        val item = Account.row(mine.binding.rvItems, 7)
        Account.waitFor { item.findViewById<View>(R.id.item_num).isShown }
        item.performClick()
        val centre = Account.open(MessageActivity::class.java)
        fun category(i: Int) = Account.row(centre.binding.rlvMessage, i)
        // Row 0 is the replies category; its texts include the count 1 for the single reply.
        Account.waitFor { Account.texts(category(0)).contains("1") }

        category(0).performClick()
        val replies = Account.open(MessageReplyActivity::class.java)
        Account.row(replies.binding.rlvMessage, 0, "Reply to you")
        // Opening the replies marks them read, so the row drops its count and keeps one text. Row
        // 0 here matches server category id 1.
        Account.waitFor { Account.texts(category(0)).size == 1 }
        assertEquals(0, unread(me.token, 1))

        // Row 1 holds the likes, which are server category id 2.
        category(1).performClick()
        val likes = Account.open(MessageReplyActivity::class.java)
        Account.row(likes.binding.rlvMessage, 0, "Maker Two")
        assertEquals(0, unread(me.token, 2))

        // Raising the server's version to 1.0.1 is what yields the New version notice below. The
        // finally block puts 1.0.0 back even if a step fails.
        Account.call("test/version", """{"version":"1.0.1","updateContent":"Faster"}""")
        try {
            category(3).performClick()
            val notices = Account.open(MessageReplyActivity::class.java)
            Account.row(notices.binding.rlvMessage, 0, "New version").performClick()
            val update = Account.open(UpdateActivity::class.java)
            Account.waitFor { update.binding.tvContent.text == "Faster" }
            update.binding.tvUpdate.performClick()
            // The first tap starts the download, and the label changes to update_btn_txt3 when it
            // is done. The second tap then starts an ACTION_VIEW intent with the APK mime type.
            Account.waitFor { update.binding.tvUpdate.text == update.getString(R.string.update_btn_txt3) }
            update.binding.tvUpdate.performClick()
            val install = Account.waitFor { shadowOf(update.application).nextStartedActivity }
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals(Intent.ACTION_VIEW, install.action)
        } finally {
            Account.call("test/version", """{"version":"1.0.0","updateContent":"First release"}""")
        }

        // a tapped like notification opens the likes
        main.sendBroadcast(Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").setPackage(main.packageName)
            .putExtra("extraMap", """{"redirectCategory":6}"""))
        // redirectCategory 6 in the extra opens the reply list with category id 2, the same id as
        // the likes row above.
        assertEquals(2L, Account.open(MessageReplyActivity::class.java).viewModel.categoryId)

        // feedback without text is not sent; with text it reaches the server
        Account.row(mine.binding.rvItems, 6).performClick()
        val q = Account.open(QuestionActivity::class.java)
        // This tap comes while the question is empty, so nothing is sent. The report check below
        // finds only the later text.
        q.binding.tvCommit.performClick()
        q.binding.etQuestion.setText("Subtitles are late")
        q.binding.etPhone.setText("13800138000")
        assertEquals(View.INVISIBLE, q.binding.tvPhoneTip.visibility) // the contact label goes while the field holds text ...
        q.binding.etPhone.setText("")
        assertEquals(View.VISIBLE, q.binding.tvPhoneTip.visibility) // ... and is back once it is emptied
        q.binding.etPhone.setText("13800138000")
        Thread.sleep(600) // the button ignores a second tap within 500 ms
        q.binding.tvCommit.performClick()
        Account.waitFor { q.isFinishing }
        // The server's report log is narrowed to createFeedback calls from this user. The uids are
        // compared as text, so a JSON number and the User field match.
        val sent = Account.call("test/reports").getAsJsonArray("data").map { it.asJsonObject }
            .filter { it.get("path").asString.endsWith("createFeedback") && it.get("uid").toString() == me.uid.toString() }
        assertEquals(listOf("Subtitles are late"), sent.map { it.get("content").asString })

        // sharing the app copies the link from the server's share config
        Account.row(mine.binding.rvItems, 5).performClick()
        // The share sheet is a child of Mine; waitFor retries until it exists and is resumed,
        // because its binding is used right away.
        val share = Account.waitFor { mine.childFragmentManager.fragments.filterIsInstance<ShareFragment>().firstOrNull()?.takeIf { it.isResumed } }
        share.binding.llCopy.performClick()
        // Copy must put the share-app link kept at launch on the clipboard as the first item.
        val clip = share.requireContext().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertEquals(AppConfig.getShareApp()!!.value, clip)
    }
}
