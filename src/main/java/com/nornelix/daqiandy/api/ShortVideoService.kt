/*
 * Declares the Retrofit contract the app uses for short video data: comments, reports, exposure
 * and finish-play counts, shares, likes, deletion, recommendation feeds, per-user lists and detail
 * lookups. Each endpoint is a suspend function, so callers must invoke it from a coroutine, and
 * they get the response already converted into a BaseResp of the declared payload type. Many
 * actions come in pairs, one for a device-only caller and one for a logged-in user. Several pairs
 * use the same path but switch from a GET with query parameters to a POST with a typed body, so
 * changing one half of a pair leaves the other untouched.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.ShortVideoBean
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean
import com.nornelix.daqiandy.bean.ShortVideoCommentBean
import com.nornelix.daqiandy.bean.ShortVideoUserListBean
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.requestBody.DeleteShortVideoBody
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody
import com.nornelix.daqiandy.requestBody.ExposedByUserBody
import com.nornelix.daqiandy.requestBody.ShortVideoBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommendListBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentReportBody
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import com.nornelix.daqiandy.requestBody.ShortVideoLoginDetailListBody
import com.nornelix.daqiandy.requestBody.ShortVideoLoginUserDetailBody
import com.nornelix.daqiandy.requestBody.ShortVideoOtherUserListBody
import com.nornelix.daqiandy.requestBody.ShortVideoRecommendBehaviorBody
import com.nornelix.daqiandy.requestBody.ShortVideoSaveCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody
import com.nornelix.daqiandy.requestBody.ShortVideoUserDetailListBody
import com.nornelix.daqiandy.requestBody.ShortVideoUserListBody

import com.king.retrofit.retrofithelper.annotation.DomainName

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import java.util.HashMap

import okhttp3.RequestBody

/**
 * Every method carries the same DomainName key, so RetrofitHelper resolves all of them against the
 * one base URL registered under that key, and each path is resolved relative to it. For the
 * QueryMap methods, Retrofit turns each map entry into a query parameter from its string form and
 * rejects a null key or value. An empty map sends no parameters. The raw RequestBody in
 * saveShortVideoReport bypasses the converter and is sent exactly as the caller built it,
 * including its content type. getShortVideoUserDetail with vid 42 requests sv/detail?vid=42
 * followed by the packageName parameter.
 */
interface ShortVideoService {

    /**
     * 短视频评论
     */
    @DomainName("domainName")
    @GET("film-sv-vod/v0.1/svc/list")
    suspend fun getShortVideoComment(@QueryMap queryMap: HashMap<String, Any>): BaseResp<ShortVideoCommentBean>


    /**
     * 短视频评论(登录用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v0.1/svc/list")
    suspend fun getShortVideoCommentLogin(@Body body: ShortVideoCommentBody): BaseResp<ShortVideoCommentBean>

    /**
     * 提交短视频评论
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v0.1/svc/save")
    suspend fun saveShortVideoComment(@Body body: ShortVideoSaveCommentBody): BaseResp<Long>

    /**
     * 短视频举报
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/report/sv")
    suspend fun saveShortVideoReport(@Body body: RequestBody): BaseResp<String>

    /**
     * 短视频获取视频链接
     */
    @DomainName("domainName")
    @GET("film-sv-vod/v1.1.0/sv/url")
    suspend fun getShortVideoUrl(@QueryMap param: HashMap<String, String>): BaseResp<String>

    /**
     * 短视频举报评论
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/report/comment")
    suspend fun saveShortVideoCommentReport(@Body body: ShortVideoCommentReportBody): BaseResp<String>

    /**
     * 短视频曝光
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/exposedByDeviceId")
    suspend fun exposedByDeviceId(@Body body: ExposedByDeviceIdBody): BaseResp<String>

    /**
     * 短视频曝光(登录用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/exposedByUser")
    suspend fun exposedByUser(@Body body: ExposedByUserBody): BaseResp<String>

    /**
     * 获取短视频列表信息
     */
    @DomainName("domainName")
    @GET("film-sv-vod/v1.1.0/sv/otherUserListDetail")
    suspend fun getShortVideoDetailList(@QueryMap param: HashMap<String, String>): BaseResp<ShortVideoBean>

