package com.nornelix.daqiandy.ui.login

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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

    // job 71: without the protocol ticked no code is asked for
    @Test
    fun protocolFirst() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.binding.edPhone.setText("13900000070")
        a.binding.tvLogin.performClick()
        assertEquals(a.getString(R.string.login_agree_tip), ShadowToast.getTextOfLatestToast())
        Thread.sleep(500)
        assertTrue(Account.call("test/smsCode?phone=13900000070").get("data").isJsonNull)
    }

    // job 71: a wrong code keeps the screen open and signs nobody in
    @Test
    fun wrongCode() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.binding.edPhone.setText("13900000072")
        a.binding.tvProtocol.performClick()
        a.binding.tvLogin.performClick()
        Account.smsCode("13900000072")
        a.binding.edCode.setText("1234567")
        Account.waitFor { ShadowToast.getTextOfLatestToast() == "wrong code" }
        assertFalse(a.isFinishing)
        assertNull(UserManager.getUser())
    }

    // job 73: a fourth device gets status 3 and the device screen; removing one device finishes the login
    @Test
    fun deviceLimit() {
        val phone = "137" + (System.currentTimeMillis() % 100_000_000).toString().padStart(8, '0') // new on a reused server too
        listOf("d1", "d2", "d3").forEach { Account.signIn(phone, it) }
        UserManager.clearUser()
        smsLogin(phone)
        val d = Account.open(DeviceActivity::class.java)
        val pending = UserManager.getUser().token
        val row = Account.waitFor {
            d.binding.rlvDevice.measure(0, 0); d.binding.rlvDevice.layout(0, 0, 1080, 1920)
            d.binding.rlvDevice.findViewHolderForAdapterPosition(0)
        }
        row.itemView.findViewById<android.view.View>(R.id.ll_delete).performClick()
        val dialog = Account.waitFor { d.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as CommonDialogFragment? }
        dialog.binding.tvConfirm.performClick()
        Account.waitFor { d.isFinishing }
        val token = UserManager.getUser().token
        assertNotEquals(pending, token)
        val devices = Account.call("film-passport/v0.2/device/list", "{}", token).getAsJsonArray("data")
        assertEquals(3, devices.size())
    }
}
