package com.nornelix.daqiandy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.ui.home.HomeFragment
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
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

    /** Home tab, then its channel [id] (its title tab tapped unless it is the first): the page once its rows show. */
    fun MainActivity.home(id: BannerId = BannerId.SELETED): HomePageFragment {
        tab(0)
        val home = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        if (id != BannerId.SELETED) find(home.requireView(), getString(if (id == BannerId.TV) R.string.home_tv else R.string.home_film))!!.performClick()
        fun page() = supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().firstOrNull { it.arguments?.getString("banner_id") == id.name }
        check(runMain(10_000) { (page()?.view?.findViewById<RecyclerView>(R.id.rvHomePage)?.childCount ?: 0) > 1 }) { "no rows in $id" }
        return page()!!
    }

    /** The row of [page] titled [name], the list scrolled down to it as a user would. */
    fun row(page: HomePageFragment, name: String): View = page.requireView().findViewById<RecyclerView>(R.id.rvHomePage)
        .let { rv -> (0 until rv.adapter!!.itemCount).firstNotNullOf { i -> rv.scrollToPosition(i); runMain(100)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { texts(it).contains(name) } } }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** The intent a tap in [from] started, checked to name [cls]. */
    fun started(from: Activity, cls: Class<*>): Intent = shadowOf(from).nextStartedActivity
        .also { check(it?.component?.className == cls.name) { "started ${it?.component?.className}, not ${cls.simpleName}" } }

    /** The screen a tap in [from] asked for, started as Android starts it. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, started(from, cls)).setup().get().also { runMain(300) }
}
