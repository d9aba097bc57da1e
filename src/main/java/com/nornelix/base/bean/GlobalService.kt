/*
 * Declares the shared endpoints as a Retrofit interface of suspend calls, each returning a
 * BaseResp. Every method carries the same DomainName key, so one configured host serves them all.
 */
package com.nornelix.base.bean

import com.nornelix.base.BaseResp

import com.king.retrofit.retrofithelper.annotation.DomainName

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import okhttp3.RequestBody

/**
 * The GET calls take no arguments; each POST call sends its single argument as the request body.
 */
interface GlobalService {

    /**
     * 获取服务器时间
     */
    @DomainName("domainName")
    @GET(GlobalApi.GET_SYSTEM_TIME)
    suspend fun getSystemTime(): BaseResp<String?>

    /**
     * 获取加密key
     */
    @DomainName("domainName")
    @GET(GlobalApi.SECURITY_KEY)
    suspend fun getSecurityKey(): BaseResp<String>

    /**
     * 阿里云短视频更新
     */
    @DomainName("domainName")
    @POST(GlobalApi.ALI_UPDATE_SHORT_VIDEO)
    suspend fun getUploadShortVideo(@Body body: RequestBody): BaseResp<String>

    /**
     * 阿里云短视频更新凭证
     */
    @DomainName("domainName")
    @POST(GlobalApi.ALI_UPDATE_CERTIFICATE)
    suspend fun getUploadAuth(@Body body: UploadAuthBody): BaseResp<UploadAuthBean?>
}
