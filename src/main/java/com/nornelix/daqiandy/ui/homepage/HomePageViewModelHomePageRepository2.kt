package com.nornelix.daqiandy.ui.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornelix.base.ResState
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.utils.NetCacheUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HomePageViewModel : BaseViewModel() {

    private val homePageRepository by lazy { HomePageRepository() }

    val categoryList: MutableList<CategoryBean> = mutableListOf()

    var page: Int = START_PAGE

    val bannerList: MutableLiveData<MutableList<ClientCmsArticleBean>> = MutableLiveData()
    val refreshDataLiveData: MutableLiveData<PageBean<CategoryBean>> = MutableLiveData()
    val refreshCacheDataLiveData: MutableLiveData<PageBean<CategoryBean>> = MutableLiveData()

    /**
     * description : 获取banner列表
     */
    fun getBannerByClientAndLocation() {
        launch({
            homePageRepository.getBannerByClientAndLocation(
                MapUtils.getMapParam(
                    "client" to Constants.CLIENT,
                    "location" to "HOME"
                )
            ).execute {
                success {
                    val bannerList1: MutableList<ClientCmsArticleBean> = ArrayList()
                    // A null or empty response posts nothing, so the previous banner list stays.
                    // Only a failure posts an empty list.
                    if (it?.isNotEmpty() == true) {
                        for (i in it) {
                            // Banners without an image URL are dropped.
                            if (!i.imgUrl.isNullOrEmpty()) {
                                bannerList1.add(i)
                            }
                        }
                        bannerList.postValue(bannerList1)
                    }
                }
                failed {
                    bannerList.postValue(ArrayList())
                }
            }
        }, {
        }, {
        })
    }

    fun getFilmCategory(
        cacheAble: Boolean,
        cPage: Int,
        param: HashMap<String, String>
    ) {
        // Keyed by language and country code, so cached categories never show in another language
        // or region.
        val cacheKey =
            "getNewFilmCategory_${UserInfoHelper.getCurrentLanguage()?.key}_${UserInfoHelper.getCC()}"
        launch({
            //是否展示缓存数据
            if (cacheAble && (cPage == START_PAGE)) {
                NetCacheUtils.queryList(cacheKey, CategoryBean::class.java)?.let {
                    val cacheBean = PageBean<CategoryBean>()
                    cacheBean.rows = it
                    refreshCacheDataLiveData.postValue(cacheBean)
                    categoryList.clear()
                }
            }
            var userLikeBean: CategoryBean? = null
            if (isLogin() == true) {
                when (val userLikeList = getUserLikeReq()) {
                    is ResState.Success -> {
                        userLikeList.data?.let {
                            if (it.isNotEmpty()) {
                                // The user-like row is kept first in categoryList, ahead of the
                                // fetched categories.
                                categoryList.clear()
                                userLikeBean = CategoryBean(
                                    null, null, null, null, null,
                                    DqApplication.instance.getString(R.string.user_like_title),
                                    null, null, 8, null, it
                                )
                                categoryList.add(userLikeBean!!)
                                val recommendBean = PageBean<CategoryBean>()
                                recommendBean.rows = mutableListOf(userLikeBean!!)
                                setUserLikeData(recommendBean)
                            }
                        }
                    }
                    is ResState.Error -> {

                    }
                }
            }

            when (val pageBeanResult = homePageRepository.getFilmCategory(param)) {
                is ResState.Success -> {
                    // page advances only on success, so a failed load can be retried with the same
                    // cPage.
                    page = cPage
                    pageBeanResult.data?.let { pageBean ->
                        if (cPage == START_PAGE) {
                            val rows = pageBean.rows as MutableList<CategoryBean>
                            // Index 0 puts the user-like row at the top. It is inserted before the
                            // save, so the cached first page also holds it.
                            userLikeBean?.let { rows.add(0, it) }
                            refreshDataLiveData.postValue(pageBean)
                            // On the first page the list is rebuilt from scratch. Later pages are
                            // appended by the addAll below.
                            categoryList.clear()
                            NetCacheUtils.save(cacheKey, pageBean.rows)
                        } else {
                            addDataLiveData.postValue(pageBean)
                        }
                        pageBean.rows?.let {
                            categoryList.addAll(it)
                        }
                        getFilmLibraryStateList()
                        // Without both counters there is no way to tell whether more pages exist,
                        // so paging stops. For example, page 2 of 5 gives true, and page 5 of 5
                        // gives false.
                        if (pageBean.page == null || pageBean.pages == null) {
                            hasMoreLiveData.postValue(false)
                        } else {
                            hasMoreLiveData.postValue(pageBean.page!! < (pageBean.pages!!))
                        }
                        refreshStateLiveData.postValue(true)
                    } ?: run {
                        // The refresh still ends as a success when the body is null, so the
                        // loading state is cleared.
                        refreshStateLiveData.postValue(true)
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(pageBeanResult.exception.msg)
                    refreshStateLiveData.postValue(false)
                }
            }
        }, {
        }, {
        })
    }

    /**
     * description : 获取电影库状态
     */
    fun getFilmLibraryState() {
        launch({
            when (val result = filmRepository.getFilmLibraryState(
                MapUtils.getMapParam("id" to globalFillState.id)
            )) {
                is ResState.Success -> {
                    // Status is updated only when the server returns one. The globalFillState id
                    // is left unchanged.
                    result.data?.let {
                        globalFillState.status = it
                        globalFillStateLiveData.postValue(globalFillState)
                    }
                }
                is ResState.Error -> {
                }
            }
        }, {
        }, {
        })
    }

    private fun setUserLikeData(it: PageBean<CategoryBean>?) {
        // 更新数据对应的id
        viewModelScope.launch(Dispatchers.IO) {
            if (isLogin() != true) {
                return@launch
            }
            // Collects film ids from every row into one flat list. Rows or films without ids are
            // dropped.
            val ids = it?.rows?.mapNotNull { row ->
                row.filmList?.mapNotNull { film ->
                    film.id
                }
            }?.flatten()
            if (ids.isNullOrEmpty()) return@launch
            when (val result = filmRepository.getFilmLibraryStateList(
                MapUtils.getMapParam(
                    "ids" to ids.joinToString(separator = ",", prefix = "[", postfix = "]")
                )
            )) {
                is ResState.Success -> {
                    result.data?.let { filmStateList ->
                        filmStateList.forEach {
                            it.id?.let { contentId ->
                                globalFillStateList.put(contentId, it)
                            }
                        }
                        globalFillStateListLiveData.postValue(filmStateList)
                    }
                }
                is ResState.Error -> {
                }
            }
        }
    }

    //返回给调用方使用的列表
    private suspend fun getUserLikeReq(): ResState<List<CategoryBean>?> {
        // Bridges the coroutine launched on IO back to the caller. resume runs exactly once, after
        // the request ends, and the result is always Success: a failed request yields the cached
        // list, or null when nothing is cached.
        return suspendCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {

                // This local function shadows the member setUserLikeData and takes the list
                // directly, so the library-state lookup runs here without wrapping the list in a
                // PageBean.
                fun setUserLikeData(userLike: List<CategoryBean>?) {
                    // 更新数据对应的id
                    if (isLogin() == true && userLike?.isNotEmpty()==true) {
                        val ids = userLike.mapNotNull { row ->
                            row.filmList?.mapNotNull { film ->
                                film.id
                            }
                        }.flatten()
                        if (ids.isEmpty()) return
                        viewModelScope.launch(Dispatchers.IO) {
                            when (val result = filmRepository.getFilmLibraryStateList(
                                MapUtils.getMapParam(
                                    "ids" to ids.joinToString(
                                        separator = ",",
                                        prefix = "[",
                                        postfix = "]"
                                    )
                                )
                            )) {
                                is ResState.Success -> {
                                    result.data?.let { filmStateList ->
                                        filmStateList.forEach {
                                            it.id?.let { contentId ->
                                                globalFillStateList.put(
                                                    contentId,
                                                    it
                                                )
                                            }
                                        }
                                        globalFillStateListLiveData.postValue(filmStateList)
                                    }
                                }
                                is ResState.Error -> {
                                }
                            }
                        }
                    }
                }
                var userLikeListBean: List<CategoryBean>? = null
                if (isLogin() == true) {
                    val cacheKey =
                        "getUserLike_${UserInfoHelper.getCurrentLanguage()?.key}_${UserInfoHelper.getCC()}"
                    // The cached list is posted first so the user sees it at once. A non-empty
                    // network result then replaces both the posted value and the returned value.
                    NetCacheUtils.queryList(cacheKey, CategoryBean::class.java)?.let {
                        userLikeList.postValue(it)
                        userLikeListBean = it
                    }
                    when (val result = homePageRepository.getUserLike()) {
                        is ResState.Success -> {
                            result.data?.let {
                                // An empty network list leaves the cache and the cached result in
                                // place.
                                if (it.isNotEmpty()) {
                                    userLikeListBean = it
                                    userLikeList.postValue(it)
                                    setUserLikeData(it)
                                    NetCacheUtils.save(cacheKey, it)
                                }
                            }
                        }
                        is ResState.Error -> {
                        }
                    }
                }
                continuation.resume(ResState.Success(userLikeListBean))
            }
        }
    }
}
