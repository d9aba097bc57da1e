/*
 * End-to-end Robolectric tests of the settings area, run from the main screen against the test
 * server. settings() takes one user through clearing the cache, the update check before and after
 * the server's version is raised, the agreement page, removing a second device, turning teenager
 * mode on and off, and cancelling the account. SettingRulesTest covers three edge cases: removing
 * the current device signs the user out, a recreated activity drops the teenager lock and rebinds
 * the log-off view model, and module 1006 trims the navigation and the Mine grid.
 */
package com.nornelix.daqiandy.ui.setting

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.user.UserManager
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.tab
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.ui.login.Account
import com.nornelix.daqiandy.ui.logoff.LogOffActivity
import com.nornelix.daqiandy.ui.logoff.LogOffConfirmActivity
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.teenager.TeenagerActivity
import com.nornelix.daqiandy.ui.teenager.TeenagerLockDialogFragment
import com.nornelix.daqiandy.ui.web.WebViewActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * Waits until the teenager lock dialog is resumed and shows the given tip, then returns the
     * dialog. Matching the tip tells which stage of the password flow is showing, so the dialog
     * from an earlier stage is not taken.
     */
    private fun lock(a: FragmentActivity, tip: Int) = Account.waitFor {
        (a.supportFragmentManager.findFragmentByTag("TeenagerLockDialogFragment") as TeenagerLockDialogFragment?)
            ?.takeIf { it.isResumed && it.binding.tvSetPwdTip.text == a.getString(tip) }
    }

    // settings (cache size, up to date / update offered, agreement), device management, teenager mode on
    // (second password that differs first) and off (wrong password first), then cancelling the account
    @Test
    fun settings() {
        val phone = Account.newPhone()
        Account.ready()
        // A one-key login from a device labelled Laptop gives this phone number a second device on
        // the server. The device step later removes it.
        Account.call("film-passport/v0.2/user/loginForOneClick", """{"token":"onekey:$phone","imei":"pc","deviceType":"Laptop"}""")
        // The app signs in with the emulated IMEI, so this device differs from the Laptop one. The
        // token is kept to query the server directly later on.
        val token = SignIn.user(phone, DeviceInfoUtils.getIMEI(org.robolectric.RuntimeEnvironment.getApplication())).token
        val main = AppStart.main()
        Account.allow(main)
        main.tab(3)
        val mine = Account.mine(main)
        Account.row(mine.binding.rvItems, 4).performClick()
        val s = Account.open(SettingActivity::class.java)
        Account.waitFor { Account.texts(s.binding.sitTrash).any { it.endsWith("B") } }
        // A 1,000,000-byte file in the cache directory gives the clear step something to delete.
        // The wait checks both that the file is gone and that the row reads 0B.
        val trash = File(s.cacheDir, "trash").apply { writeBytes(ByteArray(1_000_000)) }
        s.binding.sitTrash.performClick() // clear cache: emptied, 0B left
        Account.waitFor { Account.texts(s.binding.sitTrash).contains("0B") && !trash.exists() }
        s.binding.sitUpdate.performClick()
        Account.waitFor { ShadowToast.getTextOfLatestToast() == s.getString(R.string.setting_version_tip) }
        // Raising the server's version makes the next check offer an update. The finally block
        // restores the version so later tests see the original, even if this step fails.
        Account.call("test/version", """{"version":"1.0.1"}""")
        try {
            Thread.sleep(600) // the row ignores a second tap within 500 ms
            s.binding.sitUpdate.performClick()
            Account.waitFor { s.supportFragmentManager.findFragmentByTag("UpdateFragment")?.isResumed }
        } finally {
            Account.call("test/version", """{"version":"1.0.0"}""")
        }
        s.binding.sitAgreement.performClick()
        Account.open(WebViewActivity::class.java)

        s.binding.sitDevice.performClick()
        val d = Account.open(DeviceActivity::class.java)
        // The order of the two device rows is not fixed, so both rows are searched for the one
        // that names Laptop.
        val other = listOf(0, 1).map { Account.row(d.binding.rlvDevice, it, "最后登录时间") }.first { Account.texts(it).contains("Laptop") }
        other.findViewById<View>(R.id.ll_delete).performClick()
        Account.confirm(d)
        // Success is judged by the server's device list, which must drop from two entries to one.
        Account.waitFor { Account.call("film-passport/v0.2/device/list", "{}", token).getAsJsonArray("data").size() == 1 }

        s.binding.sitTeenager.performClick()
        val t = Account.open(TeenagerActivity::class.java)
        t.binding.tvTurnOn.performClick()
        // Turning the mode on asks for the password twice: 1234, then a mismatching 5678 that must
        // show the error tip, then 1234 again. After that, both the settings and teenager screens
        // close.
        lock(t, R.string.teenager_set_pwd_tip).binding.piv.setText("1234")
        val again = lock(t, R.string.teenager_set_pwd1)
        again.binding.piv.setText("5678")
        assertTrue(again.binding.tvErrorTip.isShown)
        again.binding.piv.setText("1234")
        Account.waitFor { s.isFinishing && t.isFinishing }
        // With teenager mode on, the navigation has two items, so Mine is reached at tab index 1.
        assertEquals(2, main.binding.bnvMainNavigation.menu.size())
        main.tab(1)
        val kids = Account.mine(main)
        assertTrue(kids.binding.csTeenagerItem.isShown)
        assertFalse(kids.binding.rvItems.isShown) // the full grid is hidden, only the teenager entries show
        assertTrue(listOf(kids.binding.mivTeenagerItemMessage, kids.binding.mivTeenagerItemQuestion, kids.binding.mivTeenagerItemShare, kids.binding.mivTeenagerItemSet).all { it.isShown })
        kids.binding.mivTeenagerItemSet.performClick()
        val s2 = Account.open(SettingActivity::class.java)
        s2.binding.sitTeenager.performClick()
        // Leaving the mode asks for the stored password. A wrong 0000 must show the error, and
        // 1234 closes settings and clears TeenagerUtil.pwd.
        val quit = lock(s2, R.string.teenager_quit_tip)
        quit.binding.piv.setText("0000")
        assertTrue(quit.binding.tvErrorTip.isShown)
        quit.binding.piv.setText("1234")
        Account.waitFor { s2.isFinishing }
        assertNull(TeenagerUtil.pwd)

        main.tab(3)
        // Starting a download of m77 first lets the test see log-off stop it, through
        // Account.stopped().
        Account.downloading("m77") // cancelling the account stops it
        Account.row(Account.mine(main).binding.rvItems, 4).performClick()
        Account.open(SettingActivity::class.java).binding.sitLogOff.performClick()
        Account.open(LogOffActivity::class.java).binding.tvNext.performClick()
        val c = Account.open(LogOffConfirmActivity::class.java)
        c.binding.tvCode.performClick()
        c.binding.edCode.setText(Account.smsCode())
        c.binding.tvLogOff.performClick()
        Account.waitFor { c.isFinishing }
        assertNull(UserManager.getUser())
        assertEquals("m77", Account.stopped())
        // Once the account is cancelled, the server must refuse the old token.
        assertNotEquals(200, Account.call("film-passport/v0.1/user/getUserProfile", "{}", token).get("code").asInt)
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingRulesTest {
    // removing this very device in device management signs the user out
    @Test
    fun removeThisDevice() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        SignIn.user("13500000073", DeviceInfoUtils.getIMEI(app))
        // Row 0 is taken as this device, since sign-in used the local IMEI.
        val d = Robolectric.buildActivity(DeviceActivity::class.java).setup().get() // as settings open it (type 0)
        Account.row(d.binding.rlvDevice, 0, "最后登录时间").findViewById<View>(R.id.ll_delete).performClick()
        Account.confirm(d)
        Account.waitFor { d.isFinishing }
        assertNull(UserManager.getUser())
    }

    // turned while a dialog is up: the teenager lock, rebuilt without its texts, closes; log-off's captcha
    // is built on the new screen
    @Test
    fun turned() {
        Account.ready()
        val t = Robolectric.buildActivity(TeenagerActivity::class.java).setup()
        t.get().binding.tvTurnOn.performClick()
        // The lock dialog gets time to appear before the recreate, and the rebuilt activity must
        // not restore it.
        runMain(300)
        val rebuilt = t.recreate().get()
        runMain(300)
        assertNull(rebuilt.supportFragmentManager.findFragmentByTag("TeenagerLockDialogFragment"))
        SignIn.user(Account.newPhone())
        val c = Robolectric.buildActivity(LogOffConfirmActivity::class.java).setup()
        c.get().binding.tvCode.performClick()
        val a = c.recreate().get()
        // After the recreate, the view model's mContext must be the new activity, so the captcha
        // requested before the turn is built on the screen now showing.
        assertSame(a, a.viewModel.mContext)
    }

    // module 1006 takes the LookQuickly tab away and the download entry off Mine's grid
    @Test
    fun module1006() {
        Account.ready()
        // Saving a module list that contains 1006 before MainActivity is built leaves three
        // navigation items, with Mine at index 2. It also leaves a seven-item Mine grid whose
        // first entry is the library.
        AndroidHttpConfig.saveAppModuleSetting(AppModuleBean(listOf(1006), true, 1))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(3, main.binding.bnvMainNavigation.menu.size())
        main.tab(2)
        val grid = Account.mine(main).binding.rvItems
        assertEquals(7, grid.adapter!!.itemCount)
        assertEquals(main.getString(R.string.mine_lib), Account.texts(Account.row(grid, 0)).single())
    }
}
