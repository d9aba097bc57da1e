/*
 * Backs the category page in two modes, chosen by type. In DEFAULT mode getData loads the category
 * details, the first page of its films and, when the user is signed in, its favourite state.
 * Refresh, load-more and a new sort each call fetchContent again, which replaces or extends
 * filmCategoryContent and posts the outcome under a refresh or more key. In the other mode the
 * liked films are fetched once, and a new sort reorders a saved copy without another request. The
 * page counter, the isFirst flag and collectState are shared between calls.
 */
package com.nornelix.daqiandy.ui.videofeature

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.bean.CategoryContentBean
import com.nornelix.daqiandy.bean.FilmCategoryBean
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.CollectionStateBody
import com.nornelix.daqiandy.ui.collection.CollectionRepository
import com.nornelix.daqiandy.ui.homepage.HomePageRepository

/**
 * Category (topic) page: the category, its films paged and sorted, and its favourite state; or,
 * for type USER_LIKE, the signed-in user's "guess you like" films sorted locally.
 */
class VideoFeatureViewModel : BaseViewModel() {
    private val videoFeatureRepository by lazy { VideoFeatureRepository() }
    private val homePageRepository by lazy { HomePageRepository() }
    private val collectionRepository by lazy { CollectionRepository() }

    /**
     * id and type must be set before getData; id is sent both as the category id and as the
     * favourite target.
     */
    var id: Long = 0
    var type = VideoFeatureActivity.DEFAULT

    /** 1 default, 2 score, 3 time, 4 hot */
    private var sort = 1
    /**
     * page starts at 1. Load-more raises it before the request and lowers it again when the
     * request returns nothing or fails, so the next try asks for the same page.
     */
    private var page = 1
    /**
     * isFirst decides whether a response replaces the list (refresh) or is appended to it (load
     * more).
     */
    private var isFirst = true
    /**
     * 0 means not a favourite and 1 means favourite, as clickCollection sets them.
     */
    private var collectState = 0

    /**
     * Set only when getFilmCategory succeeds with data; reading it before then throws.
     */
    lateinit var filmCategory: FilmCategoryBean
    val filmCategoryLiveData = MutableLiveData<FilmCategoryBean>()
    /**
     * A single list instance is kept and posted every time, so observers get the same object,
     * changed in place.
     */
    var filmCategoryContent: MutableList<CategoryContentBean> = arrayListOf()
    val filmCategoryContentLiveData = MutableLiveData<MutableList<CategoryContentBean>>()
    val loadDataLiveData = MutableLiveData<RecycleViewLoadDataBean<MutableList<CategoryContentBean>>>()
    val refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()
    val noMoreDataMutableLiveData = MutableLiveData<Boolean>()
    val filmTotalNumLiveDate = MutableLiveData<Int>()
    val collectStateLiveData = MutableLiveData<Int>()

    var userLikeData: MutableList<UserLikeBean> = arrayListOf()
    /** the films in the server's order, which the default sort goes back to */
    private var userLikeDefault: List<UserLikeBean> = arrayListOf()
    val userLikeLiveData = MutableLiveData<MutableList<UserLikeBean>>()
    val userLikeSortLiveData = MutableLiveData<MutableList<UserLikeBean>>()

    fun getData() {
        if (type == VideoFeatureActivity.DEFAULT) {
            getFilmCategory()
            fetchContent()
            if (isLogin()) getCollectionState()
        } else {
            getUserLike()
        }
    }

    fun onRefresh() {
        isFirst = true
        page = 1
        fetchContent()
    }

    fun onLoadMore() {
        isFirst = false
        page += 1
        fetchContent()
    }

    fun updateSelectType(item: BottomSelectItemBean) {
        sort = item.value
        if (type == VideoFeatureActivity.DEFAULT) {
            onRefresh()
        } else {
            // Every sort starts from the server order, so choosing default after score restores
            // it. A missing score, time or heat counts as 0.
            userLikeData = when (sort) {
                2 -> userLikeDefault.sortedByDescending { it.score ?: 0.0 }
                3 -> userLikeDefault.sortedByDescending { it.publishTime ?: 0 }
                4 -> userLikeDefault.sortedByDescending { it.heat ?: 0 }
                else -> userLikeDefault
            }.toMutableList()
            userLikeSortLiveData.postValue(userLikeData)
        }
    }

