/*
 * Finds every generated *Binding class in two packages by listing the class directories on the
 * test classpath. It then calls each class's static inflate by reflection with a Material-themed
 * context and gathers each failure as its name and root cause. The assertion needs more than 100
 * classes, so a scan that finds nothing fails instead of passing with an empty list.
 */
package com.nornelix.daqiandy.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every binding class in the build inflates its layout: each view it binds is there, of its type. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflates() {
        // The Material theme lets layouts that use Material widgets and attributes resolve while
        // they inflate.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        // getResources gives one URL per classpath root that holds the package, and each is read
        // as a directory. distinct drops names found in more than one root.
        val names = listOf("com.nornelix.daqiandy.databinding", "com.aliyun.svideo.editor.databinding").flatMap { pkg ->
            javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList().flatMap { File(it.toURI()).list()!!.toList() }
                .distinct().filter { it.endsWith("Binding.class") }.map { "$pkg.${it.removeSuffix(".class")}" }
        }
        // Reflection wraps inflate errors in InvocationTargetException, so the message unwraps up
        // to two causes to reach the inflate error itself.
        val failed = names.mapNotNull { name ->
            val cls = Class.forName(name)
            // Only a missing three-argument method falls through to getOrElse. An exception thrown
            // while the three-argument inflate runs escapes map and is caught by the outer
            // runCatching as a failure.
            runCatching {
                // merge layouts have only inflate(inflater, parent)
                runCatching { cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java) }
                    .map { it.invoke(null, inflater, null, false) }
                    .getOrElse { cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context)) }
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it).let { c -> c.cause ?: c }}" }
        }
        // Both parts must hold: over 100 classes found and no failures. The message lists the
        // count and every failing name.
        assertTrue("${names.size} bindings, failed:\n" + failed.joinToString("\n"), names.size > 100 && failed.isEmpty())
    }
}
