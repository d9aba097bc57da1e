/*
 * Backs a paged, editable film-library list. localData is the one in-memory list that the methods
 * change and then republish through filmLibraryLiveData, while the other LiveData fields carry
 * edit mode, select-all, delete-button and paging state. onRefresh and onLoadMore set page and
 * isFirst before calling getFilmLibrary, which uses isFirst to decide whether to replace the list
 * or append to it. deleteFilmLibrary sends the selected record ids to the repository, then removes
 * those rows on the main thread and broadcasts their movie ids. openActivty records the tapped
 * position so deleteItem can later drop that row and keep it for addItem.
 */
package com.nornelix.daqiandy.ui.filmlibrary

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.AddLibraryBean
import com.nornelix.daqiandy.bean.FilmLibrary
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.LibraryBody
import com.nornelix.daqiandy.requestBody.LibraryDeleteBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity

class FilmLibraryViewModel : BaseViewModel() {

    // 本地数据
    var localData: MutableList<FilmLibrary> = mutableListOf()

    // 上一个删除的对象 用于重新添加
    var deleteItemTemp: FilmLibrary? = null

    private val filmLibraryRepository by lazy { FilmLibraryRepository() }

    // 编辑状态变化
    var editLiveData = MutableLiveData(false)

    // 本地数据列表 包含数据有数据的选中状态
    var filmLibraryLiveData = MutableLiveData<List<FilmLibrary>>()

    // 删除按钮状态
    var deleteStataLiveData = MutableLiveData(false)

    // 全部选中状态
    var selectStateLiveData = MutableLiveData(false)

    // 加载更多完成
    var loadDataLiveData = MutableLiveData<RecycleViewLoadDataBean<List<FilmLibrary>>>()

    var deleteLiveData = MutableLiveData<Int>()

    // 点击条目的位置
    var openSelectPosition = -1

    /**
     * One-based page requested by getFilmLibrary; it is stepped back when a load-more returns
     * nothing or fails, so the next load-more asks for the same page again.
     */
    var page = 1

    var isFirst = true

    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()

    /**
     * Passed as the last argument to launch and cleared in its final block, so it is true only for
     * the first request.
     */
    var isLoad = true

    // 没有更多数据
    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    /**
     * Needs openSelectPosition from openActivty; resetting it to -1 makes a second call do
     * nothing.
     */
    fun deleteItem() {
        if (openSelectPosition >= 0) {
            deleteItemTemp = localData[openSelectPosition]
            localData.removeAt(openSelectPosition)
            filmLibraryLiveData.value = localData
            openSelectPosition = -1
        }
    }

    /**
     * The restored item is appended at the end, not at its old position.
     */
    fun addItem() {
        deleteItemTemp?.let {
            localData.add(it)
            filmLibraryLiveData.value = localData
            deleteItemTemp = null
        }
    }


    fun cancelEdit() {
        localData.forEach {
            it.selectState = false
        }
        filmLibraryLiveData.value = localData
        selectStateLiveData.value = false
    }

    fun changeState() {
        filmLibraryLiveData.value = localData
        // all() is true on an empty list, so select-all reports true when there are no items.
        selectStateLiveData.value = localData.all { it.selectState }
    }

    fun deleteFilmLibrary() {
        val deleteList: MutableList<Long> = mutableListOf()
        val deleteMovieList: MutableList<Long> = mutableListOf()
        // Record ids go to the server request, while movie ids go to the broadcast after success.
        localData.forEach {
            if (it.selectState) {
                deleteList.add(it.id!!)
                deleteMovieList.add(it.movieId!!)
            }
        }
        val body = LibraryDeleteBody(deleteList, AppUtils.getPackageName(DqApplication.instance))
        launch(
            {
                when (val state = filmLibraryRepository.deleteFilmLibrary(body)) {
                    is ResState.Success -> {
                        deleteStataLiveData.postValue(false)
                        selectStateLiveData.postValue(false)
                        // The removal is posted to the main looper so localData is changed on the
                        // same thread that uses setValue elsewhere.
                        Handler(Looper.getMainLooper()).post {
                        var deleteIndex = mutableListOf<Int>()
                        var size = localData.size
                        if (size > 0) {
                            // Builds indices in ascending order, e.g. rows with ids 7, 8, 9 and
                            // deleteList [7, 9] give deleteIndex [0, 2].
                            for (i in 0 until size) {
                                deleteList.forEach {
                                    LogUtils.e("localData.size===${localData.size} i===$i")
                                    if (it == localData[i].id) {
                                        deleteIndex.add(i)
                                    }
                                }
                            }
                        }
                        // 从后往前删除 避免下标错位
                        var index = deleteIndex.size
                        if (index - 1 >= 0) {
                            // Removing [0, 2] as 2 then 0 keeps index 0 valid; removing 0 first
                            // would shift row 2 to index 1.
                            for (i in index - 1 downTo 0) {
                                localData.removeAt(deleteIndex[i])
                            }
                        }
                        filmLibraryLiveData.postValue(localData)
                        if (localData.size == 0) {
                            editLiveData.postValue(false)
                        }
                        }
                        // This broadcast is sent right away and does not wait for the posted
                        // removal to run.
                        LiveDataBus.get().with("home_delete_lib_state", AddLibraryBean::class.java)
                            .postValue(AddLibraryBean(addLibrary = false, ids = deleteMovieList))
                    }
                    is ResState.Error -> {
                        toastStr.postValue(state.exception.msg)
                    }
                }
            },
            {},
            {}
        )
    }

