package com.nornelix.daqiandy.ui.web

import android.app.Application
import android.os.Looper
import android.widget.TextView
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Job 18: open() starts the page; it loads the url and shows the given title. */
    @Test
    fun opensUrlWithTitle() {
        TestServer.ensure()
        val url = TestServer.URL + "media/sample.png"
        WebViewActivity.open(app, url, "Terms")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Terms", activity.findViewById<TextView>(R.id.tvWebTitle).text.toString())
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.wvWebView)).lastLoadedUrl)
    }

    /** An empty url opens nothing. */
    @Test
    fun emptyUrlOpensNothing() {
        WebViewActivity.open(app, "", "x")
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
