package com.nornelix.daqiandy.ui.login

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.ui.device.DeviceActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() {
        Account.ready()
        UserManager.clearUser()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /** Types the phone, ticks the protocol, asks for a code (captcha first) and types it in. */
    private fun smsLogin(phone: String): LoginActivity {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.binding.edPhone.setText(phone)
        a.binding.tvProtocol.performClick()
        a.binding.tvLogin.performClick()
        a.binding.edCode.setText(Account.smsCode(phone))
        return a
    }

    // without the protocol ticked no code is asked for; a wrong code keeps the screen open, nobody signed in
    @Test
    fun slips() {
        val phone = Account.newPhone()
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.binding.edPhone.setText(phone)
        a.binding.tvLogin.performClick()
        assertEquals(a.getString(R.string.login_agree_tip), ShadowToast.getTextOfLatestToast())
        Thread.sleep(500)
        assertTrue(Account.call("test/smsCode?phone=$phone").get("data").isJsonNull)
        a.binding.tvProtocol.performClick()
        Thread.sleep(600) // the button ignores a second tap within 500 ms
        a.binding.tvLogin.performClick()
        Account.waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.login_send_code) } // then the user types
        a.binding.edCode.setText("1234567")
        Account.waitFor { ShadowToast.getTextOfLatestToast() == "wrong code" }
        assertFalse(a.isFinishing)
        assertNull(UserManager.getUser())
    }

    // turned after asking for a code: the kept view model builds its captcha on the new screen, not the old
    @Test
    fun turnedAfterCode() {
        val c = Robolectric.buildActivity(LoginActivity::class.java).setup()
        c.get().binding.edPhone.setText(Account.newPhone())
        c.get().binding.tvProtocol.performClick()
        c.get().binding.tvLogin.performClick()
        val a = c.recreate().get()
        assertSame(a, a.viewModel.mContext)
    }

    // a fourth device gets status 3 and the device screen; removing one device finishes the login
    @Test
    fun deviceLimit() {
        val phone = Account.newPhone()
        listOf("d1", "d2", "d3").forEach { SignIn.user(phone, it) }
        UserManager.clearUser()
        smsLogin(phone)
        val d = Account.open(DeviceActivity::class.java)
        val pending = UserManager.getUser().token
        Account.row(d.binding.rlvDevice, 0, "最后登录时间").findViewById<android.view.View>(R.id.ll_delete).performClick()
        Account.confirm(d)
        Account.waitFor { d.isFinishing }
        val token = UserManager.getUser().token
        assertNotEquals(pending, token)
        val devices = Account.call("film-passport/v0.2/device/list", "{}", token).getAsJsonArray("data")
        assertEquals(3, devices.size())
    }
}
