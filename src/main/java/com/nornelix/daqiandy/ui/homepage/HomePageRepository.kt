/*
 * Fetches home-page data (categories, user likes and banners) and reports banner clicks. Each call
 * goes through one FilmService and is wrapped by executeResp into a ResState.
 */
package com.nornelix.daqiandy.ui.homepage

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.requestBody.BannerClickBody
import com.nornelix.daqiandy.requestBody.UserLikeBody

class HomePageRepository : BaseRepository() {
    /**
     * Built once per repository from HttpManager's singleton and reused for every call.
     */
    private var mService: FilmService = HttpManager.getInstance().getService(
        FilmService::class.java
    )

    suspend fun getFilmCategory(param: HashMap<String, String>): ResState<PageBean<CategoryBean>> =
        executeResp(mService.getFilmCategory(param))

    suspend fun getUserLike(): ResState<List<UserLikeBean>> {
        // Read from the application instance, so the body carries this app's own package name.
        val packageName = AppUtils.getPackageName(DqApplication.getInstance())
        // The first constructor argument keeps its default value
        val body = UserLikeBody(packageName = packageName)
        return executeResp(mService.getUserLike(body))
    }
    suspend fun getBannerByClientAndLocation(param: HashMap<String, String>): ResState<BannerBean> =
        executeResp(mService.getBannerByClientAndLocation(param))

    /**
     * Sends the click body as given; the result is the service's string reply wrapped in a
     * ResState.
     */
    suspend fun bannerClick(body: BannerClickBody): ResState<String> =
        executeResp(mService.bannerClick(body))
}
