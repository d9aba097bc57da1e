/*
 * Loads one paged list of LikeVideoBean for a user's profile and publishes it to the UI through
 * LiveData. The endpoint is chosen by type. onRefresh and onLoadMore set page and isFirst, then
 * call loadData, which hands off to fetchLikeList, getHistoryList or getLibList. Each fetch
 * replaces or appends to the shared likeList, reports whether more pages exist, and posts a map
 * saying which of refresh or load-more finished and whether it succeeded. Set uid and type before
 * the first onRefresh, because every fetch reads them when it builds its request.
 */
package com.nornelix.daqiandy.ui.personal.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.LikeVideoBean
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.base.user.UserManager
import java.util.UUID

class PersonalHomeViewModel : BaseViewModel() {
    /**
     * The repository is created on first use, so it does not exist until the first fetch runs.
     */
    private val personalHomeRepository by lazy { PersonalHomeRepository() }

    /**
     * Compared against the PersonalHomeFragment.TYPE names in loadData; any other value, including
     * the empty default, selects getLibList.
     */
    var type: String = ""

    /**
     * The list keeps growing across pages and is cleared only when a first-page response arrives.
     * The same instance is posted every time, so observers hold the list that later appends
     * change.
     */
    var likeList: MutableList<LikeVideoBean> = mutableListOf()

    var likeLiveData = MutableLiveData<List<LikeVideoBean>>()

    /**
     * True once the server's pages count is no greater than the page it just returned.
     */
    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    // 当前页码
    var page = 1

    // 是否为第一次请求
    var isFirst = true

    // 刷新/加载更多结束的状态
    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()

