/*
 * Publishing a comment through EditCommentViewModel is checked against the local test server. Each
 * test publishes on film 101, waits for saveLiveData to get a value, then reads the film's comment
 * list back over HTTP. The server is set up before each test and the user is signed out after it,
 * so a signed-in test cannot carry over into the guest test.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.login.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A comment with a title is published on the film (the screen itself waits for the login model). */
@RunWith(RobolectricTestRunner::class)
class EditCommentViewModelTest {
    @Before
    fun server() = Account.ready() // as the splash leaves it

    @After
    fun signOut() = UserManager.clearUser()

    private fun comments() = Account.call("film-api/v0.1/comment/list?mid=101&page=1&size=20&sort=3").toString()

    /**
     * Returns null only if saveLiveData is still unset when the runMain limit of 10_000 passes.
     */
    private fun publish(title: String): Boolean? {
        val vm = EditCommentViewModel()
        vm.publish(101L, title, "A quiet, fine film.", emptyMap())
        runMain(10_000) { vm.saveLiveData.value != null }
        return vm.saveLiveData.value
    }

    @Test
    fun signedInUserPublishesTitledComment() {
        SignIn.user("13800000036")
        // The nanoTime suffix makes the title unique across runs, so the list check cannot match a
        // comment left by an earlier run.
        val title = "River notes ${System.nanoTime()}"
        assertEquals(true, publish(title))
        assertTrue(comments().contains(title))
    }

    @Test
    fun guestIsRefused() {
        val title = "Guest ${System.nanoTime()}"
        assertEquals(false, publish(title))
        // A refused publish must leave nothing on the server, not just report false.
        assertTrue(!comments().contains(title))
    }
}
