/*
 * Declares the Retrofit contract for account and app-level calls. These cover the server list and
 * key lookup, one-click and SMS login, profile read and update, favorites, watch history,
 * messages, feedback, reports, version and module settings, privacy switches, account cancellation
 * and device management. Each suspend method returns a BaseResp wrapping its payload. All of them
 * share one DomainName key, so they resolve against the same base URL. Several body types are
 * shared across endpoints, so editing one of those classes changes what every endpoint using it
 * receives.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.bean.CollectionBean
import com.nornelix.daqiandy.bean.CollectionStateBean
import com.nornelix.daqiandy.bean.ConfigBean
import com.nornelix.daqiandy.bean.DeviceBean
import com.nornelix.daqiandy.bean.MessageBean
import com.nornelix.daqiandy.bean.MessageInfoBean
import com.nornelix.daqiandy.bean.MessageReplyBean
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.bean.UserDetailMsgBean
import com.nornelix.daqiandy.bean.UserFansBean
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.bean.WatchHistoryListBean
import com.nornelix.daqiandy.requestBody.CodeBody
import com.nornelix.daqiandy.requestBody.CollectionDeleteBody
import com.nornelix.daqiandy.requestBody.CollectionStateBody
import com.nornelix.daqiandy.requestBody.DeleteHistoryBody
import com.nornelix.daqiandy.requestBody.DeviceBody
import com.nornelix.daqiandy.requestBody.DeviceListBody
import com.nornelix.daqiandy.requestBody.DownloadBody
import com.nornelix.daqiandy.requestBody.HistoryBody
import com.nornelix.daqiandy.requestBody.LogOffBody
import com.nornelix.daqiandy.requestBody.LogOffCodeBody
import com.nornelix.daqiandy.requestBody.LoginBody
import com.nornelix.daqiandy.requestBody.MessageInfoBody
import com.nornelix.daqiandy.requestBody.MovieIdBody
import com.nornelix.daqiandy.requestBody.OneKeyBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import com.nornelix.daqiandy.requestBody.PersonalSettingBody
import com.nornelix.daqiandy.requestBody.ReadMessageBody
import com.nornelix.daqiandy.requestBody.RefreshTokenBody
import com.nornelix.daqiandy.requestBody.ReportRegisterBody
import com.nornelix.daqiandy.requestBody.SaveWatchHistoryBody
import com.nornelix.daqiandy.requestBody.UserFansBody
import com.nornelix.daqiandy.requestBody.VideoExpressShareBody

import com.king.retrofit.retrofithelper.annotation.DomainName
import com.king.retrofit.retrofithelper.annotation.Timeout

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.RequestBody

/**
 * getServerList is the only method with its own Timeout, which caps both connecting and reading at
 * 3 seconds, so an unreachable host fails quickly instead of waiting for the client's usual
 * limits. getUserProfile, deleteHistoryAll and getMessageList are POSTs with no parameter, and
 * Retrofit still sends each of them with an empty body. CollectionStateBody is sent to
 * getCollectionState, addCollection and deleteCollection, and PageSizeBody pages the favorites,
 * reply and like lists. updateUserMsg and submitQuestion take a raw RequestBody, so the caller
 * sets its content type. getReportCategory with type 2 requests reportcategory/get?type=2.
 */
interface UserService {

    /**
     * 获取服务器列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/system/server/list")
    @Timeout(connectTimeout = 3, readTimeout = 3, timeUnit = TimeUnit.SECONDS)
    suspend fun getServerList(@Query("packageName") packageName: String): BaseResp<List<ServerUrlBean>>

    /**
     * 获取密钥
     */
    @DomainName("domainName")
    @GET("v0.1/system/getSecurityKey/1")
    suspend fun getSecurityKey(): BaseResp<String>

    /**
     * 一键登录
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/user/loginForOneClick")
    suspend fun oneKeyLogin(@Body oneKeyBody: OneKeyBody): BaseResp<User>

    /**
     * 获取验证码id
     */
    @DomainName("domainName")
    @GET("film-passport/v0.2/user/getCaptchaId")
    suspend fun getCaptchaId(): BaseResp<String>

    /**
     * 获取验证码
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/user/sendSmsLoginCode")
    suspend fun getCode(@Body code: CodeBody): BaseResp<String>

    /**
     * 验证码验证
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/user/loginForSms")
    suspend fun login(@Body loginBody: LoginBody): BaseResp<User>


    /**
     * 修改用户信息
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/user/updateUserProfile")
    suspend fun updateUserMsg(@Body body: RequestBody): BaseResp<String>

    /**
     * 获取用户信息
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/user/getUserProfile")
    suspend fun getUserProfile(): BaseResp<UserDetailMsgBean>

    /**
     * 收藏列表
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/get")
    suspend fun getCollectionList(@Body body: PageSizeBody): BaseResp<CollectionBean>

    /**
     * 删除查询历史
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/removeByMid")
    suspend fun deleteHistory(@Body body: DeleteHistoryBody): BaseResp<String>

    /**
     * 删除全部查询历史
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/removeAll")
    suspend fun deleteHistoryAll(): BaseResp<String>

    /**
     * 配置项
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/configurationitem/get")
    suspend fun getConfigList(@QueryMap param: HashMap<String, String>): BaseResp<ConfigBean>

    /**
     * 查询历史列表
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/list")
    suspend fun getUserWatchHistory(@Body body: HistoryBody): BaseResp<WatchHistoryListBean>

    /**
     * 查询收藏状态-短剧，电影类型
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/getStatus")
    suspend fun getCollectionState(@Body body: CollectionStateBody): BaseResp<CollectionStateBean>


    /**
     * 取消收藏-短剧，电影类型
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/deleteByTargetTypeAndTargetId")
    suspend fun deleteCollection(@Body body: CollectionStateBody): BaseResp<String>

    /**
     * 添加收藏-短剧，电影类型
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/add")
    suspend fun addCollection(@Body body: CollectionStateBody): BaseResp<String>

    /**
     * 删除收藏
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/delete")
    suspend fun deleteCollectionList(@Body body: CollectionDeleteBody): BaseResp<String>


    /**
     * 下载记录上报
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviedownloadhistory/add")
    suspend fun downloadNotification(@Body body: DownloadBody): BaseResp<String>

    /**
     * 上报注册激活
     */
    @DomainName("domainName")
    @POST("film-passport/v1.2.0/userActivityReport")
    suspend fun reportRegister(@Body body: ReportRegisterBody): BaseResp<String>


