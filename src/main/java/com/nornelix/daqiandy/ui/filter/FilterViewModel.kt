/*
 * Drives a filter screen: it loads filter categories, keeps one selected value per category, and
 * fetches a paged film list matching those selections. On the first load, results cached by
 * NetCacheUtils are shown before the network answers. Categories flow through initCondition into
 * conditionList and the header entry of multipleFilterList. getSearchConditionFilm then appends
 * film entries to that list and posts it through one of three LiveData, picked by how the list
 * changed. The shared isRequest flag is false while a request runs, and onLoadMore, onRefresh and
 * selectCondition return early until it is true again.
 */
package com.nornelix.daqiandy.ui.filter

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.bean.MultipleFilterBean
import com.nornelix.daqiandy.bean.SearchCondition
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilm
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.utils.NetCacheUtils

class FilterViewModel : BaseViewModel() {
    /**
     * False from the start of a request until it settles. It is set true after a failure, after a
     * null category result, or at the end of the film request. It starts false, so paging and
     * selection do nothing until the first load finishes.
     */
    var isRequest = false

    private val handle: Handler

    init {
        // Posted on the main looper. The message sent by initData arrives 300 ms later and posts
        // false to the skeleton only if isLoad is still true. isLoad still being true means the
        // category request has not reached its final block, so the skeleton changes only for a
        // slow load.
        handle = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    LogUtils.e("handle===end===$isLoad")
                    if (isLoad) {
                        //是否加载骨架屏
                        skeletonViewLiveData.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Posts the same values as a failed refresh: true to the skeleton and STATE_REFRESH mapped to
     * false. Observers therefore see loading as ended.
     */
    fun cancelLoading() {
        skeletonViewLiveData.postValue(true)
        val map = HashMap<String, Boolean>()
        map[RefreshAndMore.STATE_REFRESH.name] = false
        refreshAndMoreLiveData.postValue(map)
    }

    val filterRepository: FilterRepository by lazy { FilterRepository() }

    /**
     * Categories from the last category load or the cache. getSelectConditionTxt pairs entry i
     * with conditionList[i].
     */
    var conditionData: MutableList<SearchConditionBean> = ArrayList()

    /**
     * Starts at 1. onLoadMore increases it, and a failed or empty load-more rolls it back.
     */
    var page = 1
    var size = 30

    //判断刷新，加载更多的状态
    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()
    var isFirst = true //判断是刷新加载数据还是加载更多数据
    var searchFilmData = mutableListOf<SearchConditionFilm>()
    /**
     * One selected value per category, sent to the repository as the filter. initCondition fills
     * it with each category's first item value.
     */
    var conditionList = mutableListOf<Long>()

    //加载进度条
    var loading1LiveData = SingleLiveEvent<Boolean>()

    //加载骨架屏
    var skeletonViewLiveData = SingleLiveEvent<Boolean>()

    var searchTipLiveData = MutableLiveData<String>()

    /**
     * Index 0 holds the type 0 header with the categories. The entries after it are type 1 film
     * entries: one for the first page, plus one more for each later page loaded.
     */
    var multipleFilterList = mutableListOf<MultipleFilterBean>()

    /**
     * Posted after a full load. multipleFilterFilmLiveData is used after a selection or an empty
     * first page, and multipleMoreFilmLiveData after appending a page; all three carry the same
     * list.
     */
    var multipleFilterLiveData = MutableLiveData<List<MultipleFilterBean>>()

    var multipleFilterFilmLiveData = MutableLiveData<List<MultipleFilterBean>>()

    var multipleMoreFilmLiveData = MutableLiveData<List<MultipleFilterBean>>()

    var selectConditionLiveData = MutableLiveData<String>()

    var conditionCacheKey = "filter_conditionCacheKey"

    var conditionFilmCacheKey = "filter_conditionFilmCacheKey"

    /**
     * True until the first getSearchCondition run, so the cache is read only once.
     */
    var initCondition = true

    var isLoad = true

    //是否没有更多数据了
    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    fun clickFilm(context: FragmentActivity?, bean: SearchConditionFilm) {
        FilmDetailActivity.open(context, bean.id)
    }

    /**
     * Loads categories and, on success, chains the first film page. filmRequested records that
     * chaining, so the final block cancels loading only when no film request will end it instead.
     */
    fun getSearchCondition() {
        isRequest = false
        var filmRequested = false
        launch(
            {
                isLoad=true

                // Cached categories and films rebuild the list and post it at once. The skeleton
                // is revealed only when both caches exist.
                if (initCondition) {
                    initCondition = false

                    val cacheConditionList = NetCacheUtils.queryList(conditionCacheKey, SearchConditionBean::class.java)
                    if (cacheConditionList != null) {
                        initCondition(cacheConditionList)
                    }

                    val cacheConditionFilmList = NetCacheUtils.queryList(conditionFilmCacheKey, SearchConditionFilm::class.java)
                    if (cacheConditionFilmList != null) {
                        initConditionFilm(cacheConditionFilmList)
                    }

                    multipleFilterLiveData.postValue(multipleFilterList)

                    if (cacheConditionList!=null&&cacheConditionFilmList!=null) {
                        skeletonViewLiveData.postValue(true)
                    }
                }

                when (val result = filterRepository.getSearchCondition()) {
                    is ResState.Success -> {
                        val searchConditionBean = result.data
                        if (searchConditionBean != null) {
                            // initCondition and initConditionFilm append, and the cache read may
                            // already have filled these lists. Without clearing, 3 cached
                            // categories plus 3 fresh ones would leave 6 selected values.
                            searchFilmData.clear()
                            conditionList.clear()
                            initCondition(searchConditionBean)
                            // Saves the server list itself, because initCondition stores that same
                            // list as conditionData.
                            NetCacheUtils.save(conditionCacheKey, conditionData)
                            filmRequested = true
                            getSearchConditionFilm()
                        } else {
                            isRequest = true
                        }
                    }
                    is ResState.Error -> {
                        toastStr.postValue(result.exception.msg)
                        cancelLoading()
                        isRequest = true
                    }
                }
            },

            {
                isRequest = true
            },
            {
                // Runs after the category request. Clearing isLoad here keeps the delayed message
                // from touching the skeleton afterwards.
                skeletonViewLiveData.postValue(true)
                isLoad = false
                if (!filmRequested) {
                    cancelLoading()
                }
            },
            false
        )
    }

    /**
     * Fetches the current page. selectCondition marks a call coming from selectCondition: it shows
     * and later hides loading1LiveData and posts the first page to multipleFilterFilmLiveData.
     */
    fun getSearchConditionFilm(selectCondition: Boolean = false) {
        LogUtils.e("conditionList====$conditionList")
        isRequest = false
        val stateMap = HashMap<String, Boolean>()
        // set here on the main thread: the loading row is in the list before an answer can replace it
        if (selectCondition) loading1LiveData.value = true
        launch(

            {
                // kids is 1 when no teenager-mode password is set or it is empty, otherwise 2.
                val pwd = TeenagerUtil.getPwd()
                var kids: Int
                kids = if (null == pwd || pwd.isEmpty()) {
                    // 未开启青少年模式
                    1
                } else {
                    // 开启青少年模式
                    2
                }
                when (val result = filterRepository.getSearchConditionFilm(kids, page, size, conditionList)) {
                    is ResState.Success -> {
                        val data = result.data
                        val rows = data?.rows
                        if (!rows.isNullOrEmpty()) {

                            // On a selection, an entry of itemType 2 at index 1 is removed before
                            // the new film entry is added.
                            if (selectCondition && multipleFilterList[1].itemType == 2) {
                                multipleFilterList.removeAt(1)
                            }

                            val searchConditionFilmBeanList = rows as MutableList<SearchConditionFilm>
                            // First page: the film entry is rebuilt from these rows, and only this
                            // page is cached.
                            if (isFirst) {
                                searchFilmData.clear()
                                initConditionFilm(searchConditionFilmBeanList)
                                if (selectCondition) {
                                    LogUtils.e("FilterFragment===555===${multipleFilterList.size}")
                                    multipleFilterFilmLiveData.postValue(multipleFilterList)
                                } else {
                                    LogUtils.e("FilterFragment===666===${multipleFilterList.size}")
                                    multipleFilterLiveData.postValue(multipleFilterList)
                                }
                                NetCacheUtils.save(conditionFilmCacheKey, searchConditionFilmBeanList)
                            } else {
                                // Later page: a new type 1 entry holding only this page's rows is
                                // appended.
                                LogUtils.e("FilterFragment===444")
                                val bean = MultipleFilterBean(type = 1, filmList = searchConditionFilmBeanList)
                                multipleFilterList.add(bean)
                                multipleMoreFilmLiveData.postValue(multipleFilterList)
                            }
                        }
                        // An empty later page rolls page back, so the next onLoadMore asks for the
                        // same number again; for example page 3 empty returns to 2, then the next
                        // call requests 3. An empty first page adds a film entry with a null list.
                        if (rows.isNullOrEmpty()) {
                            if (!isFirst) {
                                page--
                            } else {
                                LogUtils.e("FilterFragment===777")
                                searchFilmData.clear()
                                val bean = MultipleFilterBean(type = 1, filmList = null)
                                multipleFilterList.add(bean)
                                multipleFilterFilmLiveData.postValue(multipleFilterList)
                            }

                        }

                        // Any success marks its state true, even with no rows.
                        if (isFirst) {
                            stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                        } else {
                            stateMap[RefreshAndMore.STATE_MORE.name] = true
                        }

                        // These locals shadow the page property and come from the server. pages 5
                        // with page 5 means no more data, and a missing body gives 0 and 0, which
                        // also reports no more.
                        val pages = data?.pages ?: 0
                        val page = data?.page ?: 0
                        if (pages <= page) {
                            noMoreDataMutableLiveData.postValue(true)
                        } else {
                            noMoreDataMutableLiveData.postValue(false)
                        }
                    }
                    is ResState.Error -> {
                        toastStr.postValue(result.exception.msg)
                        // A failed load-more rolls page back so the same page is retried.
                        if (!isFirst) {
                            page--
                            stateMap[RefreshAndMore.STATE_MORE.name] = false // 错误
                        } else {
                            stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                        }
                    }
                }
            },

            {
                // Applies the same rollback and failure state as the error result.
                if (!isFirst) {
                    page--
                    stateMap[RefreshAndMore.STATE_MORE.name] = false // 错误
                } else {
                    stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                }
            },
            {
                // Publishes the refresh or more state, hides the selection progress only on that
                // path, reveals the skeleton and reopens the isRequest gate.
                refreshAndMoreLiveData.postValue(stateMap)
                //多选筛选  加载进度条
                if (selectCondition) {
                    loading1LiveData.postValue(false)
                }
                skeletonViewLiveData.postValue(true)
                isRequest = true
            },
            false
        )
    }


    /**
     * Posts the tip text only when the server returns one. An error shows a toast and changes
     * nothing else.
     */
    fun getSearchTips() {
        launch({


                when (val result = filterRepository.getSearchTips()) {
                    is ResState.Success -> {
                        val data = result.data
                        if (data != null) {
                            searchTipLiveData.postValue(data)
                        }
                    }
                    is ResState.Error -> {
                        toastStr.postValue(result.exception.msg)
                    }
                }
            }, {

            }, {

            }, false, false
        )
    }

    /**
     * 获取选中的条件文本
     */
    fun getSelectConditionTxt() {
        // For each category index, adds the name of every item whose value equals the selected
        // value, skipping items named "全部". Each name is followed by a space, so one match named
        // "Drama" plus a "全部" match gives "Drama ".
        var conditionTxt = ""
        if (conditionList.size > 0) {
            for (i in 0 until conditionList.size) {
                val items = conditionData[i].items
                if (items != null) {
                    for (condition in items) {
                        val i1 = conditionList[i]
                        when {
                            condition.value != null && i1 == condition.value!!.toLong() -> {
                                if (!condition.name.equals("全部")) {
                                    conditionTxt = conditionTxt + condition.name + " "
                                }
                            }
                        }
                    }
                }
            }
        }
        LogUtils.e("getSelectConditionTxt===$conditionTxt")
        selectConditionLiveData.postValue(conditionTxt)
    }

    // 初始化筛选数据
    fun initCondition(list: List<SearchConditionBean>) {
        // Keeps the given list itself as conditionData, since the cast does not copy. Categories
        // with null items or a null first value add no selection.
        conditionData = list as MutableList<SearchConditionBean>
        for (i in list.indices) {
            val items = list[i].items
            if (items == null) {
                continue
            } else {
                val condition = items[0]
                if (condition == null || condition.value == null) {
                    continue
                } else {
                    val value = condition.value
                    conditionList.add(value!!.toLong()) // 全部
                }
            }
        }
        LogUtils.e("conditionList====$conditionList")
        val bean = MultipleFilterBean(type = 0, conditionList = conditionData)
        // Resets the display list to the header alone; film entries are added afterwards.
        multipleFilterList.clear()
        multipleFilterList.add(bean)
        getSelectConditionTxt()
    }

    fun initConditionFilm(list: List<SearchConditionFilm>) {
        LogUtils.e("FilterFragment===888===${multipleFilterList.size}")
        // The new entry holds a reference to searchFilmData, not a copy, so clearing
        // searchFilmData later also empties this entry.
        searchFilmData.addAll(list)
        val bean = MultipleFilterBean(type = 1, filmList = searchFilmData)
        multipleFilterList.add(bean)
        LogUtils.e("FilterFragment===999===${multipleFilterList.size}")
    }

    fun initData() {
        LogUtils.e("handle===start")
        // Queues the delayed skeleton check before starting the category and tip requests.
        val message = handle.obtainMessage()
        message.what = 1
        handle.sendMessageDelayed(message, 300)

        getSearchCondition()
        getSearchTips()


    }

    fun onLoadMore() {
        if (!isRequest) {
            return
        }
        // Switches to append mode, so the response becomes a new film entry and failures roll page
        // back.
        isFirst = false
        page++
        getSearchConditionFilm()
    }

    fun onRefresh() {
        if (!isRequest) {
            return
        }
        isFirst = true
        // Resets paging and drops the current selections. The reload then refills them with each
        // category's first value.
        page = 1
        conditionList.clear()
        getSearchCondition()
        getSearchTips()
    }

    //筛选指定剧集
    fun selectCondition(parentPosition: Int,
                        item: SearchCondition,
                        data: MutableList<SearchConditionBean>){
        // Ignored while a request is in flight, so only one film request runs at a time.
        if (!isRequest) {
            LogUtils.e("conditionList====请等待")
            return
        }
        UMEventUtil.FilterFragmentEvent(2, item.name)
        LogUtils.e("conditionList====$conditionList"+( "  parentPosition==="+parentPosition).toString()+"  item.value!!====="+item.value!!+" ")
        // An index past the selected values is ignored, leaving the filter unchanged.
        if (conditionList.isEmpty() || conditionList.size <= parentPosition) {
            return
        }
        conditionList[parentPosition] = item.value!!.toLong() // 设置新的筛选条件
        isFirst = true
        page = 1
        // Keeps the header entry but gives it the caller's category list, and drops all film
        // entries. The first page for the new filter then rebuilds them.
        var bean : MultipleFilterBean = multipleFilterList[0]
        bean.conditionList = data
        multipleFilterList.clear()
        multipleFilterList.add(bean)
        getSelectConditionTxt()
        getSearchConditionFilm(true)
    }

}
