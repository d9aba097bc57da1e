/*
 * Shows CastScreenPopWindow over ScreenHelperActivity and lets the main looper run so the device
 * search can report back. It then checks the found device's row and taps it. The tap must pass the
 * device to the pop-up's callback, dismiss the pop-up and leave the device in the Lelink SDK's
 * connectInfos. The list is measured and laid out by hand so that its first row exists as a view.
 */
package com.nornelix.daqiandy.dialog

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.nornelix.daqiandy.ui.filmdetail.helper.ScreenHelperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cast pop-up finds the TV, and tapping it connects and hands the device on. */
@RunWith(RobolectricTestRunner::class)
class CastScreenPopWindowTest {
    @Test
    fun findsTvAndConnects() {
        val activity = Robolectric.buildActivity(ScreenHelperActivity::class.java).setup().get()
        var connected: LelinkServiceInfo? = null
        // The callback stores whatever device the pop-up hands on, so the test can check its uid
        // after the tap.
        val pop = CastScreenPopWindow(activity) { connected = it }
        pop.showAtLocation(activity.window.decorView, Gravity.START or Gravity.TOP, 0, 0)
        // Runs queued main-thread work, including what the device search posts, before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        // bind reads the pop-up's existing content view and does not inflate a new one.
        val binding = PopWindowCastScreenBindingOf(pop)
        assertEquals(View.GONE, binding.llLoading.visibility)
        val rv = binding.rvCastScreenDevices
        // Without a measure and layout the RecyclerView has no children, and
        // findViewHolderForAdapterPosition(0) would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 1000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("客厅的电视", row.text.toString())
        // The click handler connects and dismisses; the idle below runs what it posts before the
        // assertions.
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("stand-in-tv", connected?.uid)
        assertFalse(pop.isShowing)
        // Checks the SDK itself, not just the callback, so the connection is recorded on the SDK
        // singleton.
        assertTrue(LelinkSourceSDK.getInstance().connectInfos.any { it.uid == "stand-in-tv" })
    }

    private fun PopWindowCastScreenBindingOf(pop: CastScreenPopWindow) =
        com.nornelix.daqiandy.databinding.PopWindowCastScreenBinding.bind(pop.contentView)
}
