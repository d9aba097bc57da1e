package com.nornelix.daqiandy.ui.shortvideo

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.TestServer
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Server calls and waits shared by the short-video and personal-page tests. */
object ShortKit {
    /** Calls the backend stand-in; gives the envelope's data. */
    fun call(method: String, path: String, body: String? = null, token: String? = null): JsonObject {
        TestServer.ensure()
        val c = URL(TestServer.URL + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return Gson().fromJson(c.inputStream.bufferedReader().readText(), JsonObject::class.java)
    }

    /** Signs in through one-key login as the app does and stores the user; the app talks to the stand-in. */
    fun signIn(phone: String): User {
        HttpManager.getInstance().changeBaseUrl(TestServer.URL) // what the splash's server probe does
        val data = call("POST", "film-passport/v0.2/user/loginForOneClick", """{"token":"onekey:$phone","imei":"x"}""")
        val json = data["data"].asJsonObject.apply { remove("isAdmin") } // a number on the wire, a Boolean in User
        val user = Gson().fromJson(json, User::class.java)
        UserManager.saveUser(user)
        return user
    }

    /** Idles the main looper until [done] or ~10 s. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(500) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return done()
    }
}
