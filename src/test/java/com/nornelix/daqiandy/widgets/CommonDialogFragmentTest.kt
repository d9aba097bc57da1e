package com.nornelix.daqiandy.widgets

import androidx.appcompat.app.AppCompatActivity
import com.nornelix.daqiandy.ui.login.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonDialogFragmentTest {
    // job 83: the confirm dialog shows its text and runs the listener of the button tapped
    @Test
    fun confirm() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = false
        val d = CommonDialogFragment.newInstance()
        d.show(a.supportFragmentManager, "Remove it?", null, { confirmed = true }, confirmText = "Remove")
        Account.waitFor { d.isResumed }
        assertEquals("Remove it?", d.binding.tvContent.text.toString())
        assertEquals("Remove", d.binding.tvConfirm.text.toString())
        d.binding.tvConfirm.performClick()
        Account.waitFor { !d.isAdded }
        assertTrue(confirmed)
    }
}
