/*
 * Declares the Retrofit endpoints the app calls for film content: banners, movie details, search,
 * video playback, comments and bullet comments, categories, the user's library, film workers and
 * recommendations. Every method is a suspend function, so it must be called from a coroutine. Each
 * method is tagged with the domain key "domainName", so the RetrofitHelper library sends it to
 * whatever base URL is registered under that key. GET calls take either fixed query parameters or
 * a free-form HashMap. POST calls take a typed body object. Results arrive wrapped in BaseResp,
 * and many are declared nullable, so callers must check for null before reading data.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.CommentDetailBody
import com.nornelix.daqiandy.bean.FilmCategoryBean
import com.nornelix.daqiandy.bean.FilmCategoryContentBean
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.FilmLibraryBean
import com.nornelix.daqiandy.bean.FilmRankBean
import com.nornelix.daqiandy.bean.FilmTagRankBean
import com.nornelix.daqiandy.bean.FilmWorkerDetailBean
import com.nornelix.daqiandy.bean.FilmWorkerInfoBean
import com.nornelix.daqiandy.bean.FilmWorkerWorkBean
import com.nornelix.daqiandy.bean.LibraryStateBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilmBean
import com.nornelix.daqiandy.bean.SearchKeyWordBean
import com.nornelix.daqiandy.bean.SearchKeyWorldBean
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.requestBody.BannerClickBody
import com.nornelix.daqiandy.requestBody.ClickTypeBody
import com.nornelix.daqiandy.requestBody.FilmCommentReportBody
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.LibraryBody
import com.nornelix.daqiandy.requestBody.LibraryDeleteBody
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.LibraryStateListBody
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import com.nornelix.daqiandy.requestBody.SaveSearchHistoryBody
import com.nornelix.daqiandy.requestBody.SendBulletCommentBody
import com.nornelix.daqiandy.requestBody.UserLikeBody
import com.nornelix.daqiandy.requestBody.VideoBody

import com.king.retrofit.retrofithelper.annotation.DomainName

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import java.util.HashMap

import okhttp3.RequestBody

/**
 *  describe: 影视接口
 */
interface FilmService {

    /**
     * 根据客户端和所在页查询bannner位
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/banner/getBannerByClientAndLocation")
    suspend fun getBannerByClientAndLocation(@QueryMap param: HashMap<String, String>): BaseResp<BannerBean>?

    /**
     * banner点击
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/banner/click")
    suspend fun bannerClick(@Body body: BannerClickBody): BaseResp<String>?

    /**
     * 获取影视信息
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie")
    suspend fun getMovie(@QueryMap param: HashMap<String, String>): BaseResp<MovieResult.MovieBean>?

    /**
     * 获取影视搜索返回的列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/searchByKeywordAndHighLight")
    suspend fun getSearchKeyWorldList(@Query("keyword") keyword: String,
                                      @Query("clientType") clientType: Int,
                                      @Query("packageName") packageName: String
    ): BaseResp<SearchKeyWorldBean>?

    /**
     * 获取根据关键字获取影视列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/searchByKeyword")
    suspend fun getSearchKeyWord(@QueryMap param: HashMap<String, String>): BaseResp<SearchKeyWordBean>

    /**
     * 获取搜索热门排行
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getSearchRank")
    suspend fun getSearchRank(@Query("clientType") clientType: Int): BaseResp<List<FilmRankBean>>?

    /**
     * 推荐页面搜索词
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getSearchTips")
    suspend fun getSearchTips(): BaseResp<String>?

    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getMovieTagRank")
    suspend fun getTagRank(@QueryMap param: HashMap<String, String>): BaseResp<List<FilmTagRankBean>>?

    /**
     * 查询影视点播
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getVideo")
    suspend fun getVideo(@QueryMap param: HashMap<String, String>): BaseResp<VideoBean>?

    @DomainName("domainName")
    @POST("film-api/v0.1/movie/getVideo")
    suspend fun getVideoLogin(@Body body: VideoBody): BaseResp<VideoBean>?

    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getTitbitsVideo")
    suspend fun getVideoTidbits(@QueryMap param: HashMap<String, String>): BaseResp<VideoBean>?

    /**
     * 根据影视id获取评论列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/comment/list")
    suspend fun getCommentList(@QueryMap param: HashMap<String, String>): BaseResp<PageBean<FilmCommentBean>>

    /**
     * 获取弹幕列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.3/bulletComments/list")
    suspend fun bulletCommentsList(@QueryMap param: HashMap<String, String>): BaseResp<MutableList<BulletCommentBean>>

    /**
     * 获取所有影视分类
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/category/home")
    suspend fun getFilmCategory(@QueryMap param: HashMap<String, String>): BaseResp<PageBean<CategoryBean>>

    /**
     * 用户点击某个类型次数
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/category/click")
    suspend fun setClickType(@Body body: ClickTypeBody): BaseResp<String>

    /**
     * Fetches one category by its id. Unlike getFilmCategory and getFilmTypeContent, which take
     * free-form maps, it uses two fixed query parameters. For example, categoryId "12" with
     * clientType 1 produces a request to
     * film-api/v0.1/category/getCategoryById?categoryId=12&clientType=1. The id is a String, so
     * Retrofit adds it to the URL as written and does not check that it is numeric. The result is
     * nullable, so callers must handle a null response as well as the BaseResp contents.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/category/getCategoryById")
    suspend fun getFilmTypeMsg(@Query("categoryId") categoryId: String, @Query("clientType") clientType: Int): BaseResp<FilmCategoryBean>?

    /**
     * 获取影视分类内分组的信息
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/category/getCategoryContent")
    suspend fun getFilmTypeContent(@QueryMap param: HashMap<String, String>): BaseResp<FilmCategoryContentBean>?

    /**
     * 发布弹幕
     */
    @DomainName("domainName")
    @POST("film-api/v0.3/bulletComments/send")
    suspend fun sendBulletComment(@Body body: SendBulletCommentBody): BaseResp<String>

