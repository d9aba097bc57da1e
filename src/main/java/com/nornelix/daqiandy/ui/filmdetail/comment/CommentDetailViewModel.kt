/*
 * Backs a comment-detail screen. It loads one comment by `cid` and pages through its replies as a
 * flat list of typed list items. It also expands further replies under a single reply, saves new
 * comments or replies, and records likes. Each request runs through `launch` from `BaseViewModel`,
 * and results reach the screen only through the `MutableLiveData` fields; no method returns data.
 * `replyType`, `replyCommentBean` and `replyCommentPosition` must be set before `saveCommentType`.
 * `replyId`, `replyPage` and the `localData` id set carry expansion state between `loadItemMore`
 * calls until `refresh` resets them.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.bean.CommentDetailBody
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.FilmReplyTemp
import com.nornelix.daqiandy.bean.FilmReplyUserInfo
import com.nornelix.daqiandy.bean.MultiItemFilmCommentItem
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import kotlin.math.abs
import kotlin.random.Random
import com.nornelix.base.user.UserManager

class CommentDetailViewModel : BaseViewModel() {
    private val commentDetailRepository: CommentDetailRepository by lazy {
        CommentDetailRepository()
    }
    /**
     * `page` starts here. `loadMore` always asks for `page + 1`, so `page` has to track the last
     * page that came back successfully.
     */
    private val START_PAGE = 1
    var page = START_PAGE
    /**
     * Id of the comment this screen shows. `getData`, `refresh` and `loadMore` all read it, so it
     * has to be set before any of them runs.
     */
    var cid = 0L
    /**
     * Filled by `getData`. When `replyType` is 0, `saveCommentType` uses its id as the parent of a
     * new comment.
     */
    var commentBean: FilmCommentBean? = null

    var refreshDataLiveData: MutableLiveData<List<MultiItemFilmCommentItem>> = MutableLiveData()
    var addDataLiveData: MutableLiveData<List<MultiItemFilmCommentItem>> = MutableLiveData()
    var refreshStateLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var refreshPraiseStateLiveData: MutableLiveData<HashMap<String, Any>> = MutableLiveData()
    var saveLiveData: MutableLiveData<MultiItemFilmCommentItem?> = MutableLiveData()
    var commentBeanLiveData: MutableLiveData<FilmCommentBean?> = MutableLiveData()

    var saveItemReplyLiveData: MutableLiveData<FilmReplyTemp> = MutableLiveData()
    var replyCommentPosition = 0
    var replyType = 0   // 0：评论，其他：回复 replyCommentBean
    var iHaveSend = false  // 标记我是否发布过评论
    /**
     * The list item being answered. Its `itemType` of 1 or 2 decides whether the new reply targets
     * the top comment alone or also a specific reply under it.
     */
    var replyCommentBean: MultiItemFilmCommentItem? = null
    /**
     * Parent comment id of the reply block expanded last. The value -1 matches no id, so the first
     * `loadItemMore` after `refresh` starts at page 1.
     */
    var replyId: Long = -1
    var replyPage = 1
    var replyMoreLiveData: MutableLiveData<FilmReplyTemp> = MutableLiveData()
    /**
     * Ids of replies already on screen: each inline `lastReplyLog` and every reply the user saves.
     * `getReplyCommentList` skips these ids so an expanded block shows no duplicates.
     */
    var localData: HashSet<Long> = HashSet()
    var noMoreReplyDataLiveData: MutableLiveData<Int> = MutableLiveData()
    var keyBoardShow = false

    /**
     * Builds the flat list from one page of up to 20 rows. Each row gives a type 1 item, then a
     * type 2 item for its `lastReplyLog` if present, then a type 3 item when `replyCount` is above
     * 1, then a type 4 item. Example for page 2 with row A (last reply, replyCount 3) and row B
     * (no reply): [4, 1A, 2A, 3A, 4A, 1B, 4B]. Dropping the final item leaves [4, 1A, 2A, 3A, 4A,
     * 1B].
     */
    private fun getCommentList(cid: Long, cPage: Int) {
        launch({
            val map = HashMap<String, String>()
            map["cid"] = cid.toString()
            map["page"] = cPage.toString()
            map["size"] = "20"

            // Once the user is logged in and has posted here, the list comes from
            // `postCommentList` instead of `getCommentList`. Both calls get the same parameter
            // map.
            val result = if (isLogin() && iHaveSend) {
                commentDetailRepository.postCommentList(map)
            } else {
                commentDetailRepository.getCommentList(map)
            }

            when (result) {
                is ResState.Success -> {
                    val dataBean = result.data
                    val list = dataBean?.rows
                    // `page` is set before the rows are checked, so a successful page with no rows
                    // still moves `page` forward.
                    page = cPage
                    if (!list.isNullOrEmpty()) {
                        val dataList = mutableListOf<MultiItemFilmCommentItem>()
                        // Pages after the first start with a type 4 item. It sits between the
                        // previous page's last row and this page's first row, replacing the
                        // trailing item that the previous page dropped.
                        if (cPage != START_PAGE) {
                            dataList.add(MultiItemFilmCommentItem(4, null, null))
                        }
                        list.forEach {
                            dataList.add(MultiItemFilmCommentItem(1, it, null))
                            if (it.lastReplyLog != null) {
                                it.lastReplyLog!!.id?.let { data ->
                                    localData.add(data)
                                }
                                dataList.add(
                                    MultiItemFilmCommentItem(
                                        2,
                                        parentData = it,
                                        childData = it.lastReplyLog!!
                                    )
                                )
                                if ((it.replyCount ?: 0) > 1) {
                                    dataList.add(MultiItemFilmCommentItem(3, it))
                                }
                                dataList.add(MultiItemFilmCommentItem(4, it, null))
                            } else {
                                dataList.add(MultiItemFilmCommentItem(4, it, null))
                            }
                        }
                        // Each row adds at least a type 1 and a type 4 item, so at least two items
                        // exist here. Removing the last one leaves no type 4 item after the final
                        // row.
                        dataList.removeAt(dataList.size - 1)

                        if (cPage == START_PAGE) {
                            refreshDataLiveData.postValue(dataList)
                        } else {
                            addDataLiveData.postValue(dataList)
                        }
                    }

                    // More pages exist only while `page` is below `pages`: page 2 of 3 gives true,
                    // page 3 of 3 gives false. If either value is missing, it also gives false.
                    if (dataBean?.page != null && dataBean.pages != null) {
                        if (dataBean.page!! < dataBean.pages!!) {
                            //有下一页
                            hasMoreLiveData.postValue(true)
                        } else {
                            //无下一页
                            hasMoreLiveData.postValue(false)
                        }
                    } else {
                        //无分页信息，设置false
                        hasMoreLiveData.postValue(false)
                    }
                    // Reports a finished load even when the page had no rows.
                    refreshStateLiveData.postValue(true)
                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    refreshStateLiveData.postValue(false)
                }
            }
        }, {
            refreshStateLiveData.postValue(false)
        }, {

        })
    }

    /**
     * Fetches one page of up to 10 replies under the parent comment `cid`. It posts them as type 2
     * items tied to the list `position` the user tapped, together with whether this is the last
     * page.
     */
    private fun getReplyCommentList(
        cid: Long,
        cPage: Int,
        position: Int,
        parentData: FilmCommentBean?
    ) {
        launch({
            var dataList: MutableList<MultiItemFilmCommentItem>
            val map = HashMap<String, String>()
            map["cid"] = cid.toString()
            map["page"] = cPage.toString()
            map["size"] = "10"

            val result = if (isLogin() && iHaveSend) {
                commentDetailRepository.postCommentList(map)
            } else {
                commentDetailRepository.getCommentList(map)
            }

            when (result) {
                is ResState.Success -> {
                    val dataBean = result.data
                    val list = dataBean?.rows
                    val pages = if (dataBean?.pages != null) dataBean.pages!! else 0
                    val nowPage = if (dataBean?.page != null) dataBean.page!! else 0
                    // Missing `pages` or `page` values count as 0. With both missing, 0 <= 0 makes
                    // this the last page.
                    val isLastPage = pages <= nowPage
                    if (!list.isNullOrEmpty()) {
                        dataList = mutableListOf()
                        list.forEach {
                            // Drops replies whose id is already in `localData`, such as the inline
                            // last reply or the user's own new replies.
                            if (!localData.contains(it.id)) {
                                dataList.add(
                                    MultiItemFilmCommentItem(
                                        2,
                                        parentData,
                                        childData = it
                                    )
                                )
                            }
                        }
                        // If every returned reply was already shown, nothing is posted, and
                        // `replyPage` keeps its advanced value.
                        if (dataList.isNotEmpty()) {
                            replyMoreLiveData.postValue(
                                FilmReplyTemp(
                                    position,
                                    dataList[0],
                                    dataList,
                                    isLastPage
                                )
                            )
                        }
                    }
                    // An empty or missing row list undoes the increment made in `loadItemMore`.
                    // Example: requesting page 3 returns nothing, `replyPage` goes back to 2, and
                    // the next tap asks for page 3 again.
                    if (dataBean?.rows == null || dataBean.rows!!.isEmpty()) {
                        replyPage--
                    }
                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                }
            }
        }, {

        }, {

        })
    }

    /**
     * Posts `content` under parent `cid`. `reply` is the id of a specific reply being answered,
     * `child` is that reply's bean and supplies the reply-to user, and `parentData` becomes the
     * parent of the new list item. Blank or null content returns before any request and posts
     * nothing.
     */
    private fun saveComment(
        cid: Long,
        content: String?,
        reply: Long? = null,
        child: FilmCommentBean? = null,
        parentData: FilmCommentBean? = null
    ) {
        if (content.isNullOrBlank()) {
            return
        }
        launch({
            val saveFilmCommentBody =
                SaveFilmCommentBody(cid, content, null, null, null, reply)
            val result = commentDetailRepository.saveComment(saveFilmCommentBody)
            when (result) {
                is ResState.Success -> {
                    val data = result.data
                    if (data != null) {
                        // Recording the new id stops a later expansion of the same block from
                        // listing this reply a second time.
                        localData.add(data.toLong())
                    }

                    val user = UserManager.getUser()

                    val replyUserInfo =
                        if (child != null) FilmReplyUserInfo(
                            child.nickname,
                            child.uid,
                            child.userImg,
                            null
                        ) else null

                    // Builds the new entry locally from the current user and the current time. The
                    // screen can then insert it without reloading the list.
                    val commentBean = FilmCommentBean(
                        cid,
                        content,
                        System.currentTimeMillis(),
                        data?.toLong(),
                        null,
                        null,
                        null,
                        user?.nickname,
                        null,
                        null,
                        null,
                        user?.uid,
                        user?.userImg,
                        replyUserInfo,
                        null
                    )

                    // With `replyType` 0 the entry is a new top-level type 1 item. Otherwise it is
                    // a type 2 item placed at `replyCommentPosition`.
                    if (replyType == 0) {
                        saveLiveData.postValue(
                            MultiItemFilmCommentItem(
                                1,
                                commentBean
                            )
                        )
                    } else {
                        val commentIType = replyCommentBean?.itemType

                        if (commentIType == 1) {
                            val item = MultiItemFilmCommentItem(2, parentData, commentBean)
                            saveItemReplyLiveData.postValue(
                                FilmReplyTemp(
                                    replyCommentPosition,
                                    item
                                )
                            )
                        } else if (commentIType == 2) {
                            // When the target was a nested reply, its author from
                            // `replyCommentBean.childData` becomes the reply-to user.
                            commentBean.replyUserInfo = FilmReplyUserInfo(
                                replyCommentBean!!.childData?.nickname,
                                replyCommentBean!!.childData?.uid,
                                replyCommentBean!!.childData?.userImg,
                                null
                            )
                            val item = MultiItemFilmCommentItem(2, parentData, commentBean)
                            saveItemReplyLiveData.postValue(
                                FilmReplyTemp(
                                    replyCommentPosition,
                                    item
                                )
                            )
                        }
                    }
                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg.toString())
                    // A null value tells observers the save failed.
                    saveLiveData.postValue(null)
                }
            }
        }, {
            saveLiveData.postValue(null)
        }, {

        })
    }

    /**
     * Passes 1 to `PersonalHomePageActivity.open` only when a user is logged in and `uid` is that
     * user's own uid. Every other case passes 0.
     */
    fun clickHome(context: CommentDetailActivity, uid: Long) {
        if (!isLogin()) {
            PersonalHomePageActivity.open(context, 0, uid)
        } else {
            val user = UserManager.getUser()
            if (user != null && uid == user.uid) {
                PersonalHomePageActivity.open(context, 1, uid)
            } else {
                PersonalHomePageActivity.open(context, 0, uid)
            }
        }
    }

    /**
     * Does nothing when the item or its uid is null.
     */
    fun clickItemImg(context: CommentDetailActivity, item: FilmCommentBean?) {
        if (item?.uid != null) {
            clickHome(context, item.uid!!.toLong())
        }
    }

    fun getData() {
        launch({
            val commentDetailBody = CommentDetailBody(cid)
            val result = commentDetailRepository.getCommentDetail(commentDetailBody)
            when (result) {
                is ResState.Success -> {
                    commentBean = result.data
                    commentBeanLiveData.postValue(commentBean)
                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)
                    replyPage--
                }
            }
        }, {
            replyPage--
        }, {

        })
    }

    /**
     * Tapping the same parent again requests its next reply page, while a different parent
     * restarts at page 1. Example: tapping A twice asks for pages 1 and 2, then tapping B asks for
     * page 1. `bean.parentData` and its id must be non-null, otherwise the `!!` below throws a
     * `NullPointerException`.
     */
    fun loadItemMore(bean: MultiItemFilmCommentItem, position: Int) {
        if (replyId == bean.parentData?.id) {
            replyPage++
        } else {
            replyPage = 1
        }
        replyId = bean.parentData?.id!!
        getReplyCommentList(replyId, replyPage, position, bean.parentData)
    }

    fun loadMore() {
        getCommentList(cid, page + 1)
    }

    /**
     * Runs `callback` at once when already logged in. Otherwise it picks a random code, observes
     * the `login_success` channel for the lifetime of `context`, and starts the login with that
     * code. The callback runs only when the posted value equals this code, so other login events
     * do not trigger it.
     */
    fun oneKeyLogin(context: FragmentActivity, callback: () -> Unit) {
        if (isLogin()) {
            callback()
            return
        }
        val random: Random = Random(System.currentTimeMillis().toInt())
        val loginCode = abs(random.nextInt()) + 1
        LiveDataBus.getInstance().getChannel("login_success", Int::class.java)
            .observe(context) { t ->
                if (t == loginCode) {
                    callback()
                }
            }
        LoginModelModel.instance.oneKeyLogin(context, loginCode)
    }

    /**
     * Clearing `replyId` and `localData` makes reply expansion start over. The first page then
     * refills `localData` with the inline replies it shows.
     */
    fun refresh() {
        replyId = -1
        localData.clear()

        getCommentList(cid, START_PAGE)
    }

    /**
     * Sends status "1" to like and "0" to unlike. The posted map always holds `cid` and `result`.
     * `isPraise` is added only on success, so observers must check `result` before reading it.
     */
    fun saveCommentThumbsUpLog(cid: Long?, isPraise: Boolean) {
        if (cid == null) {
            return
        }
        val cidLong = cid.toLong()
        val map = HashMap<String, String>()
        map["cid"] = cid.toString()
        map["status"] = if (isPraise) "1" else "0"
        launch({
            when (val result = commentDetailRepository.saveCommentThumbsUpLog(map)) {
                is ResState.Success -> {
                    val resultMap = HashMap<String, Any>()
                    resultMap["cid"] = cidLong
                    resultMap["isPraise"] = isPraise
                    resultMap["result"] = true
                    refreshPraiseStateLiveData.postValue(resultMap)
                }

                is ResState.Error -> {
                    val resultMap = HashMap<String, Any>()
                    resultMap["cid"] = cidLong
                    resultMap["result"] = false
                    refreshPraiseStateLiveData.postValue(resultMap)
                }
            }
        }, {

        }, {

        }, false)
    }

    /**
     * Picks the parent id and target for a save. With `replyType` 0 it uses `commentBean.id`. With
     * item type 1 it uses the top comment's id and no reply target. With item type 2 it uses the
     * parent id plus the nested reply's id and bean. If the needed id is null, or the item type is
     * anything else, nothing is saved.
     */
    fun saveCommentType(content: String) {
        if (replyType == 0) {
            commentBean?.id?.let { id -> saveComment(id, content) }
        } else {
            val commentType = replyCommentBean?.itemType
            if (commentType == 1) {
                replyCommentBean?.parentData?.id?.let { id ->
                    saveComment(
                        id,
                        content,
                        parentData = replyCommentBean?.parentData
                    )
                }
            } else if (commentType == 2) {
                replyCommentBean?.parentData?.id?.let { id ->
                    saveComment(
                        id,
                        content,
                        replyCommentBean?.childData?.id,
                        replyCommentBean?.childData,
                        replyCommentBean?.parentData
                    )
                }
            }
        }
    }
}
