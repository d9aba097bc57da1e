package com.nornelix.daqiandy

import android.os.Looper
import com.google.gson.Gson
import com.nornelix.base.bean.User
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.http.HttpManager
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.room.entity.FilmEntity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Signs in with the server's one-key login and stores the user as the app does; polls the UI. */
object SignIn {
    fun user(phone: String = "13800000001"): User {
        TestServer.ensure()
        AndroidHttpConfig.saveBaseUrl(TestServer.URL) // what the splash's server probe leaves behind
        HttpManager.instance.changeBaseUrl(TestServer.URL)
        val c = URL(TestServer.URL + "film-passport/v0.2/user/loginForOneClick").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"token":"onekey:$phone","imei":"t"}""".toByteArray()) }
        val data = JSONObject(c.inputStream.reader().readText()).getJSONObject("data")
        // an older server on the shared port may still answer 0/1 here
        data.put("isAdmin", data.opt("isAdmin").let { it == true || it == 1 })
        return Gson().fromJson(data.toString(), User::class.java).also { UserManager.saveUser(it) }
    }

    fun waitFor(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ok()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** A download row as the download sheets store it (type 2 film, 1 series episode). */
    fun film(uid: Long, id: String, type: Int, task: String, state: Int, parent: String? = null, number: Int = 0, episode: String = id) =
        FilmEntity(
            uid = uid, filmId = id, type = type, title = "F${parent ?: id}", releaseDate = null, episodesTotal = 2,
            size = 1, runtime = 2, countries = null, tags = null, coverUrl = null, coverPortraitUrl = null,
            resolution = 720, episodeId = episode, episodesNumber = number, fileName = "$task.mp4",
            filePath = "/tmp/dl/", fileID = task, downTaskId = parent,
        ).apply { this.state = state }
}
