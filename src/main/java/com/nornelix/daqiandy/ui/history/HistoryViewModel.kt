/*
 * Loads, pages, deletes and opens watch-history entries and exposes the results to the screen
 * through LiveData. onRefresh and onLoadMore set page and isFirst before calling getHistoryList,
 * which either replaces historyData or appends to it, depending on isFirst. historyData is the one
 * list shared by every method: clicks and deletes index into it, and the LiveData fields are
 * posted from it. The request methods run their repository calls inside launch and report failures
 * through toastStr.
 */
package com.nornelix.daqiandy.ui.history

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.MultipleHistoryItem
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.bean.WatchHistoryListBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.DeleteHistoryBody
import com.nornelix.daqiandy.requestBody.HistoryBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

class HistoryViewModel : BaseViewModel() {
    //历史页面的异步请求类
    val historyRepository: HistoryRepository by lazy {
        HistoryRepository()
    }

    // 刷新和加载更多
    var refreshAndMoreLiveData: MutableLiveData<HashMap<String, Boolean>> =
        MutableLiveData()

    //加载更多数据
    var loadDataLiveData: MutableLiveData<RecycleViewLoadDataBean<List<MultipleHistoryItem>?>> =
        MutableLiveData()

    // 刷新或加载更多请求的页数
    var page = 1

    // 是否是首次请求
    var isFirst = true

    // 数据集
    var historyData = mutableListOf<MultipleHistoryItem>()
    var historyLiveData: MutableLiveData<List<MultipleHistoryItem>> = MutableLiveData()

    //编辑
    var editLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    // 无更多数据
    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    /**
     * 处理数据
     */
    private fun dealWithData(data: WatchHistoryListBean): List<MultipleHistoryItem> {
        // Maps each row to a view type: movieType 1 or 3 becomes type 1, and 2 becomes type 0. Any
        // other movieType is dropped, so rows of types [1, 2, 4] give two items. Null rows give an
        // empty list.
        val dataList = mutableListOf<MultipleHistoryItem>()
        data.rows?.let {
            for (item in it) {
                if (item.movieType == 1 || item.movieType == 3) {
                    dataList.add(MultipleHistoryItem(1, item))
                } else if (item.movieType == 2) {
                    dataList.add(MultipleHistoryItem(0, item))
                }
            }
        }
        return dataList
    }

    /**
     * 点击item
     */
    fun clickItem(context: Context, position: Int) {
        // position must be a valid index into historyData, so it has to match the list the adapter
        // last received.
        val item = historyData[position]
        // The saved seconds value is multiplied by 1000L before it is passed as the start
        // position.
        FilmDetailActivity.open(
            context, item.historyItem?.mid, episodeId = item.historyItem?.eid!!, currentPosition = item.historyItem?.seconds!! * 1000L
        )
    }

    /**
     * 删除item
     */
    fun clickDeleteItem(position: Int) {
        // Rows without a mid are ignored, so no delete request is sent for them.
        historyData[position].historyItem?.mid?.let {
            deleteHistory(it.toLong(), position)
        }
    }

    /**
     * 删除单个
     */
    fun deleteHistory(mid: Long, position: Int) {
        launch({
            historyRepository.deleteHistory(DeleteHistoryBody(mid = mid)).let {
                when (it) {
                    is ResState.Success -> {
                        // The row is removed only after the server confirms, and it is looked up
                        // again by mid at that point.
                        val index = historyData.indexOfFirst { item -> item.historyItem?.mid == mid }
                        // If the row is no longer in the list, nothing is removed and nothing is
                        // posted.
                        if (index >= 0) {
                            historyData.removeAt(index)
                            historyLiveData.postValue(historyData)
                        }
                    }

                    is ResState.Error -> {
                        toastStr.postValue(it.exception.msg)
                    }
                }
            }
        }, {
        }, {
        })
    }

