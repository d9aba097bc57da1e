/*
 * Holds the state for a page that shows one film worker's info, a paged list of their works and a
 * collect toggle. initData starts independent requests for the info and the first works page, plus
 * the collection state when logged in. onRefresh and onLoadMore set page and isFirst before
 * calling fetchWorks, which reads both to either replace or append to the shared works list.
 * Results reach the screen only through the LiveData fields, posted from inside launch blocks.
 * Collect actions change collectState at once through setCollectionState and undo it when the
 * request does not succeed.
 */
package com.nornelix.daqiandy.ui.charactertopic

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmWorkerInfoBean
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.bean.WorksBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.CollectionStateBody
import com.nornelix.daqiandy.ui.collection.CollectionRepository
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

class CharacterTopicViewModel : BaseViewModel() {

    private val characterTopicRepository by lazy { CharacterTopicRepository() }

    private val collectionRepository by lazy { CollectionRepository() }

    /**
     * Sent as movieWorkerId and inside every CollectionStateBody, so it must be set before
     * initData runs.
     */
    var id: Long = 0

    var redirectType: String = ""

    /**
     * Assigned only when the info request succeeds with non-null data, so reading it before that
     * throws.
     */
    lateinit var filmWorkerInfo: FilmWorkerInfoBean

    var filmWorkerInfoLiveData = MutableLiveData<FilmWorkerInfoBean>()

    /**
     * 1-based page number sent with each works request; it is stepped back when a load-more
     * returns nothing or fails.
     */
    var page = 1

    /**
     * True means the next works result replaces the list (first load or refresh), and false means
     * it is appended.
     */
    var isFirst = true

    /**
     * The same list instance is posted to both worksLiveData and loadDataLiveData, and clickItem
     * indexes into it.
     */
    var works: MutableList<WorksBean> = arrayListOf()

    var worksLiveData = MutableLiveData<MutableList<WorksBean>>()

    /**
     * 0 means not collected; any other value makes clickCollection delete the collection.
     */
    var collectState = 0

    var collectStateLiveData = MutableLiveData<Int>()

    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()

    /**
     * Carries the list size from before the append, so 10 existing rows plus 10 new ones post a
     * count of 10.
     */
    var loadDataLiveData = MutableLiveData<RecycleViewLoadDataBean<MutableList<WorksBean>>>()

    var filmTotalNum = 0

    var filmTotalNumLiveDate = MutableLiveData<Int>()

    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    fun initData() {
        fetchFilmWorkerInfo()
        fetchWorks()
        if (isLogin()) {
            getCollectionState()
        }
    }

    fun onRefresh() {
        isFirst = true
        page = 1
        fetchWorks()
    }

    fun onLoadMore() {
        isFirst = false
        // The page is advanced before the request. If it comes back empty or fails, it is
        // decremented, so page 3 becomes 4 and then returns to 3.
        page += 1
        fetchWorks()
    }