    /**
     * 获取短视频列表信息(登录用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/otherUserListDetail")
    suspend fun getShortVideoLoginDetailList(@Body body: ShortVideoLoginDetailListBody): BaseResp<ShortVideoBean>


    /**
     * 获取短视频推荐列表
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/recommendByDeviceId")
    suspend fun shortVideoRecommend(@Body param: HashMap<String, String>): BaseResp<List<VideoDataBean>>

    /**
     * 短视频分享
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/shareBydeviceId")
    suspend fun shortVideoShare(@Body body: ShortVideoShareBody): BaseResp<String>

    /**
     * 短视频分享(登录用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/share")
    suspend fun shortVideoShareLogin(@Body body: ShortVideoShareBody): BaseResp<String>

    /**
     * 获取短视频推荐列表(登录用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/recommend")
    suspend fun shortVideoRecommendLogin(@Body body: ShortVideoBody): BaseResp<List<VideoDataBean>>

    /**
     * 获取短视频用户列表
     */
    @DomainName("domainName")
    @GET("film-sv-vod/v1.1.0/sv/otherUserList")
    suspend fun getShortVideoOtherUserList(@QueryMap param: HashMap<String, String>): BaseResp<ShortVideoUserListBean>


    /**
     * 获取短视频用户列表(登录用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/otherUserList")
    suspend fun getShortVideoLoginOtherUserList(@Body body: ShortVideoOtherUserListBody): BaseResp<ShortVideoUserListBean>


    /**
     * 获取短视频详情
     */
    @DomainName("domainName")
    @GET("film-sv-vod/v1.1.0/sv/detail")
    suspend fun getShortVideoUserDetail(
        @Query("vid") vid: Long,
        @Query("packageName") packageName: String
    ): BaseResp<VideoDataBean>


    /**
     * 获取短视频详情(登录用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/detail")
    suspend fun getShortVideoLoginUserDetail(@Body body: ShortVideoLoginUserDetailBody): BaseResp<VideoDataBean>

    /**
     * 获取短视频列表信息(用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/myListDetail")
    suspend fun getShortVideoUserDetailList(@Body body: ShortVideoUserDetailListBody): BaseResp<ShortVideoBean>

    /**
     * 获取短视频用户列表(用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/myList")
    suspend fun getShortVideoUserList(@Body body: ShortVideoUserListBody): BaseResp<ShortVideoUserListBean>

    /**
     * 短视频-喜欢类型
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/like")
    suspend fun saveShortVideoLike(@Body body: ShortVideoLikeBody): BaseResp<String>

    /**
     * 删除短视频
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/delete")
    suspend fun deleteShortVideo(@Body body: DeleteShortVideoBody): BaseResp<String>


    /**
     * 模块的推荐
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviefragmentrecommend/get")
    suspend fun getShortVideoCommendList(@Body body: ShortVideoCommendListBody): BaseResp<List<ShortVideoCommendListBean>>


    /**
     * 获取短视频推荐的数据上传
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviefragmentrecommend/submitBehaviorData")
    suspend fun saveShortVideoRecommendBehavior(@Body body: ShortVideoRecommendBehaviorBody): BaseResp<String>


    /**
     * 短视频播放完成
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/finishedByDeviceId")
    suspend fun saveShortVideoFinishPlay(@Body body: ExposedByDeviceIdBody): BaseResp<String>

    /**
     * 短视频播放完成(登录用户)
     */
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/finishedByUser")
    suspend fun saveShortVideoLoginFinishPlay(@Body body: ExposedByUserBody): BaseResp<String>

}
