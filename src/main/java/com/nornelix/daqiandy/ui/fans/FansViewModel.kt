/*
 * Loads paged lists of followed users or fans into one shared list and lets the user follow or
 * unfollow entries from it. onRefresh and onLoadMore set isFirst and page, and type then chooses
 * the fans or the following path. userType chooses between the current user's endpoints and
 * another user's endpoints, and for another user the login state chooses between two repository
 * calls. Every loader writes into fansList. A first page replaces the list and is posted through
 * fans, while later pages are appended and posted through loadDataLiveData. Each load ends by
 * posting a one-entry state map to refreshAndMoreLiveData, and setAttentionType decides whether a
 * tap is sent back through attentionInfo or toggled at once by setAttention.
 */
package com.nornelix.daqiandy.ui.fans

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.FansBean
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.PersonalFansBody
import com.nornelix.daqiandy.requestBody.UserFansBody
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.personal.PersonalHomePageRepository

class FansViewModel : BaseViewModel() {
    /**
     * Both repositories are created lazily, on the first call that needs them.
     */
    private val fansRepository by lazy { FansRepository() }
    private val personalHomeRepository by lazy { PersonalHomePageRepository() }

    /**
     * Every post sends the same mutable fansList instance, so observers hold one list object that
     * later loads and follow toggles keep changing in place.
     */
    var fans = MediatorLiveData<List<FansBean>>()
    /**
     * Backing list shared by all loaders and by setAttention; the position passed to setAttention
     * and setAttentionType indexes into this list.
     */
    var fansList = mutableListOf<FansBean>()

    /**
     * Carries a list position back to the screen instead of toggling it here, in the cases chosen
     * by setAttentionType.
     */
    var attentionInfo = MediatorLiveData<Int>()

    var type = 0 // 0-关注 1-粉丝
    var userType = 0 // 0-其他用户 1-个人
    /**
     * Read only by the other-user loaders, as the uid request field or PersonalFansBody argument;
     * it stays empty unless the caller assigns it.
     */
    var uid = ""

    var refreshAndMoreLiveData =
        MutableLiveData<HashMap<String, Boolean>>() // key: RefreshAndMore 状态名, value: true-成功 false-失败
    /**
     * Used for appended pages and holds the size before the append plus the whole list. For
     * example, 20 rows followed by a page of 10 posts 20, so the new rows start at index 20.
     */
    var loadDataLiveData = MutableLiveData<RecycleViewLoadDataBean<List<FansBean>>>()

    //分页相关
    var page = 1
    /**
     * true means refresh (replace the list) and false means load more (append); onRefresh and
     * onLoadMore set it before each load, and the async callbacks read it later.
     */
    var isFirst = true

