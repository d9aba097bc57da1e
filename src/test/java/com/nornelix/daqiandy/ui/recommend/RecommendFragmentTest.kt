package com.nornelix.daqiandy.ui.recommend

import android.Manifest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.ui.look.LookQuicklyFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 53: the feed lists the server's clips; "add to library" (signed in) sticks on the server. */
@RunWith(RobolectricTestRunner::class)
class RecommendFragmentTest {
    private fun post(path: String, json: String, token: String? = null): JSONObject {
        val b = Request.Builder().url(TestServer.URL + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { b.header("token", it) }
        return JSONObject(OkHttpClient().newCall(b.build()).execute().body!!.string())
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return done()
    }

    @Test
    fun listsClipsAndAddsTheFilmToTheLibrary() {
        TestServer.ensure()
        HttpManager.getInstance().changeBaseUrl(TestServer.URL) // what the splash's server probe does
        val login = post("film-passport/v0.2/user/loginForOneClick", """{"token":"onekey:13800000053","imei":"x"}""")
        // a stand-in server of another checkout may send isAdmin as a number: the test needs the token only
        val user = Gson().fromJson(login.getJSONObject("data").apply { remove("isAdmin") }.toString(), User::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UserManager.saveUser(user)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val look = LookQuicklyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, look).commitNow()
        val clips = post("film-api/v1.1.0/moviefragmentrecommend/get", """{"page":1,"size":10}""").getJSONArray("data")
        val feed = { look.childFragmentManager.fragments.filterIsInstance<RecommendFragment>().firstOrNull() }
        assertTrue(waitFor { feed()?.let { it.isAdded && it.recommendAdapter.data.size == clips.length() } == true })

        val list = feed()!!.binding.rlvRecommend
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ll_lib).performClick()
        val movieId = clips.getJSONObject(0).get("movieId").toString()
        assertTrue(waitFor {
            val lib = post("film-api/v0.1/movielibrary/get", """{"page":1,"size":15}""", user.token).toString()
            lib.contains("\"movieId\":$movieId")
        })
    }
}
