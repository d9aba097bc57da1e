package com.nornelix.daqiandy.ui.login

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.FragmentActivity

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

    // job 71: the server asks for a captcha (10100) before it sends the code; the code signs the user in
    @Test
    fun smsCodeLogin() {
        val a = smsLogin("13900000071")
        Account.waitFor { UserManager.getUser()?.takeIf { it.mobile == "13900000071" } }
        assertTrue(Account.waitFor { a.isFinishing })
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

    // job 72: one-key login through the number-auth stand-in signs the user in
    @Test
    fun oneKeyLogin() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LoginModelModel.getInstance().oneKeyLogin(host)
        assertEquals("13800138000", Account.waitFor { UserManager.getUser() }.mobile)
    }

    // job 73: a fourth device gets status 3 and the device screen; removing one device finishes the login
    @Test
    fun deviceLimit() {
        val phone = "13900000073"
        listOf("d1", "d2", "d3").forEach { Account.signIn(phone, it) }
        UserManager.clearUser()
        val login = smsLogin(phone)
        val next = Account.waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(DeviceActivity::class.java.name, next.component!!.className)
        val pending = UserManager.getUser().token

        val d = Robolectric.buildActivity(DeviceActivity::class.java, next).setup().get()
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
