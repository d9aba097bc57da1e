// Stand-in for RetrofitHelper's DomainName annotation (com.github.jenly1314:retrofit-helper).
package com.king.retrofit.retrofithelper.annotation

/** Names the base-URL alias a service method is sent to; read by HttpManager. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DomainName(val value: String)
