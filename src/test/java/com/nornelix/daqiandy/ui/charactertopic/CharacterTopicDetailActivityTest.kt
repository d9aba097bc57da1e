package com.nornelix.daqiandy.ui.charactertopic

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.TestServer
import com.nornelix.daqiandy.ui.charactertopic.detail.CharacterTopicDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CharacterTopicDetailActivityTest {
    /** Job 16 ("more" of the actor page): the worker's detail from the server is shown. */
    @Test
    fun showsWorkerDetail() {
        TestServer.ensure()
        HttpManager.instance.changeBaseUrl(TestServer.URL)
        val intent = Intent(ApplicationProvider.getApplicationContext(), CharacterTopicDetailActivity::class.java)
            .putExtra("id", 1L)
        val activity = Robolectric.buildActivity(CharacterTopicDetailActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_zh_name)
        val end = System.currentTimeMillis() + 10_000
        while (name.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertEquals("Lin Wei", name.text.toString())
        assertEquals("Harbin", activity.findViewById<TextView>(R.id.tv_birthplace_txt).text.toString())
        // an empty field hides its row
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_family).visibility)
    }
}
