/*
 * Checks that HttpManager's shared instance reaches the local test server once its base URL is
 * pointed there, and that the token header decides whether the server knows the caller. Setup
 * makes sure the server listens and initialises MMKV and ServerConfig before any request. The test
 * calls two GlobalRepository endpoints with no token, signs in through a plain OkHttp call to get
 * a token, then asks for upload auth with and without it. The token comes from the process-wide
 * tokenProvider hook, so the @After step resets it.
 */
package com.nornelix.base.http

import androidx.test.core.app.ApplicationProvider
import com.nornelix.base.ResState
import com.nornelix.base.bean.GlobalRepository
import com.nornelix.base.bean.GlobalService
import com.nornelix.base.bean.UploadAuthBody
import com.nornelix.daqiandy.config.ServerConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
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
import com.nornelix.daqiandy.TestServer

@RunWith(RobolectricTestRunner::class)
class HttpManagerTest {
    /**
     * Taken from TestServer, so the base URL built in the test names the port that ensure()
     * listens on.
     */
    private val port = TestServer.PORT

    @Before
    fun startServer() {
        TestServer.ensure()
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        ServerConfig.init(ApplicationProvider.getApplicationContext())
    }

    @After
    fun resetToken() {
        // tokenProvider is shared by every HttpManager caller in the JVM, so a token set here
        // would otherwise be sent by later tests.
        HttpManager.tokenProvider = { null }
    }

    @Test
    fun globalRepositoryReachesTheServer() = runBlocking {
        // Read before changeBaseUrl, which redirects the same shared instance that the
        // repositories and services below use.
        assertEquals("PRO", ServerConfig.getDomains().first().name)
        HttpManager.instance.changeBaseUrl("http://127.0.0.1:$port/")
        val before = System.currentTimeMillis()
        val time = GlobalRepository().getSystemTime()
        // Server time may be up to one second behind the local clock: with before = 10_000, 9_000
        // passes and 8_999 fails.
        assertTrue(time.toString(), time is ResState.Success && time.data!!.toLong() >= before - 1000)
        assertTrue(GlobalRepository().getSecurityKey() is ResState.Success)

        // signed in (one-key token of the sign-in stand-in): the token header makes the caller known
        val login = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:$port/film-passport/v0.2/user/loginForOneClick")
            .post("""{"token":"onekey:13800000001","imei":"t"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().body!!.string()
        val token = JSONObject(login).getJSONObject("data").getString("token")
        val service = HttpManager.instance.getService(GlobalService::class.java)
        // With the provider still returning null, the request carries no token and the response
        // code is 401.
        assertEquals(401, service.getUploadAuth(UploadAuthBody("clip", null)).code)
        HttpManager.tokenProvider = { token }
        // The same service object now succeeds, so the provider is read on each request rather
        // than when the service is built.
        assertTrue(service.getUploadAuth(UploadAuthBody("clip", null)).data!!.vid!! > 0)
    }
}
