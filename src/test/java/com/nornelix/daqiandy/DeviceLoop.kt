package com.nornelix.daqiandy

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper as a device would (clock and real time advance together) until [done] or [ms] of clock time. */
fun runMain(ms: Long, done: () -> Boolean = { false }): Boolean {
    var t = 0L
    while (t < ms) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50) // coroutine delays off the main dispatcher (launchWhenResumed) run on real time
        t += 50
    }
    return done()
}

private var busApp: Any? = null

/** Once a test: empties the app's event bus and the sign-in helper's loading state, since Robolectric keeps earlier tests' screens alive and their observers would act on this test's events. */
fun freshBus() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    if (app === busApp) return
    busApp = app
    (com.nornelix.base.utils.LiveDataBus::class.java.getDeclaredField("bus")
        .apply { isAccessible = true }.get(com.nornelix.base.utils.LiveDataBus.get()) as HashMap<*, *>).clear()
    com.nornelix.daqiandy.commonmodel.LoginModelModel.instance.let { login -> // the sign-in helper's loading state, a singleton's too
        login.javaClass.getDeclaredField("loading1LiveData").apply { isAccessible = true }.set(login, androidx.lifecycle.MutableLiveData<Boolean>())
    }
}