    // 个人 -获取关注列表
    fun getUserAttentionList() {
        // The body captures page now, so a page change made after this call does not alter this
        // request.
        val personalFansBody = UserFansBody(page)
        // Only one key is ever set: STATE_REFRESH when isFirst, otherwise STATE_MORE, with true
        // for success and false for failure.
        val stateMap = hashMapOf<String, Boolean>()

        launch({
            when (val resState = fansRepository.getUserAttentionList(personalFansBody)) {
                is ResState.Success -> {
                    val useFansBean = resState.data
                    // If data or rows is null, the list and LiveData are left untouched, but the
                    // page rollback below still runs on load more.
                    useFansBean?.rows?.let {
                        if (it.isNotEmpty()) {
                            if (isFirst) {
                                fansList.clear()
                                fansList.addAll(it)
                                fans.postValue(fansList)
                            } else {
                                // The size is taken before addAll, so it marks where the new rows
                                // begin.
                                val oldDataSize = fansList.size
                                fansList.addAll(it)
                                loadDataLiveData.postValue(
                                    RecycleViewLoadDataBean(
                                        oldDataSize,
                                        fansList
                                    )
                                )
                            }
                        } else if (isFirst) {
                            // A refresh that returns no rows clears the list and posts it, so
                            // stale rows from an earlier load are dropped.
                            fansList.clear()
                            fans.postValue(fansList)
                        }
                    }
                    // A load more that returns no rows undoes the page++ from onLoadMore. For
                    // example, if page 3 is empty, page drops back to 2 and the next onLoadMore
                    // asks for page 3 again.
                    if (useFansBean?.rows.isNullOrEmpty() && !isFirst) {
                        page--
                    }
                    if (isFirst) {
                        // Success is reported as true even when the page held no rows.
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        stateMap[RefreshAndMore.STATE_MORE.name] = true
                    }

                }
                is ResState.Error -> {
                    // A ResState.Error shows its message, then rolls back page on load more; a
                    // refresh leaves page at 1.
                    toastStr.postValue(resState.exception.msg)
                    if (!isFirst) {
                        page--
                        stateMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, { e ->

            if (!isFirst) {
                page--
                stateMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                stateMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            // The last lambda given to launch posts the stateMap filled by whichever branch ran
            // above.
            refreshAndMoreLiveData.postValue(stateMap)
        })
    }

    // 个人 -获取粉丝列表
    fun getUserFansList() {
        // Same flow as getUserAttentionList, but it calls the repository's fans endpoint.
        val personalFansBody = UserFansBody(page)
        val stateMap = hashMapOf<String, Boolean>()

        launch({
            when (val resState = fansRepository.getUserFansList(personalFansBody)) {
                is ResState.Success -> {
                    val useFansBean = resState.data
                    useFansBean?.rows?.let {
                        if (it.isNotEmpty()) {
                            if (isFirst) {
                                fansList.clear()
                                fansList.addAll(it)
                                fans.postValue(fansList)
                            } else {
                                val oldDataSize = fansList.size
                                fansList.addAll(it)
                                loadDataLiveData.postValue(
                                    RecycleViewLoadDataBean(
                                        oldDataSize,
                                        fansList
                                    )
                                )
                            }
                        } else if (isFirst) {
                            fansList.clear()
                            fans.postValue(fansList)
                        }
                    }
                    if (useFansBean?.rows.isNullOrEmpty() && !isFirst) {
                        page--
                    }
                    if (isFirst) {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        stateMap[RefreshAndMore.STATE_MORE.name] = true
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg)
                    if (!isFirst) {
                        page--
                        stateMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }

                }
            }
        }, { e ->
            if (!isFirst) {
                page--
                stateMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                stateMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            refreshAndMoreLiveData.postValue(stateMap)
        })
    }

    // 跳转到个人主页
    fun goPersonalHome(fansBean: FansBean, context: FansActivity) {
        // A null uid makes the tap do nothing; otherwise the uid string is converted with toLong
        // before opening the page.
        fansBean.uid?.let {
            PersonalHomePageActivity.open(context, 0, it.toLong())
        }
    }

    // 上拉加载更多
    fun onLoadMore() {
        // isFirst is cleared and page advanced before the request; each loader rolls page back on
        // failure or on an empty page.
        isFirst = false
        page++
        if (type == 1) {
            getFansList()
        } else {
            getAttentionList()
        }
    }

    // 下拉刷新
    fun onRefresh() {
        // Resets paging so the next load replaces fansList from page 1.
        isFirst = true
        page = 1
        if (type == 1) {
            getFansList()
        } else {
            getAttentionList()
        }
    }

    // 点击关注按钮
    fun setAttention(position: Int) {
        // The old flag and uid are read before the request. A flag of 1 sends 0, and any other
        // value sends 1.
        val oldAttentions = fansList[position].isAttentions
        val oldUid = fansList[position].uid
        oldUid?.let {
            val attentionBody =
                if (oldAttentions == 1) {
                    PersonalAttentionBody(it, 0)
                } else {
                    PersonalAttentionBody(it, 1)
                }
            launch({
                when (val resState = personalHomeRepository.setPersonalAttention(attentionBody)) {
                    is ResState.Success -> {

                        // On the fans list, success flips the row's flag in place and reposts
                        // fans.
                        if (type == 1) {
                            if (oldAttentions == 1) {
                                fansList[position].isAttentions = 0
                            } else {
                                fansList[position].isAttentions = 1
                            }
                            fans.postValue(fansList)
                        } else {
                            // On the current user's own following list, success removes the row,
                            // so the positions of later rows shift down by one.
                            if (userType == 1) {
                                fansList.removeAt(position)
                                fans.postValue(fansList)
                            } else {
                                // On another user's following list, the row's flag is flipped in
                                // place, as on the fans list.
                                if (oldAttentions == 1) {
                                    fansList[position].isAttentions = 0
                                } else {
                                    fansList[position].isAttentions = 1
                                }
                                fans.postValue(fansList)
                            }
                        }
                    }
                    is ResState.Error -> {
                        // A ResState.Error only shows a toast; fansList is unchanged, and the
                        // thrown-failure lambda is empty.
                        toastStr.postValue(resState.exception.msg)
                    }
                }
            }, { e ->
            }, {})
        }
    }

    fun setAttentionType(position: Int, fansActivity: FansActivity) {
        // A user who is not logged in is sent to one-key login and nothing is toggled.
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(fansActivity)
        } else {
            // 取消关注
            if (type == 1) {
                // On the fans list, rows already followed go out through attentionInfo and others
                // are followed at once.
                if (fansList[position].isAttentions == 1) {
                    attentionInfo.postValue(position)
                } else {
                    setAttention(position)
                }
            } else {
                // 个人-关注的列表
                if (userType == 1) {
                    // Every row of the user's own following list goes through attentionInfo; rows
                    // of another user's list are toggled at once.
                    attentionInfo.postValue(position)
                } else {
                    setAttention(position)
                }
            }
        }
    }

    private fun getOtherAttentionList() {
        // This local map is named page and hides the field, so the field is read as this.page.
        // With page 2 the map is page=2, size=10, uid=uid, and the size is fixed at 10.
        val page: HashMap<String, String> = HashMap()
        page["page"] = this.page.toString()
        page["size"] = "10"
        page["uid"] = uid
        val stateMap = hashMapOf<String, Boolean>()

        launch({
            when (val resState = fansRepository.getOtherAttentionList(page)) {
                is ResState.Success -> {
                    val useFansBean = resState.data
                    useFansBean?.rows?.let {
                        if (it.isNotEmpty()) {
                            if (isFirst) {
                                fansList.clear()
                                fansList.addAll(it)
                                fans.postValue(fansList)
                            } else {
                                val oldDataSize = fansList.size
                                fansList.addAll(it)
                                loadDataLiveData.postValue(
                                    RecycleViewLoadDataBean(
                                        oldDataSize,
                                        fansList
                                    )
                                )
                            }
                        } else if (isFirst) {
                            fansList.clear()
                            fans.postValue(fansList)
                        }
                    }
                    if (useFansBean?.rows.isNullOrEmpty() && !isFirst) {
                        // this.page is the field; the local map shadows the bare name.
                        this.page--

                    }
                    if (isFirst) {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        stateMap[RefreshAndMore.STATE_MORE.name] = true
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg)
                    if (!isFirst) {
                        this.page--
                        stateMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, { e ->
            if (!isFirst) {
                this.page--
                stateMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                stateMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            refreshAndMoreLiveData.postValue(stateMap)
        })
    }

    private fun getOtherLoginAttentionList() {
        // The logged-in variant sends uid and page in a PersonalFansBody instead of a string map.
        val personalFansBody = PersonalFansBody(uid, page)
        val stateMap = hashMapOf<String, Boolean>()

        launch({
            when (val resState = fansRepository.getOtherLoginAttentionList(personalFansBody)) {
                is ResState.Success -> {
                    val useFansBean = resState.data
                    useFansBean?.rows?.let {
                        if (it.isNotEmpty()) {
                            if (isFirst) {
                                fansList.clear()
                                fansList.addAll(it)
                                fans.postValue(fansList)
                            } else {
                                val oldDataSize = fansList.size
                                fansList.addAll(it)
                                loadDataLiveData.postValue(
                                    RecycleViewLoadDataBean(
                                        oldDataSize,
                                        fansList
                                    )
                                )
                            }
                        } else if (isFirst) {
                            fansList.clear()
                            fans.postValue(fansList)
                        }
                    }
                    if (useFansBean?.rows.isNullOrEmpty() && !isFirst) {
                        page--
                    }
                    if (isFirst) {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        stateMap[RefreshAndMore.STATE_MORE.name] = true
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg)
                    if (!isFirst) {
                        page--
                        stateMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, { e ->
            if (!isFirst) {
                page--
                stateMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                stateMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            refreshAndMoreLiveData.postValue(stateMap)
        })
    }

    private fun getOtherFansList() {
        // Same map shape and shadowing as getOtherAttentionList, but sent to the fans endpoint for
        // the user who is not logged in.
        val page: HashMap<String, String> = HashMap()
        page["page"] = this.page.toString()
        page["size"] = "10"
        page["uid"] = uid
        val stateMap = hashMapOf<String, Boolean>()

        launch({
            when (val resState = fansRepository.getOtherFansList(page)) {
                is ResState.Success -> {
                    val useFansBean = resState.data
                    useFansBean?.rows?.let {
                        if (it.isNotEmpty()) {
                            if (isFirst) {
                                fansList.clear()
                                fansList.addAll(it)
                                fans.postValue(fansList)
                            } else {
                                val oldDataSize = fansList.size
                                fansList.addAll(it)
                                loadDataLiveData.postValue(
                                    RecycleViewLoadDataBean(
                                        oldDataSize,
                                        fansList
                                    )
                                )
                            }
                        } else if (isFirst) {
                            fansList.clear()
                            fans.postValue(fansList)
                        }
                    }
                    if (useFansBean?.rows.isNullOrEmpty() && !isFirst) {
                        this.page--

                    }
                    if (isFirst) {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        stateMap[RefreshAndMore.STATE_MORE.name] = true
                    }

                }
                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg)
                    if (!isFirst) {
                        this.page--
                        stateMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, { e ->
            if (!isFirst) {
                this.page--
                stateMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                stateMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            refreshAndMoreLiveData.postValue(stateMap)
        })
    }

    private fun getOtherLoginFansList() {
        // The state map is posted to refreshAndMoreLiveData once the load ends.
        val personalFansBody = PersonalFansBody(uid, page)
        val stateMap = hashMapOf<String, Boolean>()

        launch({
            when (val resState = fansRepository.getOtherLoginFansList(personalFansBody)) {
                is ResState.Success -> {
                    val useFansBean = resState.data
                    useFansBean?.rows?.let {
                        if (it.isNotEmpty()) {
                            if (isFirst) {
                                fansList.clear()
                            }
                            // Unlike the other loaders, this one appends and reposts fans on both
                            // refresh and load more, and it never posts loadDataLiveData, so
                            // observers get the whole list after each page.
                            fansList.addAll(it)
                            fans.postValue(fansList)
                        } else if (isFirst) {
                            fansList.clear()
                            fans.postValue(fansList)
                        }
                    }
                    // The empty-page rollback works as in the other loaders, so a repeated load
                    // more asks for the same page again.
                    if (useFansBean?.rows.isNullOrEmpty() && !isFirst) {
                        page--
                    }
                    if (isFirst) {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        stateMap[RefreshAndMore.STATE_MORE.name] = true
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg)
                    if (!isFirst) {
                        page--
                        stateMap[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, { e ->
            if (!isFirst) {
                // A thrown failure rolls page back the same way as a ResState.Error.
                page--
                stateMap[RefreshAndMore.STATE_MORE.name] = false
            } else {
                stateMap[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            refreshAndMoreLiveData.postValue(stateMap)
        })
    }

    private fun getOtherAttention() {
        // The login state picks the logged-in following endpoint or the map-based one.
        if (isLogin()) {
            getOtherLoginAttentionList()
        } else {
            getOtherAttentionList()
        }
    }

    private fun getOtherFans() {
        // The login state picks the logged-in fans endpoint or the map-based one.
        if (isLogin()) {
            getOtherLoginFansList()
        } else {
            getOtherFansList()
        }
    }

    fun getAttentionList() {
        // Public entry for the following list. userType 1 uses the current user's endpoint, and
        // any other value uses the uid-based path.
        if (userType == 1) {
            getUserAttentionList()
        } else {
            getOtherAttention()
        }
    }

    fun getFansList() {
        // Public entry for the fans list, chosen by userType the same way as getAttentionList.
        if (userType == 1) {
            getUserFansList()
        } else {
            getOtherFans()
        }
    }
}