    fun deleteState() {
        deleteStataLiveData.value = localData.any { it.selectState }
    }

    fun edit() {
        if (localData.isNotEmpty()) {
            // Edit mode toggles only when there are items to edit.
            editLiveData.value = editLiveData.value!!.not()
        }
    }

    fun getFilmLibrary() {
        val body = LibraryBody(page, 15)
        val stateMap: HashMap<String, Boolean> = HashMap()
        launch(
            {
                when (val state = filmLibraryRepository.getFilmLibrary(body)) {
                    is ResState.Success -> {
                        val data = state.data?.rows
                        if (!data.isNullOrEmpty()) {
                            if (isFirst) {
                                localData.clear()
                                localData.addAll(data)
                                filmLibraryLiveData.postValue(localData)
                            } else {
                                // Index where the new rows begin, e.g. 15 rows already loaded plus
                                // 15 new gives start 15 for the adapter.
                                val start = localData.size
                                localData.addAll(data)
                                loadDataLiveData.postValue(
                                    RecycleViewLoadDataBean(start, localData)
                                )
                            }
                        } else {
                            // An empty load-more steps the page back, while an empty refresh
                            // clears the list so the screen shows no rows.
                            if (!isFirst) page-- else {
                                localData.clear()
                                filmLibraryLiveData.postValue(localData)
                            }
                        }
                        if (isFirst) {
                            stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                        } else {
                            stateMap[RefreshAndMore.STATE_MORE.name] = true
                        }
                        val pages = state.data?.pages ?: 0
                        val currentPage = state.data?.page ?: 0
                        // No more data when the current page has reached the page count, e.g.
                        // pages 3 and page 3 gives true; missing data gives 0 <= 0, so true.
                        noMoreDataMutableLiveData.postValue(pages <= currentPage)
                    }
                    is ResState.Error -> {
                        toastStr.postValue(state.exception.msg)
                        if (!isFirst) {
                            page--
                            stateMap[RefreshAndMore.STATE_MORE.name] = false
                        } else {
                            stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                        }
                    }
                }
            },
            {
                // Second block passed to launch repeats the Error branch: it rolls back page on
                // load-more and marks the matching action as failed.
                if (!isFirst) {
                    page--
                    stateMap[RefreshAndMore.STATE_MORE.name] = false
                } else {
                    stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                }
            },
            {
                // The map holds one key, refresh or more, whose value tells the screen whether
                // that action succeeded.
                refreshAndMoreLiveData.postValue(stateMap)
                isLoad = false
            },
            isLoad
        )
    }

    fun onLoadMore() {
        isFirst = false
        page++
        getFilmLibrary()
    }

    fun onRefresh() {
        isFirst = true
        page = 1
        getFilmLibrary()
    }

    fun openActivty(context: FilmLibraryActivity, position: Int) {
        openSelectPosition = position
        val filmLibrary = localData[position]
        FilmDetailActivity.open(context, filmLibrary.movieId)
    }

    fun selectItem() {
        // If every item is already selected, flipping each one clears them all; otherwise every
        // item becomes selected.
        var old = localData.all {
            it.selectState
        }
        if (old) {
            localData.forEach {
                it.selectState = it.selectState.not()
            }
            selectStateLiveData.value = false
        } else {
            localData.forEach {
                it.selectState = true
            }
            selectStateLiveData.value = true
        }
        filmLibraryLiveData.value = localData
    }
}
