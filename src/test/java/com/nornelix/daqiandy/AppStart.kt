package com.nornelix.daqiandy

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app as a user starts it: the launcher opens SplashActivity, consent is agreed on a first start, and the MainActivity it opens comes up. */
object AppStart {
    fun main(): MainActivity {
        TestServer.ensure()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        runMain(1000)
        splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { it.dialog?.isShowing == true }?.view?.findViewById<View>(R.id.tv_confirm)?.performClick()
        check(runMain(20_000) { shadowOf(splash).peekNextStartedActivity() != null }) { "the splash did not go on" }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            .also { runMain(1000) }
    }

    /** Taps bottom tab [index] (0 Home, 1 Filter, 2 LookQuickly, 3 Mine). */
    fun MainActivity.tab(index: Int) {
        binding.bnvMainNavigation.let { it.selectedItemId = it.menu.getItem(index).itemId }
        runMain(1000)
    }
}