    /**
     * 删除全部
     */
    fun deleteHistoryAll() {
        launch({
            historyRepository.deleteHistoryAll().let {
                when (it) {
                    is ResState.Success -> {
                        // Clearing the shared list and posting it empties the screen without a new
                        // request.
                        historyData.clear()
                        historyLiveData.postValue(historyData)
                        //编辑回来
                        editLiveData.postValue(false)
                    }

                    is ResState.Error -> {
                        toastStr.postValue(it.exception.msg)
                    }
                }
            }
        }, {
        }, {
        })
    }

    /**
     * 编辑
     */
    fun edit() {
        // Edit mode can only be toggled while there are rows. The !! depends on editLiveData
        // starting as false.
        if (historyData.isNotEmpty()) {
            val isEdit = editLiveData.value!!
            editLiveData.value = !isEdit
        }
    }

    /**
     * 请求历史记录
     */
    fun getHistoryList() {
        val body = HistoryBody(page)
        val stateMap = HashMap<String, Boolean>()
        launch(
            {
                historyRepository.getUserWatchHistory(body).let {

                    when (it) {
                        is ResState.Success -> {
                            val data = it.data
                            // A null rows field and an empty rows list are handled the same way: a
                            // load-more request rolls back its page, and a refresh clears the
                            // list.
                            if (data?.rows != null) {
                                if (data.rows!!.isNotEmpty()) {
                                    val dealWithData = dealWithData(data)
                                    if (isFirst) {
                                        historyData.clear()
                                        // A refresh replaces the whole list, so stale rows from
                                        // earlier pages are dropped.
                                        historyData.addAll(dealWithData)
                                        historyLiveData.postValue(historyData)
                                    } else {
                                        // The old size is where the new rows start. For example,
                                        // with 20 rows and 10 new ones, the bean carries 20 and
                                        // the 30-row list.
                                        val size = historyData.size
                                        historyData.addAll(dealWithData)
                                        loadDataLiveData.postValue(
                                            RecycleViewLoadDataBean(size, historyData)
                                        )
                                    }
                                } else if (!isFirst) {
                                    // This undoes the increment from onLoadMore, so an empty page
                                    // 3 sets page back to 2 and the next load more asks for page 3
                                    // again.
                                    page--
                                } else {
                                    historyData.clear()
                                    historyLiveData.postValue(historyData)
                                }
                            } else {
                                if (!isFirst) {
                                    page--
                                } else {
                                    historyData.clear()
                                    historyLiveData.postValue(historyData)
                                }
                            }
                            // The key records which action finished, and the value records whether
                            // it succeeded.
                            if (isFirst) stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                            else stateMap[RefreshAndMore.STATE_MORE.name] = true

                            // The elvis operators bind before <=, so this compares pages with page
                            // and treats a missing value as 0. pages 3 with page 3, or a null
                            // data, both mean there is no more data.
                            if (data?.pages ?: 0 <= (data?.page ?: 0)) {
                                noMoreDataMutableLiveData.postValue(true)
                            } else {
                                noMoreDataMutableLiveData.postValue(false)
                            }
                        }

                        is ResState.Error -> {
                            toastStr.postValue(it.exception.msg)
                            // A failed load more rolls back its page increment. A failed refresh
                            // keeps page at 1.
                            if (!isFirst) {
                                page--
                                stateMap[RefreshAndMore.STATE_MORE.name] = false
                            } else {
                                stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                            }
                        }

                    }
                }
            }, {
                // The second block applies the same page rollback and failure flag as the Error
                // branch.
                if (!isFirst) {
                    page--
                    stateMap[RefreshAndMore.STATE_MORE.name] = false
                } else {
                    stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                }
            }, {
                // stateMap is posted from the last block. If no branch has written a key, it is
                // posted empty.
                refreshAndMoreLiveData.postValue(stateMap)
            }, false)
    }

    /**
     * 加载更多
     */
    fun onLoadMore() {
        // These two fields must be set before getHistoryList, which reads them once the response
        // arrives.
        isFirst = false
        page++
        getHistoryList()
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        isFirst = true
        page = 1
        // Leaving edit mode on refresh keeps the edit UI from applying to rows that are being
        // replaced.
        editLiveData.postValue(false)
        getHistoryList()
    }
}
