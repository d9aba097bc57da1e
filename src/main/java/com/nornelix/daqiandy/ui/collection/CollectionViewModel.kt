/*
 * Backs a paged list of collection entries that can be edited, multi-selected and deleted.
 * localData is the one mutable list that every method reads and changes. Each change is published
 * by posting that same list to collectionLiveData, or, for an appended page, to loadDataLiveData
 * along with the previous size. onRefresh and onLoadMore set page and isFirst before calling
 * getList, which uses isFirst to choose between replacing and appending, and rolls page back when
 * a request fails. Opening a detail records its position, so that deleteItem can remove that row
 * and addItem can put it back at the end.
 */
package com.nornelix.daqiandy.ui.collection

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.Collection
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.CollectionDeleteBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity

class CollectionViewModel : BaseViewModel() {
    private val collectionRepository: CollectionRepository by lazy { CollectionRepository() }

    //控制编辑状态
    var editLiveData = MutableLiveData(false)
    /**
     * The same list instance is posted on every update, so observers always receive the identical
     * reference, not a copy.
     */
    var localData = mutableListOf<Collection>()

    var collectionLiveData = MutableLiveData<MutableList<Collection>>()
    /**
     * Carries the list size before an append, so the receiver can tell which rows are new.
     */
    var loadDataLiveData = MutableLiveData<RecycleViewLoadDataBean<MutableList<Collection>>>()
    var page = 1
    /**
     * Chooses between the refresh and load-more paths in getList.
     */
    var isFirst = true
    /**
     * Passed as loading to launch and cleared in complete, so only the first getList call passes
     * true.
     */
    var isLoad = true
    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()
    /**
     * Each call fills only one key, either the refresh or the more state name: true on success,
     * false on failure.
     */
    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()   //是否刷新加载更多

    //选择状态
    var selectStateLiveData = MutableLiveData(false)
    /**
     * True while at least one item is selected (see deleteState).
     */
    var deleteStataLiveData = MutableLiveData(false)

    //记录打开详情位置
    var openSelectPosition = -1
    /**
     * Holds the last row removed by deleteItem until addItem restores it.
     */
    var deleteItemTemp: Collection? = null

