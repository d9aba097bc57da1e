package com.nornelix.daqiandy.ui.filmdetail.comment

import android.os.Looper
import com.google.gson.Gson
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.TestServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 36: a comment with a title is published on the film (the screen itself waits for the login model). */
@RunWith(RobolectricTestRunner::class)
class EditCommentViewModelTest {
    private val http = OkHttpClient()

    @Before
    fun server() {
        TestServer.ensure()
        HttpManager.instance.changeBaseUrl(TestServer.URL) // as the splash does
    }

    @After
    fun signOut() = UserManager.clearUser()

    private fun call(path: String, json: String? = null): String {
        val b = Request.Builder().url(TestServer.URL + path)
        if (json != null) b.post(json.toRequestBody("application/json".toMediaType()))
        return http.newCall(b.build()).execute().body!!.string()
    }

    private fun publish(title: String): Boolean? {
        val vm = EditCommentViewModel()
        vm.publish(101L, title, "A quiet, fine film.", emptyMap())
        val end = System.currentTimeMillis() + 10_000
        while (vm.saveLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return vm.saveLiveData.value
    }

    @Test
    fun signedInUserPublishesTitledComment() {
        val login = JSONObject(call("film-passport/v0.2/user/loginForOneClick", """{"token":"onekey:13800000036","imei":"x"}"""))
        val user = login.getJSONObject("data").put("isAdmin", false) // the server may still send 0
        UserManager.saveUser(Gson().fromJson(user.toString(), User::class.java))
        val title = "River notes ${System.nanoTime()}"
        assertEquals(true, publish(title))
        val rows = JSONObject(call("film-api/v0.1/comment/list?mid=101&page=1&size=20&sort=3"))
            .getJSONObject("data").getJSONArray("rows")
        assertTrue(rows.toString(), rows.toString().contains(title))
    }

    @Test
    fun guestIsRefused() {
        val title = "Guest ${System.nanoTime()}"
        assertEquals(false, publish(title))
        assertTrue(!call("film-api/v0.1/comment/list?mid=101&page=1&size=20&sort=3").contains(title))
    }
}
