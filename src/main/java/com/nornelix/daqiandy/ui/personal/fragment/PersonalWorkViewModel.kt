/*
 * Loads the short-video list for a personal page and hands it to the UI through LiveData. initData
 * picks one of three fetch paths from the login state and from whether uid is the logged-in user's
 * own id. On an own profile it first asks for drafts, puts one draft entry at the head of
 * videoList, then chains to the paged video fetch. Every fetch appends to the shared videoList and
 * uses isFirst and page to pick the first-page or load-more stream, and to undo the page bump when
 * a load-more gets nothing back. onRefresh and onLoadMore reuse the path chosen in initData, so
 * initData has to run first.
 */
package com.nornelix.daqiandy.ui.personal.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.bean.MultiplePersonalWorkItem
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.ShortVideoOtherUserListBody
import com.nornelix.daqiandy.requestBody.ShortVideoUserListBody
import com.nornelix.daqiandy.ui.shortvideodetail.ShortVideoDetailActivity
import com.nornelix.daqiandy.ui.shortvideodraft.ShortVideoDraftActivity
import com.nornelix.base.user.UserManager

class PersonalWorkViewModel : BaseViewModel() {

    private val personalWorkRepository by lazy { PersonalWorkRepository() }
    /**
     * Shared store for all fetch paths: item type 0 is the single draft entry and type 1 is a
     * video. Both list events post this same instance, not a copy.
     */
    var videoList: MutableList<MultiplePersonalWorkItem> = ArrayList()
    var videoListLiveData = SingleLiveEvent<List<MultiplePersonalWorkItem>>()

    /**
     * Starts true and only initData changes it. When the user is not logged in it stays true, so
     * isOtherLiveData reports true.
     */
    private var isOther = true
    var uid = 0L
    var isOtherLiveData = MutableLiveData<Boolean>()
    var type = 1
    /**
     * 1-based page of the last request. Load-more bumps it before the call, and each fetch undoes
     * the bump when the page comes back empty or fails, so the next load-more asks for the same
     * page again.
     */
    var page = 1
    var size = 15
    /**
     * Picks the result stream and the map key: true posts to videoListLiveData under
     * STATE_REFRESH, false posts to loadDataLiveData under STATE_MORE.
     */
    var isFirst = true
    /**
     * Holds one entry per fetch, keyed by a RefreshAndMore name: true on success, false on error.
     */
    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()
    var loadDataLiveData = SingleLiveEvent<List<MultiplePersonalWorkItem>>()
    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()
    /**
     * Index in videoList of the last opened video, -1 until one is opened. deleteItem relies on
     * it.
     */
    var clickPosition = -1
    var deletePositionLiveData = SingleLiveEvent<Int>()

    fun initData() {
        if (isLogin()) {
            // 是否是登录用户自己
            isOther = UserManager.getUser().uid != uid
            if (isOther) {
                getShortVideoLoginOtherUserList()
            } else {
                // Own profile: drafts come first, and that call then chains to
                // getShortVideoUserList.
                getShortVideoUserDraftList()
            }
        } else {
            // Not logged in: isOther keeps its true default, so later refresh and load-more calls
            // also use this endpoint.
            getShortVideoOtherUserList()
        }
        isOtherLiveData.postValue(isOther)
    }

    // 登录状态 查看他人视频
    fun getShortVideoLoginOtherUserList() {
        // Filled by the branches below and posted by the third block passed to launch.
        val map = HashMap<String, Boolean>()
        launch(
            {
                val requestBody = ShortVideoOtherUserListBody(uid, page, size)
                when (val resState = personalWorkRepository.getShortVideoLoginOtherUserList(requestBody)) {
                    is ResState.Success -> {
                        val data = resState.data
                        // Rows are wrapped as type 1 items and appended. On the first page the
                        // whole list goes to videoListLiveData, on later pages to
                        // loadDataLiveData.
                        if (data?.rows != null && data.rows!!.isNotEmpty()) {
                            if (isFirst) {
                                data.rows!!.forEach {
                                    videoList.add(MultiplePersonalWorkItem(1, it))
                                }
                                videoListLiveData.postValue(videoList)
                            } else {
                                data.rows!!.forEach {
                                    videoList.add(MultiplePersonalWorkItem(1, it))
                                }
                                loadDataLiveData.postValue(videoList)
                            }
                        }
                        // An empty page during load-more undoes onLoadMore's increment. An empty
                        // first page still posts videoList, so the UI gets whatever the list
                        // holds, possibly nothing.
                        if (data?.rows == null || data.rows!!.isEmpty()) {
                            if (!isFirst) {
                                page -= 1
                            } else {
                                videoListLiveData.postValue(videoList)
                            }
                        }
                        if (isFirst) {
                            map[RefreshAndMore.STATE_REFRESH.name] = true
                        } else {
                            map[RefreshAndMore.STATE_MORE.name] = true
                        }
                        // There are no more pages when the total page count is at most the
                        // returned page. For example, pages 3 with page 3 gives true, and pages 3
                        // with page 2 gives false. Missing data compares 0 with 0 and gives true.
                        if ((data?.pages ?: 0) <= (data?.page ?: 0)) {
                            noMoreDataMutableLiveData.postValue(true)
                        } else {
                            noMoreDataMutableLiveData.postValue(false)
                        }
                    }
                    is ResState.Error -> {
                        // Errors roll back page only for load-more and mark the matching map key
                        // false.
                        toastStr.postValue(resState.exception.msg)
                        if (!isFirst) {
                            page -= 1
                            map[RefreshAndMore.STATE_MORE.name] = false
                        } else {
                            map[RefreshAndMore.STATE_REFRESH.name] = false
                        }
                    }
                }
            },
            {
                // Same rollback as the Error branch, run by the second block passed to launch.
                if (!isFirst) {
                    page -= 1
                    map[RefreshAndMore.STATE_MORE.name] = false
                } else {
                    map[RefreshAndMore.STATE_REFRESH.name] = false
                }
            },
            {
                refreshAndMoreLiveData.postValue(map)
            },
            false
        )
    }