    /**
     * Used only for appends: it carries the index where the new rows start, plus the whole list.
     */
    var loadDataLiveData = MutableLiveData<RecycleViewLoadDataBean<MutableList<LikeVideoBean>>>()
    /*
    * 取历史列表  */
    private fun getHistoryList() {
        // Size is fixed at 10 per page. uid is the field declared at the end of the class and is 0
        // until a caller sets it.
        val param = HashMap<String, String>()
        param["page"] = page.toString()
        param["size"] = "10"
        param["uid"] = uid.toString()

        // May add a cache entry to param, so it must run before the request is built.
        isSelf(param)

        // Ends up with one key, STATE_REFRESH or STATE_MORE depending on isFirst, set to true on
        // success or false on failure.
        val refreshFinishCallbackMap = hashMapOf<String, Boolean>()

        launch({
            when (val result = personalHomeRepository.getHistoryList(param)) {
                is ResState.Success -> {
                    val data = result.data
                    val rs = data?.rows
                    // On load-more, an empty page rolls page back, so the next onLoadMore asks for
                    // the same page again. For example, page 3 is empty, page goes back to 2, and
                    // the next call requests 3. On refresh, the list is cleared and posted empty.
                    if (rs.isNullOrEmpty()) {
                        if (!isFirst) {
                            --page
                        } else {
                            likeList.clear()
                            likeLiveData.postValue(likeList)
                        }
                    } else {
                        // A first page replaces the whole list and goes out on likeLiveData. Later
                        // pages go out on loadDataLiveData so the UI can insert only the new
                        // range.
                        if (isFirst){
                            likeList.clear()
                            likeList.addAll(rs)
                            likeLiveData.postValue(likeList)
                        }else{
                            // Read before addAll so that it points at the first new row. With 10
                            // rows held and 10 more received, startPosition is 10 and the list
                            // size becomes 20.
                            val startPosition = likeList.size
                            likeList.addAll(rs)

                            loadDataLiveData.postValue(RecycleViewLoadDataBean(startPosition, likeList))
                        }

                    }

                    if (isFirst) {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = true
                    }

                    // Null data makes both sides 0, so it counts as no more data. With pages 3 and
                    // page 3, the result is true.
                    if ((data?.pages ?: 0) <= (data?.page ?: 0)) {
                        noMoreDataMutableLiveData.postValue(true)
                    } else {
                        noMoreDataMutableLiveData.postValue(false)
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    // Undoes the increment from onLoadMore, so a retry asks for the same page
                    // again.
                    if (!isFirst) {
                        --page
                        refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, {
            // This failure lambda repeats the Error branch: it rolls back page on load-more and
            // marks the matching key false.
            if (!isFirst) {
                --page
                refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            // Posts the finish map, which holds whatever key the earlier branches set.
            refreshAndMoreLiveData.postValue(refreshFinishCallbackMap)
        }, false)
    }
    /*
        存片的列表
    * */
    private fun getLibList() {
        // Same flow as getHistoryList but calls getLibList. A change to paging or list handling
        // must be made in all three fetch methods.
        val param = HashMap<String, String>()
        param["page"] = page.toString()
        param["size"] = "10"
        param["uid"] = uid.toString()

        isSelf(param)

        val refreshFinishCallbackMap = hashMapOf<String, Boolean>()

        launch({
            when (val result = personalHomeRepository.getLibList(param)) {
                is ResState.Success -> {
                    val data = result.data
                    val rs = data?.rows
                    if (rs.isNullOrEmpty()) {
                        if (!isFirst) {
                            --page
                        } else {
                            likeList.clear()
                            likeLiveData.postValue(likeList)
                        }
                    } else {
                        if (isFirst){
                            likeList.clear()
                            likeList.addAll(rs)
                            likeLiveData.postValue(likeList)
                        }else{
                            val startPosition = likeList.size
                            likeList.addAll(rs)

                            loadDataLiveData.postValue(RecycleViewLoadDataBean(startPosition, likeList))
                        }

                    }

                    if (isFirst) {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = true
                    }

                    if ((data?.pages ?: 0) <= (data?.page ?: 0)) {
                        noMoreDataMutableLiveData.postValue(true)
                    } else {
                        noMoreDataMutableLiveData.postValue(false)
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    if (!isFirst) {
                        --page
                        refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, {
            if (!isFirst) {
                --page
                refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            refreshAndMoreLiveData.postValue(refreshFinishCallbackMap)
        }, false)
    }

    /*
    * 是否为自己，是则加上随机的cache参数
    * */
    private fun isSelf(param: HashMap<String, String>) {
        // When no one is logged in, param is left without a cache entry.
        if (!isLogin()) {
            return
        } else {

            // Viewing one's own uid adds a fresh UUID on every call, so no two requests for one's
            // own profile carry the same parameters.
            if (uid == UserManager.getCurrentUser()?.uid) {
                param["cache"] = UUID.randomUUID().toString()

            }
        }
    }

    /**
     * @description itemView点击
     */
    fun itemClick(content: FragmentActivity, bean: LikeVideoBean) {
        // Opens the detail screen for the tapped item's mid.
        FilmDetailActivity.open(content,bean.mid)
    }

    /**
     * @description 加载数据  由于我们加载数据的时候是要根据加载来源，来决定加载数据的接口
     */
    fun loadData() {
        // Like and history have their own endpoints; every other type falls through to the library
        // list.
        if (type == PersonalHomeFragment.TYPE.LIKE.name) {
            fetchLikeList()
        } else if (type == PersonalHomeFragment.TYPE.LOOKER.name) {
            getHistoryList()
        } else {
            getLibList()
        }
    }

    /**
     * @description 加载更多
     */
    fun onLoadMore() {
        // isFirst has to be false before the fetch runs, because the fetch reads it again when the
        // response arrives to decide whether to append and whether to roll page back.
        isFirst = false
        ++page
        loadData()
    }

    /**
     * @description 刷新
     */
    fun onRefresh() {
        // Resetting to page 1 with isFirst true makes the response replace likeList instead of
        // appending to it.
        isFirst = true

        page = 1

        loadData()
    }
    /**
     * Same flow as getHistoryList but calls getLikeList. Here too, page is rolled back on an empty
     * or failed load-more.
     */
    private fun fetchLikeList() {
        val param = HashMap<String, String>()
        param["page"] = page.toString()
        param["size"] = "10"
        param["uid"] = uid.toString()

        isSelf(param)

        val refreshFinishCallbackMap = hashMapOf<String, Boolean>()

        launch({
            when (val result = personalHomeRepository.getLikeList(param)) {
                is ResState.Success -> {

                    val data = result.data
                    val rs = data?.rows
                    if (rs.isNullOrEmpty()) {
                        if (!isFirst) {
                            --page
                        } else {
                            likeList.clear()
                            likeLiveData.postValue(likeList)
                        }
                    } else {
                        if (isFirst){
                            likeList.clear()
                            likeList.addAll(rs)
                            likeLiveData.postValue(likeList)
                        }else{
                            val startPosition = likeList.size
                            likeList.addAll(rs)

                            loadDataLiveData.postValue(RecycleViewLoadDataBean(startPosition, likeList))
                        }

                    }

                    if (isFirst) {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = true
                    }

                    if ((data?.pages ?: 0) <= (data?.page ?: 0)) {
                        noMoreDataMutableLiveData.postValue(true)
                    } else {
                        noMoreDataMutableLiveData.postValue(false)
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    if (!isFirst) {
                        --page
                        refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, {
            if (!isFirst) {
                --page
                refreshFinishCallbackMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                refreshFinishCallbackMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            refreshAndMoreLiveData.postValue(refreshFinishCallbackMap)
        }, false)

    }

    // 要查看的用户uid
    var uid = 0L
}
