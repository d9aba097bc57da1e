package com.nornelix.daqiandy.ui.login

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.http.HttpManager
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.mine.MineFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Test helpers of the account area: raw calls to the backend stand-in, signing in, waiting. */
object Account {
    /** A phone number no earlier run has used, also on a server that outlived it. */
    fun newPhone() = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')

    /** The server's answer envelope {code, msg, data}. */
    fun call(path: String, body: String? = null, token: String? = null): JsonObject {
        val c = URL(TestServer.URL + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** The backend stand-in runs and the app talks to it, as after the splash picked the server. */
    fun ready() {
        TestServer.ensure()
        AndroidHttpConfig.saveBaseUrl(TestServer.URL)
        HttpManager.instance.changeBaseUrl(TestServer.URL)
    }

    /** One-key sign-in on the server alone (the app keeps its user): the user's data, with its token. */
    fun login(phone: String, imei: String = "x"): JsonObject =
        call("film-passport/v0.2/user/loginForOneClick", """{"token":"onekey:$phone","imei":"$imei"}""").getAsJsonObject("data")

    /** Polls [block] (idling the main looper) until it gives a non-null, non-false value; 10 s at most. */
    fun <T> waitFor(block: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.takeIf { it != false }?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out; last toast: " + ShadowToast.getTextOfLatestToast() }
            Thread.sleep(50)
        }
    }

    /** The last SMS code the server sent to [phone], or (phone null) the signed-in user's log-off code. */
    fun smsCode(phone: String? = null): String = waitFor {
        call("test/smsCode" + (phone?.let { "?phone=$it" } ?: ""), token = UserManager.getUser()?.token)
            .get("data").takeIf { !it.isJsonNull }?.asString
    }

    private fun next(pick: (Intent) -> Boolean): Intent = waitFor {
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity }
            .firstOrNull(pick)
    }

    /** The screen the app started last of [cls] (other starts skipped), set up as the system would. */
    fun <T : Activity> open(cls: Class<T>): T =
        Robolectric.buildActivity(cls, next { it.component?.className == cls.name }).setup().get()

    /** The user refuses the permissions [host] (or one of its fragments) asked for last. */
    fun deny(host: Activity) {
        val ask = waitFor { shadowOf(host).lastRequestedPermission }
        host.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { -1 })
        waitFor { true }
    }

    /** Row [i] of [rv], laid out as on a phone screen, once it shows a text containing [with]. */
    fun row(rv: RecyclerView, i: Int, with: String = ""): View = waitFor {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { v -> texts(v).any { it.contains(with) } }
    }

    /** The texts [v] shows. */
    fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    fun mine(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().last { it.isResumed }

    /** The user allows what the sign-in gates ask for (phone state, storage, camera); internet comes with the install. */
    fun allow(a: Activity) = shadowOf(a.application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** A download of the signed-in user runs: its row stored as downloading, DownloadService listed by the OS. */
    fun downloading(task: String) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        runBlocking { AppDatabase.getInstance(app).filmEntityDao().insert(SignIn.film(UserManager.getUser().uid, "102", 2, task, 2)) }
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, DownloadService::class.java) }))
    }

    /** The task of the last stop that DownloadService was sent. */
    fun stopped(): String? = waitFor {
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedService }
            .lastOrNull { it.hasExtra(DownloadService.STOP) }
    }.getStringExtra(DownloadService.STOP_TASK)

    /** Taps "confirm" on the confirm dialog [a] shows. */
    fun confirm(a: FragmentActivity) =
        waitFor { a.supportFragmentManager.findFragmentByTag("CommonDialogFragment") as CommonDialogFragment? }.binding.tvConfirm.performClick()
}
