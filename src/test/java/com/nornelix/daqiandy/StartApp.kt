package com.nornelix.daqiandy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B -ntp test -Dtest=StartApp`): the host's part only. It starts the backend
 * stand-in, launches SplashActivity as the launcher does, runs the main looper as a device would (clock and
 * real time together), taps what a user taps on first start (the consent dialog's agree button), launches what
 * the app asks to start, and writes each screen to target/start-N-<screen>.png and .txt (its visible texts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        TestServer.ensure()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        runMain(1000)
        shot(1, splash)
        dialogs(splash).firstOrNull()?.view?.findViewById<View>(R.id.tv_confirm)?.performClick()
        runMain(20_000) { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).peekNextStartedActivity()
        shot(2, splash)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        runMain(3000)
        shot(3, main)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals(4, main.findViewById<BottomNavigationView>(R.id.bnvMainNavigation).menu.size())
    }

    private fun dialogs(a: Activity) = (a as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    private fun shot(n: Int, a: Activity) {
        val root = a.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        val texts = mutableListOf<String>()
        collect(root, texts)
        dialogs(a).forEach { d ->
            val v = d.dialog!!.window!!.decorView
            canvas.save()
            canvas.translate((root.width - v.width) / 2f, (root.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
            texts += "[dialog ${d.javaClass.simpleName}]"
            collect(v, texts)
        }
        val name = "target/start-$n-${a.javaClass.simpleName}"
        File("$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("$name.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("START $name.png ${root.width}x${root.height}: ${texts.joinToString(" | ")}")
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is BottomNavigationView) (0 until v.menu.size()).forEach { out += "[tab] " + v.menu.getItem(it).title }
        if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it), out) }
    }
}
