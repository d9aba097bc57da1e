package com.nornelix.daqiandy.ui.teenager

import androidx.fragment.app.FragmentActivity
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.ui.login.Account
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeenagerActivityTest {
    private fun md5(s: String) = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    private fun lockDialog(a: FragmentActivity, tip: String) = Account.waitFor {
        (a.supportFragmentManager.findFragmentByTag("TeenagerLockDialogFragment") as TeenagerLockDialogFragment?)
            ?.takeIf { it.isResumed && it.binding.tvSetPwdTip.text == tip }
    }

    // job 78: the password typed twice turns the mode on, stored as its MD5; leaving needs the same password
    @Test
    fun turnOnAndQuit() {
        val a = Robolectric.buildActivity(TeenagerActivity::class.java).setup().get()
        a.binding.tvTurnOn.performClick()
        lockDialog(a, a.getString(R.string.teenager_set_pwd_tip)).binding.piv.setText("1234")
        lockDialog(a, a.getString(R.string.teenager_set_pwd1)).binding.piv.setText("1234")
        Account.waitFor { a.isFinishing }
        assertEquals(md5("1234"), TeenagerUtil.pwd?.lowercase())

        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        TeenagerLockDialogFragment.newInstance().show(host.supportFragmentManager, "quit", "tip", null, isQuit = true)
        val quit = lockDialog(host, "tip")
        quit.binding.piv.setText("0000")
        assertTrue(quit.binding.tvErrorTip.isShown)
        assertEquals(md5("1234"), TeenagerUtil.pwd?.lowercase())
        quit.binding.piv.setText("1234")
        Account.waitFor { TeenagerUtil.pwd == null }
        assertNull(TeenagerUtil.pwd)
    }
}
