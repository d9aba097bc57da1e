package com.nornelix.base.http

import com.king.retrofit.retrofithelper.annotation.DomainName
import com.king.retrofit.retrofithelper.annotation.Timeout
import com.nornelix.base.config.AndroidHttpConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client. Services are made once per class and keep working after [changeBaseUrl]: each
 * request carrying [DomainName] is sent to the current base URL, with the [Timeout] of its method, and with
 * the signed-in user's token in the [TOKEN_HEADER] header.
 */
class HttpManager private constructor() {

    @Volatile
    private var baseUrl: HttpUrl? = AndroidHttpConfig.baseUrl?.toHttpUrlOrNull()
    private val services = HashMap<Class<*>, Any>()

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain ->
            val method = chain.request().tag(Invocation::class.java)?.method()
            val builder = chain.request().newBuilder()
            val base = baseUrl
            if (method?.getAnnotation(DomainName::class.java) != null && base != null) {
                builder.url(rebase(chain.request().url, base))
            }
            tokenProvider()?.let { builder.header(TOKEN_HEADER, it) }
            var next = chain
            method?.getAnnotation(Timeout::class.java)?.let { t ->
                if (t.connectTimeout > 0) next = next.withConnectTimeout(t.connectTimeout, t.timeUnit)
                if (t.readTimeout > 0) next = next.withReadTimeout(t.readTimeout, t.timeUnit)
                if (t.writeTimeout > 0) next = next.withWriteTimeout(t.writeTimeout, t.timeUnit)
            }
            next.proceed(builder.build())
        })
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(PLACEHOLDER)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /** Same service object for every caller of a class. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(service: Class<T>): T = synchronized(services) {
        services.getOrPut(service) { retrofit.create(service) as Any } as T
    }

    /** Sends every later request (also of services already made) to [url]. */
    fun changeBaseUrl(url: String) {
        baseUrl = url.toHttpUrlOrNull()
    }

    /** The request's path after the placeholder root, put under [base] (keeping its query). */
    private fun rebase(url: HttpUrl, base: HttpUrl): HttpUrl {
        val rest = url.encodedPath.removePrefix("/")
        return url.newBuilder().scheme(base.scheme).host(base.host).port(base.port)
            .encodedPath(base.encodedPath + rest).build()
    }

    companion object {
        const val TOKEN_HEADER = "token"
        // services are built on this root; requests are rebased on the current base URL before they leave
        private const val PLACEHOLDER = "http://localhost/"

        /** Gives the signed-in user's token (set by the application; null when signed out). */
        @JvmStatic
        var tokenProvider: () -> String? = { null }

        @get:JvmName("instance")
        val instance: HttpManager by lazy { HttpManager() }

        @JvmStatic
        fun getInstance(): HttpManager = instance
    }
}