    // 未登录状态 查看他人视频
    fun getShortVideoOtherUserList() {
        val map = HashMap<String, Boolean>()
        launch(
            {
                // Unlike the logged-in path, parameters go as a string map, so page, size and uid
                // are sent as decimal text.
                val requestBody = HashMap<String, String>()
                requestBody["page"] = page.toString()
                requestBody["size"] = size.toString()
                requestBody["uid"] = uid.toString()
                when (val resState = personalWorkRepository.getShortVideoOtherUserList(requestBody)) {
                    is ResState.Success -> {
                        val data = resState.data
                        // These same result steps appear in all three paged fetches, so a change
                        // to one has to be repeated in the others.
                        if (data?.rows != null && data.rows!!.isNotEmpty()) {
                            if (isFirst) {
                                data.rows!!.forEach {
                                    videoList.add(MultiplePersonalWorkItem(1, it))
                                }
                                videoListLiveData.postValue(videoList)
                            } else {
                                data.rows!!.forEach {
                                    videoList.add(MultiplePersonalWorkItem(1, it))
                                }
                                loadDataLiveData.postValue(videoList)
                            }
                        }
                        if (data?.rows == null || data.rows!!.isEmpty()) {
                            if (!isFirst) {
                                page -= 1
                            } else {
                                videoListLiveData.postValue(videoList)
                            }
                        }
                        if (isFirst) {
                            map[RefreshAndMore.STATE_REFRESH.name] = true
                        } else {
                            map[RefreshAndMore.STATE_MORE.name] = true
                        }
                        if ((data?.pages ?: 0) <= (data?.page ?: 0)) {
                            noMoreDataMutableLiveData.postValue(true)
                        } else {
                            noMoreDataMutableLiveData.postValue(false)
                        }
                    }
                    is ResState.Error -> {
                        toastStr.postValue(resState.exception.msg)
                        if (!isFirst) {
                            page -= 1
                            map[RefreshAndMore.STATE_MORE.name] = false
                        } else {
                            map[RefreshAndMore.STATE_REFRESH.name] = false
                        }
                    }
                }
            },
            {
                if (!isFirst) {
                    page -= 1
                    map[RefreshAndMore.STATE_MORE.name] = false
                } else {
                    map[RefreshAndMore.STATE_REFRESH.name] = false
                }
            },
            {
                refreshAndMoreLiveData.postValue(map)
            },
            false
        )
    }

    // 自己草稿的获取
    fun getShortVideoUserDraftList() {
        // The third block is empty, so refresh state is posted only by the chained
        // getShortVideoUserList. That call runs with isFirst still true, so its rows follow the
        // draft and go to videoListLiveData.
        launch(
            {
                // Requests page 1 with size 1, and 0 as the second argument where the video fetch
                // sends 1. Only the first row and the total are kept.
                val requestBody = ShortVideoUserListBody(null, 0, 1, 1)
                when (val resState = personalWorkRepository.getShortVideoUserList(requestBody)) {
                    is ResState.Success -> {
                        // Cleared here because initData does not clear the list, so any draft
                        // entry lands at index 0 before the videos are appended.
                        videoList.clear()
                        val data = resState.data
                        if (data?.rows != null && data.rows!!.isNotEmpty()) {
                            // One type 0 entry stands for all drafts: the first row plus the total
                            // count, or 0 when the server sends none.
                            videoList.add(
                                MultiplePersonalWorkItem(
                                    0,
                                    data.rows!![0],
                                    data.total ?: 0
                                )
                            )
                        }
                        // The video list is loaded after the draft request. If the draft request
                        // fails, a toast is shown and the videos are still loaded.
                        getShortVideoUserList()
                    }
                    is ResState.Error -> {
                        toastStr.postValue(resState.exception.msg)
                        getShortVideoUserList()
                    }
                }
            }, {
                // Any other outcome of the draft call also falls through to the video list.
                getShortVideoUserList()
            }, {

            }, false)
    }

