package com.nornelix.daqiandy.ui.shortvideodraft

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.ui.shortvideo.ShortKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 60: my drafts are listed; select all and delete removes them on the server. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoDraftTest {
    @Test
    fun draftsListAndMultiSelectDelete() {
        val user = ShortKit.signIn("13800000060")
        repeat(2) { ShortKit.call("POST", "film-sv-vod/v1.1.0/sv/getUploadAddress", """{"desc":"draft $it"}""", user.token) }
        val drafts = """{"display":0,"page":1,"size":12}"""
        val activity = Robolectric.buildActivity(ShortVideoDraftActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rlv_dratr)
        assertTrue(ShortKit.waitFor { list.adapter?.itemCount == 2 })
        activity.findViewById<View>(R.id.ll_change).performClick() // edit
        activity.findViewById<View>(R.id.img_select).performClick() // select all
        activity.findViewById<View>(R.id.tv_delete).performClick()
        assertTrue(ShortKit.waitFor { list.adapter?.itemCount == 0 })
        assertEquals(0, ShortKit.call("POST", "film-sv-vod/v1.1.0/sv/myList", drafts, user.token)["data"].asJsonObject["total"].asInt)
    }
}
