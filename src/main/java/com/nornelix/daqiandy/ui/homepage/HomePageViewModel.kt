/*
 * Backs a home screen that loads a banner and pages of film categories, and can show cached copies
 * before fresh network results. Successful category pages build up in categoryList, where a "user
 * like" row may also be put at the head. The library-state methods scan that list for type-2
 * categories to find film entries. Adding or removing a film from the library updates the flag or
 * item first and puts it back if the request fails. bannerData must be loaded before the banner
 * library methods do anything, and refresh must fill categoryList before getFilmLibraryStateList
 * has ids to send.
 */
package com.nornelix.daqiandy.ui.homepage

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.AddLibraryBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.LibraryStateListBody
import com.nornelix.daqiandy.requestBody.BannerClickBody
import com.nornelix.daqiandy.requestBody.ClickTypeBody
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.nornelix.daqiandy.utils.NetCacheUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HomePageViewModel : BaseViewModel() {

    /**
     * Created on first use, so a view model that never calls the network builds no repository.
     */
    internal val homePageRepository: HomePageRepository by lazy {
        HomePageRepository()
    }

    internal val filmLibraryRepository: FilmLibraryRepository by lazy {
        FilmLibraryRepository()
    }

    /**
     * Set only after a successful banner fetch. gotoBannerDetail and the banner library methods
     * read redirectId from it, and while it is null they do nothing.
     */
    var bannerData: BannerBean? = null
    /**
     * Holds a page with the single synthetic "user like" row that getUserLike inserted; onLogout
     * uses that row's identity to take it out of categoryList.
     */
    var userLikeData: PageBean<CategoryBean>? = null

    /**
     * Carries the cached first page, wrapped in a PageBean that has only rows set, before the
     * network answer arrives.
     */
    var refreshCacheDataLiveData = MutableLiveData<PageBean<CategoryBean>>()
    var refreshDataLiveData = MutableLiveData<PageBean<CategoryBean>>()
    var addDataLiveData = MutableLiveData<PageBean<CategoryBean>>()
    /**
     * Set to false when a category request finishes, whether it succeeded or not.
     */
    var refreshStateLiveData = MutableLiveData<Boolean>()
    var hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Rows from every page loaded so far, in order, plus any user-like row at index 0.
     */
    private val categoryList = mutableListOf<CategoryBean>()

    var bannerCacheLiveData = MutableLiveData<BannerBean>()
    var bannerLiveData = MutableLiveData<BannerBean>()

    var userLikeLiveData = MutableLiveData<PageBean<CategoryBean>>()

    /**
     * True means the banner's film is in the library. It is flipped before the request and
     * reverted on failure.
     */
    var bannerLibraryLiveData = MutableLiveData(false)

    var skeletonViewLiveData = MutableLiveData<Boolean>()
    /**
     * Posted with every type-2 content after a bulk update; comingLibraryItemLiveData gets one
     * item after a single toggle.
     */
    var comingLibraryLiveData = MutableLiveData<List<CategoryHomeContent>>()
    var comingLibraryItemLiveData = MutableLiveData<CategoryHomeContent>()

    private val START_PAGE = 1
    /**
     * The last page that loaded successfully. It only advances on success, so a failed loadMore
     * asks for the same page again next time.
     */
    private var page = 1

    fun getBannerByClientAndLocation(
        ignoreBannerId: Long?, locationId: BannerId, cacheAble: Boolean = false
    ) {
        // The same map feeds both the cache key and the request, so the cached entry is keyed on
        // exactly the parameters that were sent.
        val queryMap = HashMap<String, String>().apply {
            put("clientType", "1")
            ignoreBannerId?.let { put("ignoreBannerId", it.toString()) }
            put("locationId", locationId.value.toString())
            put("packageName", AppUtils.getPackageName(DqApplication.getInstance()))
        }
        // Used here only as the cache lookup key, not as the request address.
        val parsedUrl = addParamsToUrl("film-api/v0.1/banner/getBannerByClientAndLocation", queryMap)

        launch({
            // Show the cached banner first, then the fresh one
            if (cacheAble) {
                NetCacheUtils.query(parsedUrl, BannerBean::class.java)?.let {
                    bannerCacheLiveData.postValue(it)
                }
            }
            // On failure bannerData and the observers keep the previous banner.
            val result = homePageRepository.getBannerByClientAndLocation(queryMap)
            if (result is ResState.Success) {
                bannerData = result.data
                bannerLiveData.postValue(result.data)
            }
        }, {
        }, {
        }, false)
    }

    /**
     * Requests 20 categories per page. Page 1 replaces categoryList and any other page appends to
     * it.
     */
    private fun getFilmCategory(cPage: Int, locationId: BannerId, cacheAble: Boolean = false) {
        val queryMap = HashMap<String, String>().apply {
            put("clientType", "1")
            put("page", cPage.toString())
            put("size", "20")
            put("locationId", locationId.value.toString())
            put(
                "packageName",
                AppUtils.getPackageName(DqApplication.getInstance())
            )
        }
        // Cache key built from the same query map as the request.
        val parsedUrl = addParamsToUrl("film-api/v0.1/category/home", queryMap)

        launch({
            // Show the cached categories first, then the fresh ones
            if (cacheAble) {
                NetCacheUtils.queryList(parsedUrl, CategoryBean::class.java)?.let {
                    refreshCacheDataLiveData.postValue(PageBean(rows = it))
                }
            }
            val result = homePageRepository.getFilmCategory(queryMap)
            if (result is ResState.Success) {
                // Stored before the data is checked, so a successful response with null data still
                // counts as a loaded page.
                page = cPage
                result.data?.let {
                    // For example, refresh passes 1, so the list is cleared. With page at 3,
                    // loadMore passes 4, so the rows are appended and posted to addDataLiveData.
                    if (cPage == START_PAGE) {
                        // This also drops a user-like row added earlier, while userLikeData still
                        // refers to it.
                        categoryList.clear()
                        it.rows?.let { rows -> categoryList.addAll(rows) }
                        refreshDataLiveData.postValue(it)
                    } else {
                        it.rows?.let { rows -> categoryList.addAll(rows) }
                        addDataLiveData.postValue(it)
                    }
                }
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
            refreshStateLiveData.postValue(false)
        }, {
            // Also clears the refresh state from this block, so the indicator does not stay on.
            refreshStateLiveData.postValue(false)
        }, {
            skeletonViewLiveData.postValue(true)
        }, false)
    }

    /**
     * Fire-and-forget on the IO dispatcher; the result is discarded.
     */
    fun clickBanner(data: Long) {
        LogUtils.e("clickBanner====$data")
        viewModelScope.launch(Dispatchers.IO) {
            homePageRepository.bannerClick(BannerClickBody(data))
        }
    }

    fun clickType(context: Context?, categoryId: Long, redirectId: Long?) {
        viewModelScope.launch {
            // With a null context nothing is sent. The body carries the device id from
            // DeviceInfoUtils.
            context?.let { filmLibraryRepository.setClickType(ClickTypeBody(categoryId, DeviceInfoUtils.getIMEI(it), redirectId)) }
        }
    }

    fun gotoBannerDetail(fragment: Fragment?, isFull: Boolean = false) {
        if (fragment == null) return
        // 1 opens the in-app web view, 2 opens the system browser, and 3 opens film detail with
        // request code 1002. Any other value, or a null bannerData, does nothing.
        when (bannerData?.redirectType) {
            1 -> {
                bannerData?.redirectUrl?.let {
                    WebViewActivity.open(fragment.requireContext(), it)
                }
            }
            2 -> {
                bannerData?.redirectUrl?.let {
                    DeviceUtils.openSystemBrowser(fragment.requireContext(), it)
                }
            }
            3 -> {
                bannerData?.redirectId?.let {
                    FilmDetailActivity.openForResult(fragment, it, isFull, 1002)
                }
            }
        }
    }

    fun bannerAddLibState(context: FragmentActivity) {
        // Reads the current value, so a null value counts as "not added". A postValue still
        // pending is not yet seen here.
        if (bannerLibraryLiveData.value == true) {
            deleteBannerLib(context)
        } else {
            addBannerLibrary(context)
        }
    }

    private fun deleteBannerLib(context: FragmentActivity) {
        launch({
            // Leaves the coroutine block before any toast when the banner has no film id.
            val id = bannerData?.redirectId ?: return@launch
            toastCenterStr.postValue(context.getString(R.string.home_lib_cancel))
            // Updates the UI first. The flag is set back to true if the server returns an error.
            bannerLibraryLiveData.postValue(false)
            val result = deleteFilmLibraryState(id.toString())
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                bannerLibraryLiveData.postValue(true)
            }
        }, {
            bannerLibraryLiveData.postValue(true)
        }, {
        }, false)
    }

    fun selectItemLibrary(context: FragmentActivity, item: CategoryHomeContent) {
        if (item.isAddLibrary) {
            deleteItemLibrary(context, item)
        } else {
            addItemLibrary(context, item)
        }
    }

    fun selectBannerState(addLibraryBean: AddLibraryBean) {
        // Flips the current flag instead of setting it from the bean, whenever the bean's ids
        // include the banner's film.
        if (addLibraryBean.ids?.contains(bannerData?.redirectId) == true) {
            if (bannerLibraryLiveData.value == true) {
                bannerLibraryLiveData.postValue(false)
            } else {
                bannerLibraryLiveData.postValue(true)
            }
        }
    }

    private fun addBannerLibrary(context: Activity) {
        // The login check comes first, so a logged-out user is sent to one-key login even if no
        // banner is loaded.
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(context)
            return
        }
        val id = bannerData?.redirectId ?: return
        toastCenterStr.postValue(context.getString(R.string.add_library_tip))
        // Set before the request. The error branch and the second block set it back to false.
        bannerLibraryLiveData.postValue(true)
        val body = LibraryAddBody(
            id.toString(),
            AppUtils.getPackageName(context)
        )
        launch({
            val result = filmLibraryRepository.addFilmLibrary(body)
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                bannerLibraryLiveData.postValue(false)
            }
        }, {
            bannerLibraryLiveData.postValue(false)
        }, {
        }, false)
    }

    /**
     * Resets library marks locally only, with no network call: the banner flag and every type-2
     * item become "not added".
     */
    fun onLogout() {
        bannerLibraryLiveData.postValue(false)
        getComingContents().forEach {
            it.isAddLibrary = false
        }
        comingLibraryLiveData.postValue(getComingContents())

        if (userLikeData != null) {
            // The user-like row is the one held in userLikeData, so removing that exact object
            // drops only it, even if a refresh has already replaced the list.
            userLikeData?.rows?.firstOrNull()?.let { row -> categoryList.removeAll { it === row } }
            userLikeData = null
        }
    }

    fun getUserLike() {
        // Logged-out users skip the request, so no user-like row is built.
        if (!isLogin()) return
        launch({
            val result = getUserLikeReq()
            if (result is ResState.Success) {
                result.data?.let {
                    if (it.isNotEmpty()) {
                        val item = CategoryBean(
                            null, null, null, null, null,
                            DqApplication.getInstance()
                                .getString(R.string.user_like_title),
                            null, null, 8, null, it.toMutableList()
                        )
                        // Put at the head so it shows first, and onLogout removes this object; it is added only
                        // when the server returns at least one liked item, and it carries type 8
                        // with the likes as its contents.
                        categoryList.add(0, item)
                        // Wraps the same item object in a one-row page, so onLogout can find it in
                        // categoryList by identity.
                        userLikeData = PageBean<CategoryBean>().apply {
                            rows = mutableListOf(item)
                        }
                        userLikeLiveData.postValue(userLikeData)
                    }
                }
            }
        }, {

        }, {
        }, false, false)
    }

    /**
     * Thin wrapper over the repository call, used by getUserLike.
     */
    suspend fun getUserLikeReq(): ResState<List<UserLikeBean>> {
        return homePageRepository.getUserLike()
    }

    private fun deleteItemLibrary(context: FragmentActivity, item: CategoryHomeContent) {
        launch({
            // Items without a redirectId are left unchanged and produce no toast.
            val id = item.redirectId ?: return@launch
            toastCenterStr.postValue(context.getString(R.string.home_lib_cancel))
            // Updates the item first. It is marked as added again if deletion returns an error.
            setItemLibrary(item, false)
            val result = deleteFilmLibraryState(id.toString())
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                setItemLibrary(item, true)
            }
        }, {
            setItemLibrary(item, true)
        }, {
        }, false)
    }

    private fun addItemLibrary(context: FragmentActivity, item: CategoryHomeContent?) {
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(context)
            return
        }
        // As with the banner, the login check runs before the id check.
        val id = item?.redirectId ?: return
        toastCenterStr.postValue(context.getString(R.string.add_library_tip))
        setItemLibrary(item, true)
        val body = LibraryAddBody(
            id.toString(), AppUtils.getPackageName(context)
        )
        launch({
            val result = filmLibraryRepository.addFilmLibrary(body)
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                setItemLibrary(item, false)
            }
        }, {
            setItemLibrary(item, false)
        }, {
        }, false)
    }

    fun setItemLibrary(item: CategoryHomeContent, add: Boolean) {
        // Changes the item in place and posts that same object, so lists holding it see the new
        // state.
        item.isAddLibrary = add
        comingLibraryItemLiveData.postValue(item)
    }

    fun getFilmLibraryState() {
        if (!isLogin()) return
        LogUtils.e("getFilmLibraryState")
        // Needs both a login and a loaded banner with a film id; otherwise it returns quietly.
        val id = bannerData?.redirectId ?: return
        val body = LibraryStateBody(
            id.toString(), AppUtils.getPackageName(DqApplication.getInstance())
        )
        launch({

            val result = filmLibraryRepository.getFilmLibraryState(body)
            if (result is ResState.Success) {
                result.data?.let {
                    bannerLibraryLiveData.postValue(it.exists!!)
                }
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
        }, {

        }, {
        }, false)
    }

    fun getFilmLibraryStateList() {
        if (categoryList.isEmpty()) return
        if (!isLogin()) return
        // Gathers the redirectIds of every type-2 category's contents as strings, duplicates
        // included, and sends them in one request.
        val ids = mutableListOf<String>()
        for (category in categoryList) {
            if (category.type != 2) continue
            category.contents?.forEach { content ->
                content.redirectId?.let {
                    ids.add(it.toString())
                }
            }
        }
        // Skips the request when no type-2 content has an id.
        if (ids.isEmpty()) return
        val reqBody = LibraryStateListBody(ids)
        launch({
            val result = filmLibraryRepository.getFilmLibraryStateList(reqBody)
            if (result is ResState.Success) {
                result.data?.forEach { r ->
                    categoryList.forEach { category ->
                        if (category.type == 2) {
                            category.contents?.forEach { content ->
                                if (r.movieId == content.redirectId?.toString()) {
                                    content.isAddLibrary = r.exists == true
                                }
                            }
                        }
                    }
                }
                // Posts the flattened type-2 contents so observers redraw every item together.
                comingLibraryLiveData.postValue(getComingContents())
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
        }, {

        }, {
        }, false)
    }

    fun loadMore(locationId: BannerId) {
        // Asks for the page after the last successful one, and never reads the cache.
        getFilmCategory(page + 1, locationId)
    }

    fun refresh(locationId: BannerId, cacheAble: Boolean = false) {
        // Always starts again from page 1; only this path can show cached categories.
        getFilmCategory(START_PAGE, locationId, cacheAble)
    }

    /**
     * Builds the body from the movie id and the app package name; used by both the banner and item
     * delete paths.
     */
    internal suspend fun deleteFilmLibraryState(movieId: String): ResState<String> {
        val reqBody = LibraryStateBody(
            movieId, AppUtils.getPackageName(DqApplication.getInstance())
        )
        return filmLibraryRepository.deleteFilmLibraryState(reqBody)
    }

    fun updateComingSoonClassificationAdaptersIdChange(data: AddLibraryBean?) {
        // Sets addLibrary on each content whose redirectId equals data.id. A null data changes
        // nothing, but the list is still posted.
        getComingContents().forEach {
            if (data != null && it.redirectId == data.id) {
                it.isAddLibrary = data.addLibrary
            }
        }
        comingLibraryLiveData.postValue(getComingContents())
    }

    fun updateComingSoonClassificationAdaptersIdsChange(data: AddLibraryBean?) {
        // Same as the single-id update, but applied to every id in data.ids; a null data or null
        // ids changes nothing.
        getComingContents().forEach {
            data?.ids?.forEach { id ->
                if (it.redirectId == id) {
                    it.isAddLibrary = data.addLibrary
                }
            }
        }
        comingLibraryLiveData.postValue(getComingContents())
    }

    private fun getComingContents(): List<CategoryHomeContent> {
        // A new list on each call, but it holds the same content objects as categoryList, so
        // changes made to them show up in categoryList too.
        val ids = mutableListOf<CategoryHomeContent>()
        for (category in categoryList) {
            if (category.type != 2) continue
            category.contents?.let {
                ids.addAll(it)
            }
        }
        return ids
    }

    /**
     * Appends each entry as an encoded query parameter to the relative path. For example,
     * "film-api/v0.1/category/home" with page=1 gives "film-api/v0.1/category/home?page=1", with
     * the parameters in the map's iteration order.
     */
    private fun addParamsToUrl(url: String, queryMap: Map<String, Any>? = null): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        queryMap?.forEach { (key, value) ->
            builder.appendQueryParameter(key, value.toString())
        }
        return builder.toString()
    }
}