    /**
     * 发表评论
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/save")
    suspend fun saveComment(@Body body: SaveFilmCommentBody): BaseResp<String>


    /**
     * 发表评论 图片
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/uploadImage")
    suspend fun uploadCommentImage(@Body body: RequestBody): BaseResp<String>


    /**
     * 保存评论点赞记录
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/commentThumbsUpLog/save")
     suspend fun saveCommentThumbsUpLog(
        @Body param: HashMap<String, String>
    ): BaseResp<String>?

    /**
     * 查询评论列表
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/list")
     suspend fun postCommentList(
        @Body param: HashMap<String, String>
    ): BaseResp<PageBean<FilmCommentBean>>

    /**
     * 评论举报
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviecommentreport/create")
    suspend fun filmCommentReport(@Body body: FilmCommentReportBody): BaseResp<String>

    /**
     * 影视举报
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviereport/create")
    suspend fun filmReport(@Body body: RequestBody): BaseResp<String>

    // 添加收藏
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/add")
    suspend fun addFilmLibrary(@Body body: LibraryAddBody): BaseResp<String>?

    // 删除收藏
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/delete")
    suspend fun deleteFilmLibrary(@Body body: LibraryDeleteBody): BaseResp<String>?

    // 获取收藏列表
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/get")
    suspend fun getFilmLibrary(@Body body: LibraryBody): BaseResp<FilmLibraryBean>?

    // 获取当前系统时间
    @DomainName("domainName")
    @GET("zuul-gateway/v0.1/system/getSystemTime")
    suspend fun getSystemTime(): BaseResp<String>?

    /**
     * 保存搜索记录
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/searchhistory/add")
    suspend fun saveSearchHistory(@Body body: SaveSearchHistoryBody): BaseResp<String>

    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getSearchCondition")
    suspend fun getSearchCondition(@Query("clientType") clientType: Int): BaseResp<List<SearchConditionBean>>?

    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getMovieBySearchCondition")
    suspend fun getSearchConditionFilm(
        @Query("page") page: Int,
        @Query("mode") mode: Int,
        @Query("size") size: Int,
        @Query("values") values: List<Long>,
        @Query("clientType") clientType: Int,
        @Query("packageName") packageName: String
    ): BaseResp<SearchConditionFilmBean>?

    /**
     * 获取制片人基础信息
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movieworker/getBasicInfo")
    suspend fun getFilmWorkerInfo(@Query("id") id: String): BaseResp<FilmWorkerInfoBean>?

    /**
     * 获取制片人作品
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getByMovieWorker")
    suspend fun getWorks(@QueryMap param: HashMap<String, String>): BaseResp<FilmWorkerWorkBean>?

    /**
     * 获取制片人详细信息
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movieworker/getDetailInfo")
    suspend fun getWorksDetail(@Query("id") id: String): BaseResp<FilmWorkerDetailBean>?

    /**
     * 检查是否收藏
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/getStatusByMovieId")
    suspend fun getFilmLibraryState(@Body body: LibraryStateBody): BaseResp<LibraryStateBean>?

    /**
     * 检查是否收藏多个影片
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/getStatus")
    suspend fun getFilmLibraryStateList(@Body body: LibraryStateListBody): BaseResp<List<LibraryStateBean>>?

    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/deleteByMovieId")
    suspend fun deleteFilmLibraryState(@Body body: LibraryStateBody): BaseResp<String>?


    @DomainName("domainName")
    @POST("film-api/v1.1.0/movie/getGuess")
    suspend fun getUserLike(@Body body: UserLikeBody): BaseResp<List<UserLikeBean>>?

    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getRecommend")
    suspend fun getRecommend(@Query("movieId") movieId: Long,
                             @Query("clientType") clientType: Int,
                             @Query("packageName") packageName: String
                             ): BaseResp<MutableList<MovieResult.MovieBean>>?

    @DomainName("domainName")
    @POST("film-api/v0.1/comment/detailt")
    suspend fun getCommentDetail(@Body body: CommentDetailBody): BaseResp<FilmCommentBean>?


}
