package com.nornelix.daqiandy.ui.usermessage

import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.usermessage.frg.GenderSelectBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserMessageActivityTest {
    // job 74: a new nickname and gender reach the server and the stored user
    @Test
    fun editProfile() {
        val token = Account.signIn("13900000074").token
        val a = Robolectric.buildActivity(UserMessageActivity::class.java).setup().get()
        a.binding.tvNickName.performClick()
        a.binding.edNickName.setText("Nick74")
        a.binding.rlGender.performClick()
        val sheet = Account.waitFor { a.supportFragmentManager.findFragmentByTag("GenderSelectBottomFragment") as GenderSelectBottomFragment? }
        Account.waitFor { sheet.isResumed }
        sheet.binding.llWomen.performClick()
        Account.waitFor { a.viewModel.gender == 2 }
        a.binding.tvSave.performClick()
        Account.waitFor { a.isFinishing }
        val p = Account.call("film-passport/v0.1/user/getUserProfile", "{}", token).getAsJsonObject("data")
        assertEquals("Nick74", p.get("nickname").asString)
        assertEquals(2, p.get("gender").asInt)
        assertEquals("Nick74", UserManager.getUser().nickname)
    }
}
