/*
 * Drives the search screen: it loads a ranking list, fetches keyword suggestions as the user
 * types, runs a paged keyword search and records search history. History is kept locally and, for
 * logged-in users, sent to the server. The paging state (mKeyword, page, isFirst,
 * searchKeyWordData) is shared by searchKeyWord, onRefresh, onLoadMore and getSearchKeyWord, so
 * one of the first three must set it before each request. Results reach the UI only through the
 * LiveData fields. A click on an item either opens the film detail screen or, when pushType is
 * set, posts the item back over the event bus.
 */
package com.nornelix.daqiandy.ui.search

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.SearchKeyWord
import com.nornelix.base.event.PushEvent
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmRankBean
import com.nornelix.daqiandy.bean.HighLightBean
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.bean.SearchKeyWordBean
import com.nornelix.daqiandy.bean.SearchKeyWorldBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.SaveSearchHistoryBody
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filter.FilterRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel() {

    /**
     * Last suggestion response accepted by getSearchKeyWorldList; clickHightLightView indexes its
     * movies, so positions match the list posted to hightLightLiveData.
     */
    var hightLightData: SearchKeyWorldBean? = null

    /**
     * When true, clickResultView hands the chosen result back over the "search_data" bus and
     * finishes instead of opening details, and showTypeView posts 4.
     */
    var pushType: Boolean = false //0:正常，1：点击返回推送值

    var showTopNum = 0

    internal val searchRepository: SearchRepository by lazy { SearchRepository() }

    private val filterRepository: FilterRepository by lazy { FilterRepository() }

    /**
     * Full ranking; clickTop reads its first three entries and the recycler receives the rest, so
     * recycler position 0 is rankList[3].
     */
    var rankList: List<FilmRankBean> = mutableListOf()
    var ranksLiveData = MutableLiveData<List<FilmRankBean>>()
    var ranksRecycleViewLiveData = MutableLiveData<List<FilmRankBean>>()
    var hightLightLiveData = MutableLiveData<List<HighLightBean>>()
    /**
     * Accumulates every loaded page; this same list object is posted, so observers hold a
     * reference that later pages extend.
     */
    var searchKeyWordData: MutableList<SearchKeyWord> = mutableListOf()
    var searchKeyWordLiveData = MutableLiveData<List<SearchKeyWord>>()
    var showTypeViewLiveData = MutableLiveData<Int>()
    var searchHistoryLiveData = MutableLiveData<List<SearchHistoryEntity>>()
    var skeletonViewLiveData = MutableLiveData<Boolean>()
    var searchTipLiveData = MutableLiveData<String>()

    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()
    /**
     * One-based page number; onLoadMore increments it before requesting and getSearchKeyWord rolls
     * it back when a load-more returns nothing or fails.
     */
    var page = 1
    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()
    var loadDataLiveData = MutableLiveData<RecycleViewLoadDataBean<List<SearchKeyWord>>>()
    /**
     * True means the next response replaces the results, false means it is appended.
     */
    var isFirst: Boolean = true


    var mKeyword = ""

    /**
     * Latest typed keyword, used to discard suggestion responses for older input that arrive late.
     */
    @Volatile
    private var suggestKeyword: String? = null

    fun clickRank(context: Context, position: Int) {
        (ranksRecycleViewLiveData.value?.get(position)?.id)?.let {
            saveSearchHistory(it.toLong())
            FilmDetailActivity.open(context, it)
        }
    }

    /**
     * Top 1, 2 or 3 opens rankList[top - 1]; any other value does nothing, and with top 3 but only
     * two entries the size check returns early.
     */
    fun clickTop(context: Context, top: Int) {
        if (rankList.isEmpty())
            return

        when (top) {
            1 -> {
                rankList[0]?.id?.apply {
                    saveSearchHistory(this.toLong())
                    FilmDetailActivity.open(context, this)
                }
            }

            2 -> {
                if (rankList.size < 2)
                    return
                rankList[1]?.id?.apply {
                    saveSearchHistory(this.toLong())
                    FilmDetailActivity.open(context, this)
                }
            }

            3 -> {
                if (rankList.size < 3)
                    return
                rankList[2]?.id?.apply {
                    saveSearchHistory(this.toLong())
                    FilmDetailActivity.open(context, this)
                }
            }
        }
    }

    fun getSearchKeyWorldList(keyword: String?) {
        suggestKeyword = keyword
        // Storing the empty keyword first also makes any in-flight response fail the match below,
        // so cleared input is not refilled.
        if (keyword.isNullOrEmpty()) {
            hightLightLiveData.postValue(null)
            return
        }

        launch({
            when (val httpResponse = searchRepository.getSearchKeyWorldList(keyword)) {
                is ResState.Success -> {
                    // Typing "ab" then "abc": if the "ab" response lands last, "ab" != "abc" and
                    // it is dropped.
                    httpResponse.data?.takeIf { keyword == suggestKeyword }?.let {
                        hightLightData = it
                        hightLightLiveData.postValue(it.movies)
                    }
                }

                is ResState.Error -> {
                    toastStr.postValue(httpResponse.exception.msg)
                }
            }
        }, error = {

        }, {
        }, false)
    }

    fun clickHightLightView(context: Context, position: Int) {
        // Saves the tapped suggestion by id, then runs a full search with its title; a null id
        // skips both.
        hightLightData?.movies?.get(position)?.apply {
            id?.apply {
                saveSearchHistory(this.toLong())
                searchKeyWord(context, title)
            }
        }
    }

    fun clearHistory(context: Context) {
        viewModelScope.launch {
            searchRepository.clearHistory(context)
            // Posted after the clear finishes, switching the screen to its no-history state.
            showTypeViewLiveData.postValue(0)
        }
    }


    /**
     * 搜索结果点击事件
     */
    fun clickResultView(context: Activity, position: Int) {
        if (pushType) {
            LiveEventBus.get<PushEvent>("search_data").post(PushEvent(searchKeyWordData[position]))
            context.finish()
            return
        }

        // Normal mode: record the result in server history and open its details; a null id does
        // nothing.
        searchKeyWordData[position].id?.apply {
            saveSearchHistory(this.toLong())

            FilmDetailActivity.open(context, this)
        }
    }

    fun getSearchTips() {
        launch({
            when (val httpResponse = filterRepository.getSearchTips()) {
                is ResState.Success -> {
                    httpResponse.data?.let {
                        searchTipLiveData.postValue(it)
                    }
                }

                is ResState.Error -> {
                    toastStr.postValue(httpResponse.exception.msg)
                }
            }
        }, error = {
        }, {
        }, loading = false, toastAble = false)
    }

    fun getSearchRank() {
        //请求结束后再改变skeletonViewLiveData值
        skeletonViewLiveData.postValue(false)

        launch({
            when (val httpResponse = searchRepository.getSearchRank()) {
                is ResState.Success -> {
                    httpResponse.data?.let {
                        rankList = it
                        ranksLiveData.postValue(rankList)
                        // Only lists longer than three update the recycler; five entries send
                        // entries four and five, while three or fewer leave its previous value.
                        if (it?.size!! > 3) {
                            ranksRecycleViewLiveData.postValue(rankList.drop(3))
                        }
                    }
                }

                is ResState.Error -> {
                    toastStr.postValue(httpResponse.exception.msg)
                }
            }
        }, error = {
        }, complete = {
            skeletonViewLiveData.postValue(true)
        }, false)
    }

    /**
     * 按关键字分页搜索
     */
    fun getSearchKeyWord() {
        // Thirty rows per page for the keyword and page set by searchKeyWord, onRefresh or
        // onLoadMore.
        val params = HashMap<String, String>()
        params["keyword"] = "$mKeyword"
        params["page"] = "$page"
        params["size"] = "30"
        params["clientType"] = "1"
        params["packageName"] = AppUtils.getPackageName(DqApplication.instance)

        // Filled by the success or error branches with whether the refresh or load-more succeeded,
        // and posted once in complete.
        val refreshAndMoreHashMap = HashMap<String, Boolean>()

        launch({
            when (val httpResponse = searchRepository.getSearchKeyWord(params)) {
                is ResState.Success -> {
                    val data = httpResponse.data
                    data?.rows?.let {
                        if (it.isNotEmpty()) {
                            val rows = it as MutableList<SearchKeyWord>
                            // A refresh replaces the results; a load-more appends them and posts
                            // the old size as the insert start, so 30 rows plus 30 new gives start
                            // 30.
                            if (isFirst) {
                                searchKeyWordData.clear()
                                searchKeyWordData.addAll(rows)
                                searchKeyWordLiveData.postValue(searchKeyWordData)
                            } else {
                                val auditionsSize = searchKeyWordData.size
                                searchKeyWordData.addAll(rows)
                                loadDataLiveData.postValue(
                                    RecycleViewLoadDataBean(
                                        auditionsSize,
                                        searchKeyWordData
                                    )
                                )
                            }
                        }
                    }

                    // An empty load-more undoes the increment, so the next one asks for the same
                    // page again.
                    if (data?.rows.isNullOrEmpty()) {
                        if (isFirst == false) {
                            page--
                        }
                    }

                    if (isFirst) {
                        refreshAndMoreHashMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        refreshAndMoreHashMap[RefreshAndMore.STATE_MORE.name] = true
                    }

                    // This local page shadows the field; pages 3 and page 3 mean no more data,
                    // while page 2 allows more, and missing values both become 0, giving no more.
                    val pages = data?.pages ?: 0
                    val page = data?.page ?: 0
                    if (pages <= page) {
                        noMoreDataMutableLiveData.postValue(true)
                    } else {
                        noMoreDataMutableLiveData.postValue(false)
                    }

                }

                is ResState.Error -> {
                    toastStr.postValue(httpResponse.exception.msg)
                    // A failed load-more rolls the page back; a failed refresh just reports false.
                    if (isFirst == false) {
                        page--
                        refreshAndMoreHashMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        refreshAndMoreHashMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, error = {
            if (isFirst == false) {
                // Same rollback and false flag as the ResState.Error branch, applied when the
                // error callback runs.
                page--
                refreshAndMoreHashMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                refreshAndMoreHashMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, complete = {
            refreshAndMoreLiveData.postValue(refreshAndMoreHashMap)
        })
    }

    fun initData() {
        getSearchRank()
    }

    fun onLoadMore() {
        // Switching to append mode and advancing the page before the request; getSearchKeyWord
        // undoes the increment on an empty or failed result.
        isFirst = false
        page++
        getSearchKeyWord()
    }

    fun onRefresh() {
        // Restarts from page 1 with the current mKeyword and replace mode.
        isFirst = true
        page = 1
        getSearchKeyWord()
    }

    fun saveSearchHistory(movieId: Long) {
        // Server history is only kept for logged-in users; save failures are logged and swallowed,
        // so navigation goes ahead.
        if (!isLogin()) {
            return
        }
        viewModelScope.launch {
            try {
                val body = SaveSearchHistoryBody(movieId)
                searchRepository.saveSearchHistory(body)
            } catch (e: Exception) {
                LogUtils.d(e)
            }
        }
    }

    fun searchKeyWord(context: Context, keyword: String?, isAddLocal: Boolean = true) {
        if (keyword.isNullOrEmpty()) {
            return
        }

        // A new search resets paging to page 1 in replace mode before the request is built.
        mKeyword = keyword
        page = 1
        isFirst = true

        if (isAddLocal) {
            // Adds the keyword to local history only if it is not already stored, avoiding
            // duplicates; this runs alongside the search request.
            viewModelScope.launch {
                if (searchRepository.queryHistory(context, keyword) == null) {
                    searchRepository.saveSearchHistoryLocal(context, keyword)
                }
            }
        }

        getSearchKeyWord()
    }

    fun showTypeView(context: Context) {

        if (pushType) {
            // Set synchronously with value rather than postValue, so this needs the main thread.
            showTypeViewLiveData.value = 4
            return
        }

        launch({
            //0:无数据，1：有数据
            val historyList = searchRepository.queryHistoryAll(context)
            // 0 shows the empty state; 1 also publishes the stored history list.
            if (historyList == null || historyList.isEmpty()) {
                showTypeViewLiveData.postValue(0)
            } else {
                showTypeViewLiveData.postValue(1)
                searchHistoryLiveData.postValue(historyList)
            }

        }, error = {
        }, complete = {
        })
    }
}
