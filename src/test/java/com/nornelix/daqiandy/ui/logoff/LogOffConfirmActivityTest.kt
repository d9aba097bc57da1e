package com.nornelix.daqiandy.ui.logoff

import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.ui.login.Account
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogOffConfirmActivityTest {
    // job 77: the code (after the captcha) cancels the account on the server and signs the user out
    @Test
    fun cancelAccount() {
        val token = Account.signIn("13900000077").token
        val a = Robolectric.buildActivity(LogOffConfirmActivity::class.java).setup().get()
        a.binding.tvCode.performClick()
        a.binding.edCode.setText(Account.smsCode())
        a.binding.tvLogOff.performClick()
        Account.waitFor { a.isFinishing }
        assertNull(UserManager.getUser())
        assertNotEquals(200, Account.call("film-passport/v0.1/user/getUserProfile", "{}", token).get("code").asInt)
    }
}
