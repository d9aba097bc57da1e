/*
 * Robolectric tests of the app's web pages. The first two start from the Films channel of the Home
 * tab. The banner must open WebViewActivity at the test server's event URL. The image row must
 * open VideoExpressActivity, whose JavaScript interface stands in for the page's script: setShare
 * hands it share data, which the share sheet then uses, and openVideo starts film detail. The last
 * test checks that WebViewActivity.open with an empty URL starts nothing.
 */
package com.nornelix.daqiandy.ui.web

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.nornelix.daqiandy.AppStart
import com.nornelix.daqiandy.AppStart.home
import com.nornelix.daqiandy.AppStart.next
import com.nornelix.daqiandy.AppStart.started
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.login.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Films channel's banner opens the in-app web page, its "Video express" row the H5 page with its JS bridge. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * Only emptyUrlOpensNothing uses it, to read the next started activity.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun bannerOpensWebPage() {
        val main = AppStart.main()
        main.home(BannerId.FILM).requireView().findViewById<android.view.View>(R.id.sdvHomeBanner).performClick()
        val web = next(main, WebViewActivity::class.java)
        // lastLoadedUrl is the URL handed to the WebView; page content is not loaded or checked.
        assertEquals(TestServer.URL + "h5/event", shadowOf(web.binding.wvWebView).lastLoadedUrl)
    }

    @Test
    fun videoExpressPageAndItsBridge() {
        val main = AppStart.main()
        // the image row (no title) of the Films channel
        main.home(BannerId.FILM).requireView().findViewById<android.view.View>(R.id.sdvImg).performClick()
        val a = next(main, VideoExpressActivity::class.java)
        assertEquals("Video express", a.binding.tvWebTitle.text.toString())
        assertEquals(TestServer.URL + "share/express", shadowOf(a.binding.wvWebView).lastLoadedUrl)
        // what the page's script calls
        val page = shadowOf(a.binding.wvWebView).getJavascriptInterface("androidClilent") as VideoExpressActivity.MyJavascriptInterface
        // Gives the page its share data, which the share button below needs.
        page.setShare("""{"id":7,"title":"Week 1","desc":"New films"}""")
        a.binding.imgShare.performClick()
        runMain(300)
        val sheet = a.supportFragmentManager.fragments.filterIsInstance<ShareFragment>().single()
        assertTrue(runMain(5_000) { sheet.share != null })
        sheet.binding.llCopy.performClick()
        // The copy tap counts once the test server's report list holds a call whose path ends in
        // movieexpress/uploadBehaviorData.
        assertTrue(runMain(10_000) {
            Account.call("test/reports").getAsJsonArray("data").any { it.asJsonObject.get("path")?.asString?.endsWith("movieexpress/uploadBehaviorData") == true }
        })
        // Called as the page's script would call it, with a film id.
        page.openVideo(103)
        assertEquals(103L, started(a, FilmDetailActivity::class.java).getLongExtra("film_id", 0))
    }

    /** An empty url opens nothing. */
    @Test
    fun emptyUrlOpensNothing() {
        WebViewActivity.open(app, "", "x")
        // Null means no activity start was recorded at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
