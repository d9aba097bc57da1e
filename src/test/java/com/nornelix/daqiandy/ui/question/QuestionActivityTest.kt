package com.nornelix.daqiandy.ui.question

import com.nornelix.daqiandy.ui.login.Account
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionActivityTest {
    // job 79: empty feedback is not sent; feedback with text and phone is accepted and the page closes
    @Test
    fun sendFeedback() {
        Account.signIn("13900000079")
        val a = Robolectric.buildActivity(QuestionActivity::class.java).setup().get()
        a.binding.tvCommit.performClick()
        Account.waitFor { true }
        assertFalse(a.isFinishing)
        a.binding.etQuestion.setText("The subtitles are late")
        a.binding.etPhone.setText("13900000079")
        Thread.sleep(600) // the commit button ignores a second tap within 500 ms
        a.binding.tvCommit.performClick()
        assertTrue(Account.waitFor { a.isFinishing })
    }
}
