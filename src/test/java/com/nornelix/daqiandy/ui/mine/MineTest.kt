/*
 * Follows a fresh phone number through the Mine tab from the app's start. The user refuses the
 * one-key permissions, signs in with an SMS code, edits nickname and gender, then logs out from
 * settings while a download runs. The same main activity and Mine fragment are kept throughout, so
 * Mine's views are checked again after each screen it opens finishes.
 */
package com.nornelix.daqiandy.ui.mine

import android.Manifest
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.setting.SettingActivity
import com.nornelix.daqiandy.ui.usermessage.UserMessageActivity
import com.nornelix.daqiandy.ui.usermessage.frg.GenderSelectBottomFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTest {
    // a new user on Mine signs in by SMS code (after refusing the one-key permissions),
    // sees the profile there, edits the nickname and gender and sees the new name, logs out
    @Test
    fun newUser() {
        val phone = Account.newPhone()
        val main = AppStart.main()
        main.tab(3)
        val mine = Account.mine(main)
        assertEquals(main.getString(R.string.mine_login), mine.binding.tvRegister.text.toString())
        mine.binding.tvRegister.performClick()
        // Refusing the permissions leaves a CommonDialogFragment in Mine's child fragments. Its
        // cancel leads on to the SMS login screen opened next.
        Account.deny(main)
        (mine.childFragmentManager.findFragmentByTag("CommonDialogFragment") as CommonDialogFragment).binding.tvCancel.performClick()
        val login = Account.open(LoginActivity::class.java)
        login.binding.edPhone.setText("1234567")
        assertFalse(login.binding.tvLogin.isClickable) // not a phone number
        login.binding.edPhone.setText(phone)
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_PHONE_STATE) // allowed on the login screen
        login.binding.tvProtocol.performClick()
        login.binding.tvLogin.performClick()
        // The code is read from the test server for this phone. Typing it is enough for the login
        // to go ahead and close the screen; no further tap is needed.
        login.binding.edCode.setText(Account.smsCode(phone))
        Account.waitFor { login.isFinishing }
        // Switching tabs away and back makes Mine show the signed-in profile.
        main.tab(0); main.tab(3)
        Account.waitFor { mine.binding.tvPhoneNumber.text == phone }
        // The default nickname is User plus the last four digits, so a phone ending in 4321 gives
        // User4321.
        assertEquals("User" + phone.takeLast(4), mine.binding.tvUserName.text.toString())

        mine.binding.viewLogin.performClick()
        val edit = Account.open(UserMessageActivity::class.java)
        edit.binding.tvNickName.performClick()
        edit.binding.edNickName.setText("Nick70")
        edit.binding.rlGender.performClick()
        // The gender sheet is added asynchronously. The test waits until it is found and then
        // until it is resumed before touching its binding.
        val sheet = Account.waitFor { edit.supportFragmentManager.findFragmentByTag("GenderSelectBottomFragment") as GenderSelectBottomFragment? }
        Account.waitFor { sheet.isResumed }
        // Choosing women shows the gender icon. The server saves this choice as gender 2, as
        // checked below.
        sheet.binding.llWomen.performClick()
        Account.waitFor { edit.binding.imgGender.isShown }
        edit.binding.tvSave.performClick()
        Account.waitFor { edit.isFinishing }
        // Runs the main looper for 500 ms so Mine can show the saved name.
        runMain(500)
        assertEquals("Nick70", mine.binding.tvUserName.text.toString())
        assertEquals("Nick70", UserManager.getUser().nickname)
        assertFalse(UserManager.getUser().userImg.isNullOrEmpty()) // no new avatar: the old one stays
        assertEquals(2, Account.call("film-passport/v0.1/user/getUserProfile", "{}", UserManager.getUser().token).getAsJsonObject("data").get("gender").asInt)

        // log out in the settings, which stops the running download; Mine shows the signed-out state
        Account.downloading("m76")
        // Row 4 of Mine's list opens the settings screen.
        Account.row(mine.binding.rvItems, 4).performClick()
        val settings = Account.open(SettingActivity::class.java)
        settings.binding.tvLogout.performClick()
        Account.confirm(settings)
        Account.waitFor { settings.isFinishing }
        assertNull(UserManager.getUser())
        assertEquals("m76", Account.stopped())
        Account.waitFor { mine.binding.tvRegister.text == main.getString(R.string.mine_login) }
    }
}