    fun fetchFilmWorkerInfo() {
        launch({
            when (val result = characterTopicRepository.getFilmWorkerInfo(id.toString())) {
                is ResState.Success -> {
                    result.data?.let {
                        filmWorkerInfo = it
                        filmWorkerInfoLiveData.postValue(it)
                    }
                }
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {}, {}, false)
    }

    fun fetchWorks() {
        val params = hashMapOf<String, String>()
        params["movieWorkerId"] = id.toString()
        params["page"] = page.toString()
        // Fixed page size of 10 rows.
        params["size"] = "10"
        params["clientType"] = "1"
        params["packageName"] = AppUtils.getPackageName(DqApplication.instance)
        // Ends up holding one key, refresh or more, set to whether that load succeeded. The third
        // block given to launch posts it.
        val stateMap = hashMapOf<String, Boolean>()
        launch({
            when (val result = characterTopicRepository.getWorks(params)) {
                is ResState.Success -> {
                    result.data?.let {
                        // Throws if the response has data but null rows.
                        if (it.rows!!.isNotEmpty()) {
                            var starValue = it.rows as MutableList<WorksBean>
                            if (isFirst) {
                                works?.clear()
                                works?.addAll(starValue)
                                worksLiveData.postValue(works)
                            } else {
                                val count = works.size
                                works?.addAll(starValue)
                                loadDataLiveData.postValue(RecycleViewLoadDataBean(count, works))
                            }
                            // The total is posted only when it differs from the last known value.
                            if (filmTotalNum != it.total) {
                                filmTotalNum = it.total!!
                                filmTotalNumLiveDate.postValue(filmTotalNum)
                            }
                        } else if (isFirst) {
                            // An empty first page clears the list so the empty state is shown. An
                            // empty load-more leaves the list unchanged.
                            works.clear()
                            worksLiveData.postValue(works)
                        }
                    }
                    // Null data also counts as empty here, so a load-more with no data rolls the
                    // page back.
                    if (result.data?.rows.isNullOrEmpty() && !isFirst) {
                        page -= 1
                    }
                    if (isFirst) {
                        stateMap.put(RefreshAndMore.STATE_REFRESH.name, true)
                    } else {
                        stateMap[RefreshAndMore.STATE_MORE.name] = true
                    }
                    // Reports no more data when pages <= page. For example, pages 3 with page 3
                    // gives true and page 2 gives false; missing data compares 0 <= 0 and gives
                    // true.
                    if ((result.data?.pages ?: 0) <= (result.data?.page ?: 0))
                        noMoreDataMutableLiveData.postValue(true)
                    else
                        noMoreDataMutableLiveData.postValue(false)

                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    if (!isFirst) {
                        page -= 1
                        stateMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        stateMap.put(RefreshAndMore.STATE_REFRESH.name, false)
                    }
                }
            }

        }, {
            // Mirrors the Error branch: it rolls back a load-more page and marks the current
            // action as failed.
            if (!isFirst) {
                page -= 1
                stateMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                stateMap.put(RefreshAndMore.STATE_REFRESH.name, false)
            }
        }, {
            refreshAndMoreLiveData.postValue(stateMap)
        }, isFirst)
    }

    /**
     * 获取收藏状态
     */
    fun getCollectionState() {
        launch({
            when (val result = collectionRepository.getCollectionState(CollectionStateBody(id, redirectType))) {
                is ResState.Success -> {
                    result.data?.let {
                        collectState = it.status
                        collectStateLiveData.postValue(collectState)
                    }
                }
                is ResState.Error -> toastStr.postValue(result.exception.msg)
            }
        }, {}, {})
    }

    fun clickCollection(activity: CharacterTopicActivity) {
        // A user who is not logged in is sent to login, and the collect state stays as it is.
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(activity)
            return
        }

        if (collectState == 0) {
            addCollection(activity)
        } else {
            deleteCollection()
        }
    }

    fun clickItem(context: Context, position: Int) {
        // The position must be a valid index into works.
        val vipItem = works[position]
        FilmDetailActivity.open(context, vipItem.id)
    }


    /**
     * 添加收藏
     */
    fun addCollection(activity: CharacterTopicActivity) {

        // The tip is shown before the request, together with the immediate state change.
        toastCenterStr.postValue(activity.getString(R.string.add_collection_tip))
        // Set before the request so the UI updates at once; the Error branch and the second launch
        // block put it back to 0.
        setCollectionState(1)
        launch({
            when (val result = collectionRepository.addCollection(CollectionStateBody(id, redirectType))) {
                is ResState.Success -> {
                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    setCollectionState(0)
                }
            }
        }, { setCollectionState(0) }, {}, false)
    }

    fun deleteCollection() {

        // Set to 0 first; the Error branch and the second launch block restore 1.
        setCollectionState(0)
        launch({
            when (val result = collectionRepository.deleteCollection(CollectionStateBody(id, redirectType))) {
                is ResState.Success -> {
                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    setCollectionState(1)
                }
            }
        }, { setCollectionState(1) }, {}, false)
    }

    /**
     * Only 0 and 1 are handled, and any other status is ignored. Each also posts on the
     * "collection_cancel" bus channel: true when cancelled and false when collected.
     */
    fun setCollectionState(status: Int) {
        when (status) {
            0 -> {
                collectState = 0
                collectStateLiveData.postValue(collectState)
                LiveDataBus.getInstance().with("collection_cancel", Boolean::class.java).postValue(true)
            }
            1 -> {
                collectState = 1
                collectStateLiveData.postValue(collectState)
                LiveDataBus.getInstance().with("collection_cancel", Boolean::class.java).postValue(false)
            }
        }
    }
}
