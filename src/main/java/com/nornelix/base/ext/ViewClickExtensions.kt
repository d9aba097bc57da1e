/*
 * Adds click handlers that drop taps arriving within a set interval of the last accepted tap. The
 * interval and the last accepted time are stored as tags on each View under two fixed keys, so
 * throttle state is per view. click and clickWithDuration both route each tap through canClick.
 */
package com.nornelix.base.ext

import android.view.View

/** 点击拓展 */

fun <T : View> T.clickWithDuration(time: Long = DURATION, block: (T) -> Unit) {
    // The interval is stored on the view before the listener is attached, so the first tap is
    // checked against it.
    delayTime = time
    setOnClickListener {
        if (this.canClick()) {
            block(this)
        }
    }
}

/**千万不要改出tag导致这里不生效*/
private fun <T : View> T.canClick(): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    // An unset time reads as 0, so the first tap passes; with 500 ms, a tap 300 ms after an
    // accepted one is dropped and does not move the timer.
    val enable = currentTimeMillis - this.lastClickTime >= this.delayTime
    if (enable) {
        this.lastClickTime = currentTimeMillis
    }
    return enable
}

fun <T : View> T.click(listener: View.OnClickListener) {
    clickWithDuration { listener.onClick(it) }
}

fun <T : View> T.click(block: (T) -> Unit) {
    clickWithDuration(block = block)
}

private var <T : View> T.lastClickTime: Long
    set(value) = setTag(HAS_SET_LAST_CLICK_TIME_KEY, value)
    get() = if (getTag(HAS_SET_LAST_CLICK_TIME_KEY) as? Long != null) getTag(HAS_SET_LAST_CLICK_TIME_KEY) as Long else 0

private var <T : View> T.delayTime: Long
    set(value) = setTag(HAS_SET_DELAY_TIME_KEY, value)
    get() = if (getTag(HAS_SET_DELAY_TIME_KEY) as? Long != null) getTag(HAS_SET_DELAY_TIME_KEY) as Long else 0

private const val HAS_SET_DELAY_TIME_KEY: Int = 0x7FFF0001
private const val HAS_SET_LAST_CLICK_TIME_KEY: Int = 0x7FFF0002
private const val DURATION: Long = 500
