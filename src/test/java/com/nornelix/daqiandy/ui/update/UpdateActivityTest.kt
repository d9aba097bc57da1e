package com.nornelix.daqiandy.ui.update

import com.nornelix.daqiandy.ui.login.Account
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest {
    // job 82: the page shows what the server says about the current version
    @Test
    fun showsVersion() {
        Account.ready()
        val a = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        Account.waitFor { a.binding.tvContent.text.isNotEmpty() }
        assertEquals("First release", a.binding.tvContent.text.toString())
    }
}