    /**
     * 账号总通知列表
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/systemMessage/getSystemMessageCategory")
    suspend fun getMessageList(): BaseResp<List<MessageBean>>

    /**
     * 账号总通知列表内容
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/systemMessage/getSystemMessage")
    suspend fun getMessageInfo(@Body body: MessageInfoBody): BaseResp<MessageInfoBean>

    /**
     * 已读取系统消息通知
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/systemMessage/setSystemMessageReadStatusByCategory")
    suspend fun readMessageInfo(@Body body: ReadMessageBody): BaseResp<String>

    /**
     * 分享视频埋点
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/movieexpress/uploadBehaviorData")
    suspend fun saveVideoExpressShare(@Body body: VideoExpressShareBody): BaseResp<String>


    /**
     * 更新token
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/user/reloadToken")
    suspend fun refreshToken(@Body body: RefreshTokenBody): BaseResp<String>

    /**
     * 获取评论的消息通知
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/replyList")
    suspend fun getMessageReplyList(@Body body: PageSizeBody): BaseResp<MessageReplyBean>

    /**
     * 获取点赞的消息通知
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/commentThumbsUpLog/list")
    suspend fun getMessageLikeList(@Body body: PageSizeBody): BaseResp<MessageReplyBean>


    /**
     * 提交反馈问题
     */
    @DomainName("domainName")
    @POST("film-api/v0.4/userfeedback/createFeedback")
    suspend fun submitQuestion(@Body body: RequestBody): BaseResp<String>

    /**
     * 获取举报分类
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/reportcategory/get")
    suspend fun getReportCategory(@Query("type") type: Int): BaseResp<List<ReportTypeBean>>

    /**
     * 获取最新版本
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/appversion/getNew")
    suspend fun updateVersion(@QueryMap param: HashMap<String, String>): BaseResp<VersionBean>

    /**
     * 获取历史记录-超过5分钟上报当前的mid
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/watchedForFiveMin")
    suspend fun saveWatchHistoryFiveMin(@Body body: MovieIdBody): BaseResp<String>

    /**
     * 保存当前播放的视频记录
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/save")
    suspend fun saveWatchHistory(@Body body: SaveWatchHistoryBody): BaseResp<String>

    /**
     * 获取粉丝数据
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/fansList")
    suspend fun getUserFansList(@Body body: UserFansBody): BaseResp<UserFansBean>

    /**
     * 获取关注数据
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/followedList")
    suspend fun getUserAttentionList(@Body body: UserFansBody): BaseResp<UserFansBean>

    /**
     * 设置私密设置-我喜欢，我的书库，观看历史
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setLikeMoviePower")
    suspend fun setPersonalSettingLike(@Body body: PersonalSettingBody): BaseResp<String>

    /**
     * Sends a PersonalSettingBody of the same shape as setPersonalSettingLike, but to the library
     * visibility endpoint. Only the path differs, so a single body type serves all three privacy
     * switches, and a field added to that body reaches each of them.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setMovieLibraryPower")
    suspend fun setPersonalSettingLib(@Body body: PersonalSettingBody): BaseResp<String>

    /**
     * Completes the three privacy switches listed in the comment above setPersonalSettingLike,
     * this one for watch history. Like its two siblings, it returns a BaseResp of String and keeps
     * the shared DomainName key, so all three requests go to the same host.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setWatchHistoryPower")
    suspend fun setPersonalSettingHistory(@Body body: PersonalSettingBody): BaseResp<String>

    /**
     * 发送注销验证码
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1/user/sendSmsLogoutCode")
    suspend fun getLogOffCode(@Body body: LogOffCodeBody): BaseResp<String>

    /**
     * 调用注销接口
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1/user/logoutForSms")
    suspend fun saveLogOff(@Body body: LogOffBody): BaseResp<String>

    /**
     * 获取设备列表
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/device/list")
    suspend fun getDeviceList(@Body body: DeviceListBody): BaseResp<List<DeviceBean>>

    /**
     * 移除设备
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/device/removeDevice")
    suspend fun removeDevice(@Body body: DeviceBody): BaseResp<String>

    /**
     *获取商业化配置
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/appversion/detail")
    suspend fun getModuleSetting(@QueryMap param: HashMap<String, String>): BaseResp<AppModuleBean>
}
