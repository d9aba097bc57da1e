/*
 * Adds unit conversions, resource lookups, screen metrics and toast helpers as extensions on
 * Context and Fragment. Conversions and screen queries read the receiver's current
 * resources.displayMetrics, so they follow that context's display configuration. Toast helpers
 * take a nullable receiver and yield null when it is null. Fragment versions pass through to the
 * hosting activity, so a null or detached fragment shows nothing.
 */
package com.nornelix.base.ext

import android.content.Context
import android.widget.Toast
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.nornelix.base.utils.ToastUtil

/** Context 拓展 */
fun Context.dp2px(value: Int): Int {
    // Multiplies by density and truncates toward zero; e.g. 10 dp at density 2.75 gives 27.5,
    // returned as 27.
    val scale = resources.displayMetrics.density
    return (value * scale).toInt()
}

/**
 * Float overload with the same truncation; e.g. 1.5 dp at density 3.0 gives 4.
 */
fun Context.dp2px(value: Float): Int {
    val scale = resources.displayMetrics.density
    return (value * scale).toInt()
}

fun Context.sp2px(spValue: Float): Float {
    // scaledDensity includes the user's font size setting, so the result grows with system font
    // scaling.
    val fontScale = resources.displayMetrics.scaledDensity
    // The 0.5f is added but the value stays a Float; e.g. 14 sp at scale 3.0 returns 42.5.
    return spValue * fontScale + 0.5f
}

fun Context.px2dp(value: Int): Float {
    val scale = resources.displayMetrics.density
    // Float division with no rounding; e.g. 27 px at density 2.75 gives about 9.82.
    return value / scale
}

fun Context.getCompatColor(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.getCompatDrawable(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

fun Context.getBoolean(@BoolRes id: Int) = resources.getBoolean(id)

fun Context.getInteger(@IntegerRes id: Int) = resources.getInteger(id)

fun Context.getScreenHeight(): Int {
    val dm = resources.displayMetrics
    return dm.heightPixels
}

fun Context.getDensity(): Float {
    val dm = resources.displayMetrics
    return dm.density
}

fun Context.getScreenWidth(): Int {
    val dm = resources.displayMetrics
    return dm.widthPixels
}

/**
 * The string resource is resolved on the receiver before ToastUtil.show receives it.
 */
fun Context?.toast(@StringRes textId: Int, duration: Int = Toast.LENGTH_SHORT): Unit? =
    this?.let { ToastUtil.show(it, it.getString(textId)) }

/**
 * Null or empty text shows nothing, yet the result is still Unit; it is null only when the context
 * is null.
 */
fun Context?.toast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Unit? = this?.let {
    if (!text.isNullOrEmpty()) {
        ToastUtil.show(it, text.toString())
    }
}

/**
 * Same as toast but routed to ToastUtil.showCenter.
 */
fun Context?.toastCenter(@StringRes textId: Int, duration: Int = Toast.LENGTH_SHORT): Unit? =
    this?.let { ToastUtil.showCenter(it, it.getString(textId)) }

fun Context?.toastCenter(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Unit? = this?.let {
    if (!text.isNullOrEmpty()) {
        ToastUtil.showCenter(it, text.toString())
    }
}

/** Fragment 拓展 */
fun Fragment?.toast(@StringRes textId: Int, duration: Int = Toast.LENGTH_LONG) = this?.activity.toast(textId, duration)

/**
 * this?.activity is null when the fragment is null or not attached, and the Context? overload then
 * returns null.
 */
fun Fragment?.toast(text: CharSequence?, duration: Int = Toast.LENGTH_LONG) = this?.activity.toast(text, duration)

fun Fragment?.toastCenter(@StringRes textId: Int, duration: Int = Toast.LENGTH_LONG) =
    this?.activity.toastCenter(textId, duration)

fun Fragment?.toastCenter(text: CharSequence?, duration: Int = Toast.LENGTH_LONG) =
    this?.activity.toastCenter(text, duration)
