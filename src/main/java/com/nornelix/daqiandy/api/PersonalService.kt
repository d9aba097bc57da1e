package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.PersonalInfoBean
import com.nornelix.daqiandy.bean.PersonalLikeBean
import com.nornelix.daqiandy.bean.UserFansBean
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.PersonalFansBody
import com.nornelix.daqiandy.requestBody.PersonalInfoBody
import com.nornelix.daqiandy.requestBody.PersonalLikeBody

import com.king.retrofit.retrofithelper.annotation.DomainName

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import java.util.HashMap

/**
 *  describe:个人中心接口
 */
interface PersonalService {

    /**
     * 关注用户
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/attentions")
    suspend fun setPersonalAttention(@Body body: PersonalAttentionBody): BaseResp<String>

    /**
     * 未登录粉丝列表
     */
    @DomainName("domainName")
    @GET("film-passport/v0.4/othersFansList")
    suspend fun otherFansList(@QueryMap map: HashMap<String, String>): BaseResp<UserFansBean>

    /**
     * 未登录关注列表
     */
    @DomainName("domainName")
    @GET("film-passport/v0.4/othersFollowedList")
    suspend fun otherAttentionList(@QueryMap map: HashMap<String, String>): BaseResp<UserFansBean>

    /**
     * 登录后查询粉丝列表
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/othersFansList")
    suspend fun otherLoginFansList(@Body body: PersonalFansBody): BaseResp<UserFansBean>

    /**
     * 登录后查询关注列表
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/othersFollowedList")
    suspend fun otherLoginAttentionList(@Body body: PersonalFansBody): BaseResp<UserFansBean>


    /**
     * 登录查询用户主页信息
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/user/getLiteUser")
    suspend fun queryPersonalInfo(@Body body: PersonalInfoBody): BaseResp<PersonalInfoBean>

    /**
     * 未登录查询用户主页信息
     */
    @DomainName("domainName")
    @GET("film-passport/v0.1/user/getLiteUser")
    suspend fun queryNotLoginPersonalInfo(@Query("uid") uid: Long): BaseResp<PersonalInfoBean>


    /**
     * 喜欢的列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/likeList")
    suspend fun getLikeList(@QueryMap map: HashMap<String, String>): BaseResp<PersonalLikeBean>

    /**
     * 历史记录列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/watchHistory/otherUserlist")
    suspend fun getHistoryList(@QueryMap map: HashMap<String, String>): BaseResp<PersonalLikeBean>

    /**
     * 收藏的列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movielibrary/otherUserlist")
    suspend fun getLibList(@QueryMap map: HashMap<String, String>): BaseResp<PersonalLikeBean>


    /**
     * 取消喜欢
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movie/cancelMark")
    suspend fun cancelFilmLike(@Body body: PersonalLikeBody): BaseResp<String>


    /**
     * 查询喜欢状态
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movie/isLike")
    suspend fun getLikeState(@Body body: PersonalLikeBody):  BaseResp<Int>


    /**
     * 设置喜欢
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movie/like")
    suspend fun setFilmLike(@Body body: PersonalLikeBody): BaseResp<String>


}
