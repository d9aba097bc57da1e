// Stand-in for RetrofitHelper's Timeout annotation (com.github.jenly1314:retrofit-helper).
package com.king.retrofit.retrofithelper.annotation

import java.util.concurrent.TimeUnit

/** Per-call timeouts of a service method; read by HttpManager. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(
    val connectTimeout: Int = 0,
    val readTimeout: Int = 0,
    val writeTimeout: Int = 0,
    val timeUnit: TimeUnit = TimeUnit.SECONDS
)