    // 自己的视频获取
    fun getShortVideoUserList() {
        val map = HashMap<String, Boolean>()
        launch(
            {
                // type picks the first argument: 1 sends null, 2 sends 1, 3 sends 3, and any other
                // value sends 4. updateSelectType sets it.
                val requestBody = when (type) {
                    1 -> {
                        ShortVideoUserListBody(null, 1, page, size)
                    }
                    2 -> {
                        ShortVideoUserListBody(1, 1, page, size)
                    }
                    3 -> {
                        ShortVideoUserListBody(3, 1, page, size)
                    }
                    else -> {
                        ShortVideoUserListBody(4, 1, page, size)
                    }
                }
                when (val resState = personalWorkRepository.getShortVideoUserList(requestBody)) {
                    is ResState.Success -> {
                        val data = resState.data
                        // Rows are appended after the draft entry if the draft call added one.
                        if (data?.rows != null && data.rows!!.isNotEmpty()) {
                            if (isFirst) {
                                data.rows!!.forEach {
                                    videoList.add(MultiplePersonalWorkItem(1, it))
                                }
                                videoListLiveData.postValue(videoList)
                            } else {
                                data.rows!!.forEach {
                                    videoList.add(MultiplePersonalWorkItem(1, it))
                                }
                                loadDataLiveData.postValue(videoList)
                            }
                        }
                        if (data?.rows == null || data.rows!!.isEmpty()) {
                            if (!isFirst) {
                                page -= 1
                            } else {
                                videoListLiveData.postValue(videoList)
                            }
                        }
                        if (isFirst) {
                            map[RefreshAndMore.STATE_REFRESH.name] = true
                        } else {
                            map[RefreshAndMore.STATE_MORE.name] = true
                        }
                        if ((data?.pages ?: 0) <= (data?.page ?: 0)) {
                            noMoreDataMutableLiveData.postValue(true)
                        } else {
                            noMoreDataMutableLiveData.postValue(false)
                        }
                    }
                    is ResState.Error -> {
                        toastStr.postValue(resState.exception.msg)
                        if (!isFirst) {
                            page -= 1
                            map[RefreshAndMore.STATE_MORE.name] = false
                        } else {
                            map[RefreshAndMore.STATE_REFRESH.name] = false
                        }
                    }
                }
            },
            {
                if (!isFirst) {
                    page -= 1
                    map[RefreshAndMore.STATE_MORE.name] = false
                } else {
                    map[RefreshAndMore.STATE_REFRESH.name] = false
                }
            },
            {
                refreshAndMoreLiveData.postValue(map)
            },
            false
        )
    }

    /**
     * Marks the call as load-more and requests the next page. A logged-in owner goes straight to
     * the video list, so later pages never add a draft entry.
     */
    fun onLoadMore() {
        isFirst = false
        page += 1
        if (isLogin()) {
            if (isOther) {
                getShortVideoLoginOtherUserList()
            } else {
                getShortVideoUserList()
            }
        } else {
            getShortVideoOtherUserList()
        }
    }

    fun onRefresh() {
        isFirst = true
        page = 1
        // Cleared before fetching so the new first page does not append to the old items.
        videoList.clear()
        if (isLogin()) {
            if (isOther) {
                getShortVideoLoginOtherUserList()
            } else {
                // Only type 1 gets the draft entry. Other types start the list with videos.
                if (type == 1) {
                    getShortVideoUserDraftList()
                } else {
                    getShortVideoUserList()
                }
            }
        } else {
            getShortVideoOtherUserList()
        }
    }

    fun clickItem(bean: MultiplePersonalWorkItem, activity: FragmentActivity, position: Int) {
        when (bean.itemType) {
            0 -> {
                // 草稿点击
                ShortVideoDraftActivity.open(activity)
            }
            1 -> {
                // Remembered so that deleteItem can later remove this row.
                clickPosition = position
                // Passes position + 1, the current paging values and whether index 0 is the draft
                // entry. videoList[0] is read only after a row was clicked, so the list is not
                // empty here.
                ShortVideoDetailActivity.open(
                    activity,
                    position + 1,
                    uid,
                    type,
                    page,
                    size,
                    videoList[0].itemType == 0
                )
            }
        }
    }

    fun updateSelectType(item: BottomSelectItemBean) {
        // Changing the filter reloads from page 1 through onRefresh. For type 1 on an own profile,
        // that brings the draft entry back.
        type = item.value
        onRefresh()
    }

    fun deleteItem() {
        // -1 means no video has been opened, so nothing is removed.
        if (clickPosition >= 0) {
            videoList.removeAt(clickPosition)
            deletePositionLiveData.value = clickPosition
        }
    }
}
