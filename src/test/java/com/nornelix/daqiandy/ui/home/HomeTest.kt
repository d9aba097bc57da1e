package com.nornelix.daqiandy.ui.home

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.adapter.HomePageAdapter
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import com.nornelix.daqiandy.ui.search.SearchActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Home tab in a plain host: channels, rows, item taps, library toggle, search entry (jobs 11-14). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun http(path: String, body: String? = null, token: String? = null): String {
        val c = URL(TestServer.URL + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) {
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.bufferedReader().readText()
    }

    private fun signIn(phone: String): User {
        val data = JSONObject(http("film-passport/v0.2/user/loginForOneClick", """{"token":"onekey:$phone","imei":"x"}"""))
            .getJSONObject("data").apply { remove("isAdmin") }.toString()
        return Gson().fromJson(data, User::class.java).also { UserManager.saveUser(it) }
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertTrue(what())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Before
    fun server() {
        TestServer.ensure()
        // what the splash screen's domain probe leaves behind
        HttpManager.instance.changeBaseUrl(TestServer.URL)
    }

    private fun start(): Pair<FragmentActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return activity to home
    }

    private fun page(activity: FragmentActivity, index: Int) =
        activity.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>()[index]

    private fun rows(p: HomePageFragment) = p.requireView().findViewById<RecyclerView>(R.id.rvHomePage)

    @Test
    fun browseChannels() {
        val (activity, home) = start()
        waitFor { activity.supportFragmentManager.fragments.any { it is HomePageFragment } }
        val featured = page(activity, 0)
        waitFor { texts(rows(featured)).containsAll(listOf("Hot now", "Films", "Coming soon")) }
        // film banner: the library button shows
        assertEquals(View.VISIBLE, featured.requireView().findViewById<View>(R.id.llHomeLike).visibility)
        // TV tab
        val tv = texts(home.requireView()).indexOf(app.getString(R.string.home_tv))
        assertTrue(tv >= 0)
        fun find(v: View, t: String): View? = if (v is TextView && v.text == t) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), t) } }
        find(home.requireView(), app.getString(R.string.home_tv))!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().size > 1 }
        waitFor { texts(rows(page(activity, 1))).contains("Series") }
    }

    @Test
    fun signedInShowsGuessYouLikeAndTogglesLibrary() {
        val user = signIn("13800000011")
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val (activity, _) = start()
        waitFor { activity.supportFragmentManager.fragments.any { it is HomePageFragment } }
        val featured = page(activity, 0)
        val adapter = rows(featured).adapter as HomePageAdapter
        waitFor { adapter.data.firstOrNull()?.itemType == 8 }
        // banner film 103 into the library and out again
        featured.requireView().findViewById<View>(R.id.llHomeLike).performClick()
        waitFor { http("film-api/v0.1/movielibrary/getStatusByMovieId", """{"movieId":"103"}""", user.token).contains("\"exists\": true") }
        Thread.sleep(1100) // the button ignores a second tap within its click interval
        featured.requireView().findViewById<View>(R.id.llHomeLike).performClick()
        waitFor { http("film-api/v0.1/movielibrary/getStatusByMovieId", """{"movieId":"103"}""", user.token).contains("\"exists\": false") }
        UserManager.clearUser()
    }

    @Test
    fun openItemAndSearch() {
        val (activity, home) = start()
        waitFor { activity.supportFragmentManager.fragments.any { it is HomePageFragment } }
        val list = rows(page(activity, 0))
        waitFor { texts(list).contains("Hot now") }
        // first film of the first row -> film detail
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains("Hot now") }.findViewById<RecyclerView>(R.id.rvClassification)
        row.getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(FilmDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(103L, detail.getLongExtra("filmId", 0))
        // "more" of the row -> its category page
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Hot now") }
            .findViewById<View>(R.id.llClassificationMore).performClick()
        assertEquals(VideoFeatureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // search entry
        home.requireView().findViewById<View>(R.id.ivHomeSearch).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