    private fun getFilmCategory() {
        launch({
            when (val result = videoFeatureRepository.getFilmTypeMsg(id.toString())) {
                is ResState.Success -> result.data?.let {
                    filmCategory = it
                    filmCategoryLiveData.postValue(it)
                }
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {}, {}, false)
    }

    private fun fetchContent() {
        val params = hashMapOf(
            "categoryId" to id.toString(), "page" to page.toString(), "size" to "20",
            "sort" to sort.toString(), "clientType" to "1"
        )
        val stateMap = hashMapOf<String, Boolean>()
        // The key is chosen before the request, so the outcome is filed under the mode that
        // started it.
        val key = if (isFirst) RefreshAndMore.STATE_REFRESH.name else RefreshAndMore.STATE_MORE.name
        launch({
            when (val result = videoFeatureRepository.getFilmTypeContent(params)) {
                is ResState.Success -> {
                    val rows = result.data?.rows.orEmpty()
                    if (isFirst) {
                        filmCategoryContent.clear()
                        filmCategoryContent.addAll(rows)
                        filmCategoryContentLiveData.postValue(filmCategoryContent)
                    } else if (rows.isNotEmpty()) {
                        // count is the old size, the index where the new rows begin; with 20 rows
                        // loaded and 20 more arriving, count is 20 and the list holds 40.
                        val count = filmCategoryContent.size
                        filmCategoryContent.addAll(rows)
                        loadDataLiveData.postValue(RecycleViewLoadDataBean(count, filmCategoryContent))
                    } else {
                        // An empty page leaves the list alone and undoes the page advance.
                        page -= 1
                    }
                    result.data?.total?.let { filmTotalNumLiveDate.postValue(it) }
                    // There is no more data once the reported page reaches the page total, for
                    // example page 3 of 3; missing values count as 0, so a missing total also
                    // means no more.
                    noMoreDataMutableLiveData.postValue((result.data?.pages ?: 0) <= (result.data?.page ?: 0))
                    stateMap[key] = true
                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    if (!isFirst) page -= 1
                    stateMap[key] = false
                }
            }
        }, {
            // The second block given to launch repeats the failure handling: it undoes a load-more
            // page advance and records false.
            if (!isFirst) page -= 1
            stateMap[key] = false
        }, {
            // stateMap holds at most one entry, true or false under the refresh or more key.
            refreshAndMoreLiveData.postValue(stateMap)
        }, false)
    }

    private fun getUserLike() {
        launch({
            val result = homePageRepository.getUserLike()
            // An empty or missing list changes nothing and shows no message; the previous list and
            // sort base stay.
            if (result is ResState.Success && !result.data.isNullOrEmpty()) {
                userLikeDefault = result.data!!
                userLikeData = userLikeDefault.toMutableList()
                userLikeLiveData.postValue(userLikeData)
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
        }, {}, {}, false)
    }

    private fun getCollectionState() {
        launch({
            val result = collectionRepository.getCollectionState(CollectionStateBody(id, TARGET_TYPE))
            if (result is ResState.Success) {
                result.data?.let {
                    collectState = it.status
                    collectStateLiveData.postValue(collectState)
                }
            }
        }, {}, {}, false)
    }

    /** Favourite the category, or remove it; the icon changes at once and goes back on failure. */
    fun clickCollection(activity: VideoFeatureActivity) {
        // Without a signed-in user this starts one-key login and leaves the state untouched.
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(activity)
            return
        }
        // The action follows the current state: 0 adds the favourite, any other value removes it.
        val add = collectState == 0
        if (add) toastCenterStr.postValue(activity.getString(R.string.add_collection_tip))
        // The icon changes before the request and is reverted on an error result or in launch's
        // error block; adding from 0 shows 1 and falls back to 0 on failure.
        setCollectionState(if (add) 1 else 0)
        launch({
            val body = CollectionStateBody(id, TARGET_TYPE)
            val result = if (add) collectionRepository.addCollection(body) else collectionRepository.deleteCollection(body)
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                setCollectionState(if (add) 0 else 1)
            }
        }, { setCollectionState(if (add) 0 else 1) }, {}, false)
    }

    private fun setCollectionState(state: Int) {
        collectState = state
        collectStateLiveData.postValue(state)
    }

    companion object {
        /** favourite target type of a category */
        private const val TARGET_TYPE = "1"
    }
}