    /**
     * 获取收藏列表
     */
    fun getList() {
        // The body captures page at call time, so the caller must adjust page before calling.
        val body = PageSizeBody(page)
        val refreshAndMoreMap = HashMap<String, Boolean>()
        launch(block = {
            when (val res = collectionRepository.getCollectionList(body)) {
                is ResState.Success -> {
                    val collectionBean = res.data
                    if (collectionBean?.rows?.isNotEmpty() == true) {
                        if (isFirst) {
                            localData.clear()
                            collectionBean.rows?.let {
                                localData.addAll(it)
                            }
                            collectionLiveData.postValue(localData)
                        } else {
                            // For example, with 20 rows held and a page of 10 returned, this posts
                            // (20, a list of 30).
                            val lastSize = localData.size
                            collectionBean.rows?.let {
                                localData.addAll(it)
                            }

                            loadDataLiveData.postValue(RecycleViewLoadDataBean(lastSize, localData))
                        }
                    } else if (isFirst) {
                        localData.clear()
                        collectionLiveData.postValue(localData)
                    }
                    // An empty load-more page undoes the increment, so the next load-more asks for
                    // the same page again.
                    if ((collectionBean?.rows == null || (collectionBean.rows?.isEmpty()
                            == true)) && !isFirst
                    ) {
                        page--
                    }
                    if (isFirst) {
                        refreshAndMoreMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        refreshAndMoreMap[RefreshAndMore.STATE_MORE.name] = true
                    }
                    // For example, pages 3 and page 3 gives true; a null bean compares 0 <= 0 and
                    // also gives true.
                    noMoreDataMutableLiveData.postValue((collectionBean?.pages ?: 0) <= (collectionBean?.page ?: 0))
                }
                is ResState.Error -> {
                    toastStr.postValue(res.exception.msg)
                    // On a server error during load-more, the increment made by onLoadMore is
                    // undone.
                    if (!isFirst) {
                        page--
                        refreshAndMoreMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        refreshAndMoreMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, error = {
            if (!isFirst) {
                page--
                refreshAndMoreMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                refreshAndMoreMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, complete = {
            refreshAndMoreLiveData.postValue(refreshAndMoreMap)
            isLoad = false
        }, loading = isLoad)
    }

    /**
     * 刷新列表
     */
    fun onRefresh() {
        isFirst = true
        page = 1
        getList()
    }

    /**
     * 加载更多
     */
    fun onLoadMore() {
        isFirst = false
        // Incremented before the request; getList decrements it if the page fails or comes back
        // empty.
        page++
        getList()
    }

    /**
     * 打开剧情详情页、专题详情页
     */
    fun openActivity(context: CollectionActivity, position: Int) {
        // position must be inside localData. A targetType other than 1 or 2 opens nothing, yet the
        // position is still recorded.
        val collectionData = localData[position]
        openSelectPosition = position
        when (collectionData.targetType) {
            //剧情
            1 -> {
                VideoFeatureActivity.open(context, collectionData.targetId)
            }
            //专题
            2 -> {
                CharacterTopicActivity.open(context, collectionData.targetId)
            }
        }
    }

    /**
     * 删除收藏
     */
    fun deleteCollection() {
        val idList = mutableListOf<Long>()
        localData.map {
            if (it.selectState) {
                // Throws if a selected item has a null id.
                idList.add(it.id!!)
            }
        }
        val bodyEntity = CollectionDeleteBody(idList)
        launch(block = {
            when (val res = collectionRepository.deleteCollectionList(bodyEntity)) {
                is ResState.Success -> {
                    // After deletion, the delete and select-all flags both return to false.
                    deleteStataLiveData.postValue(false)
                    selectStateLiveData.postValue(false)

                    //删除本地数据
                    val deleteIndex = mutableListOf<Int>()
                    // Because the outer loop walks indices upward, deleteIndex comes out in
                    // ascending order.
                    for (index in 0 until localData.size) {
                        idList.map {
                            LogUtils.e("localData.size===${localData.size} i===$index")
                            if (it == localData[index]?.id) {
                                deleteIndex.add(index)
                            }
                        }
                    }

                    // Removing from the highest index down keeps the lower indices valid. For
                    // example, [1, 3] removes 3 first, then 1.
                    for (index in deleteIndex.size - 1 downTo 0) {
                        localData.removeAt(deleteIndex[index])
                    }
                    collectionLiveData.postValue(localData)
                    // Leaves edit mode once nothing remains to edit.
                    if (localData.size == 0) {
                        editLiveData.postValue(false)
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(res.exception.msg)
                }
            }
        }, error = {
        }, complete = {
        }
        )
    }

    /**
     * 移除已打开详情的条目
     */
    fun deleteItem() {
        LogUtils.e("deleteItem====${openSelectPosition}")
        // -1 means no detail is open. The reset below stops a second call from removing another
        // row.
        if (openSelectPosition >= 0) {
            deleteItemTemp = localData.removeAt(openSelectPosition)
            collectionLiveData.value = localData
            openSelectPosition = -1
        }
    }

    /**
     * 切换编辑状态
     */
    fun edit() {
        // Edit mode cannot be toggled on while the list is empty.
        if (localData.isNotEmpty()) {
            editLiveData.value = !editLiveData.value!!
        }
    }

    /**
     * Republishes the list and sets the select-all flag only if every item is selected; an empty
     * list yields true.
     */
    fun changeState() {
        collectionLiveData.value = localData
        var hasSelect = true
        localData.map {
            if (!it.selectState) {
                hasSelect = false
            }
        }
        selectStateLiveData.value = hasSelect
    }

    fun cancelEdit() {
        // Clears every selection, then republishes.
        localData.map {
            it.selectState = false
        }
        collectionLiveData.value = localData
    }

    /**
     * 全选/取消全选
     */
    fun selectItem() {
        var hasSelect = true
        localData.map {
            if (!it.selectState) {
                hasSelect = false
            }
        }
        // When all items are already selected, the toggle turns them all off; otherwise every item
        // becomes selected.
        if (hasSelect) {
            localData.map {
                it.selectState = !it.selectState
            }
            selectStateLiveData.value = false
        } else {
            localData.map {
                it.selectState = true
            }
            selectStateLiveData.value = true
        }
        collectionLiveData.value = localData

    }

    /**
     * 每个item状态改变
     */
    fun deleteState() {
        // Turns delete on if any item is selected.
        var hasSelect = false
        localData.map {
            if (it.selectState) {
                hasSelect = true
            }
        }
        deleteStataLiveData.value = hasSelect
    }

    fun addItem() {
        if (deleteItemTemp != null) {
            // The restored row is appended at the end, not at its former position.
            localData.add(deleteItemTemp!!)
            collectionLiveData.value = localData
            deleteItemTemp = null
        }
    }
}
