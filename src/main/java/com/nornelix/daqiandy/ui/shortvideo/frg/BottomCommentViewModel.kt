/*
 * Loads, pages and publishes the comments of one short video for a bottom sheet, and sends new
 * comments and replies. getComment picks the logged-in or anonymous request. Each request flattens
 * server rows into MultiItemCommentItem rows: type 1 for a top comment, type 2 for one reply under
 * it, and type 3 for a more-replies entry when replyCount exceeds 1. The rows go out through
 * LiveData. page and isFirst decide whether a result fills the main list or is posted as an
 * appended slice. loadMore and loadReply advance the page counters, and an empty or failed
 * load-more or reply fetch steps its counter back. sendComment saves a comment, records its
 * returned id in localData, bumps totalNum and posts a locally built row.
 */
package com.nornelix.daqiandy.ui.shortvideo.frg

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.bean.MultiItemCommentItem
import com.nornelix.daqiandy.bean.ReplyTemp
import com.nornelix.daqiandy.bean.ShortVideoComment
import com.nornelix.daqiandy.bean.UserInfo
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.event.ShortVideoCommentEvent
import com.nornelix.daqiandy.requestBody.ShortVideoCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoSaveCommentBody
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoRepository
import com.jeremyliao.liveeventbus.LiveEventBus

import com.nornelix.base.user.UserManager

class BottomCommentViewModel : BaseViewModel() {
    /**
     * Supplies the video id that loadMore passes to getComment; a null bean or videoInfo sends a
     * null svId.
     */
    var bean: VideoDataBean? = null
    /**
     * Running comment count; sendComment adds one per successful save and republishes it through
     * totalNumLiveData.
     */
    var totalNum = 0
    private val shortVideoRepository by lazy { ShortVideoRepository() }
    /**
     * True selects the refresh path, which fills commentParentData and posts the whole list;
     * loadMore sets it false so later pages go to commentParentMoreLiveData instead.
     */
    var isFirst = true
    /**
     * One-based page of top comments; loadMore increments it before fetching, and an empty or
     * failed load-more decrements it again so the same page is requested next time.
     */
    var page = 1

    /**
     * Posted once per top-comment fetch with a single key, STATE_REFRESH or STATE_MORE, mapped to
     * whether the request succeeded; it stays empty if the request neither succeeded nor returned
     * an error.
     */
    var refreshAndMoreLiveData: SingleLiveEvent<HashMap<String, Boolean>> = SingleLiveEvent()
    /**
     * True from the start of a top-comment fetch until the completion block of launch clears it.
     */
    var isLoad = true

    /**
     * Accumulated rows of the first page plus top comments sent locally (inserted at index 0);
     * load-more pages are not added here.
     */
    var commentParentData = mutableListOf<MultiItemCommentItem>()
    var commentParentLiveData: MutableLiveData<List<MultiItemCommentItem>> = MutableLiveData()
    var replyLiveData: MutableLiveData<ReplyTemp> = MutableLiveData()
    var commentChildLiveData: MutableLiveData<List<MultiItemCommentItem>> = MutableLiveData()
    /**
     * Receives only the new rows of a load-more page, never the whole list.
     */
    var commentParentMoreLiveData: MutableLiveData<List<MultiItemCommentItem>> = MutableLiveData()
    /**
     * True when the server's pages is not greater than page; a missing bean gives 0 <= 0 and so
     * reports no more data.
     */
    var noMoreDataMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Fires true when the first page comes back with no rows.
     */
    var refreshLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var totalNumLiveData: SingleLiveEvent<Int> = SingleLiveEvent()

    /**
     * Tag carried by the ShortVideoCommentEvent that sendComment posts.
     */
    var type = "type_short_video_frg"

    var replyMoreLiveData: MutableLiveData<ReplyTemp> = MutableLiveData()
    /**
     * One-based page of replies for the parent named by replyId; loadReply sets it and failed or
     * empty reply fetches roll it back.
     */
    var replyPage = 1
    /**
     * Parent comment id of the last reply expansion; -1 matches no parent, so the first expansion
     * always starts at replyPage 1.
     */
    var replyId = -1L
    var noMoreReplyDataLiveData: SingleLiveEvent<Int> = SingleLiveEvent()

    /**
     * Ids collected from shown top comments that carry a lastReplyLog and from ids returned by
     * saves; getReplyCommentLogin drops reply rows whose id is in this set.
     */
    var localData = HashSet<Long>()

    /**
     * Routes to the logged-in or anonymous request using the base class's isLogin; both read and
     * update the same page and isFirst state.
     */
    fun getComment(isReply: Boolean, cId: Long?, svId: Long?) {
        if (isLogin()) {
            getShortVideoCommentLogin(isReply, cId, svId)
        } else {
            getShortVideoComment(isReply, cId, svId)
        }
    }

    /**
     * 获取更多回复
     */
    fun getReplyComment(
        isReply: Boolean,
        cId: Long?,
        svId: Long?,
        position: Int,
        parentData: ShortVideoComment?
    ) {
        // Query map for the anonymous reply request; CId and svId are only put when non-null.
        val map = HashMap<String, Any>()
        launch(
            {
                cId?.let { map["CId"] = it }
                svId?.let { map["svId"] = it }
                map["page"] = replyPage
                map["size"] = 10
                // Passes the id of the reply already shown under the parent as excludeId, so the
                // request can leave it out of the expanded list.
                parentData?.lastReplyLog?.id?.let { map["excludeId"] = it }
                when (val result = shortVideoRepository.getShortVideoComment(map)) {
                    is ResState.Success -> {
                        val shortVideoCommentBean = result.data
                        // isLast is true when the page returned is the last one, e.g. pages 3 and
                        // page 3; a null bean gives 0 <= 0, also true.
                        val isLast = (shortVideoCommentBean?.pages ?: 0) <= (shortVideoCommentBean?.page ?: 0)
                        val rowsData = shortVideoCommentBean?.rows
                        rowsData?.let {
                            if (it.isNotEmpty()) {
                                val replyData = mutableListOf<MultiItemCommentItem>()
                                rowsData.forEach { item ->
                                    // 子回复
                                    replyData.add(
                                        MultiItemCommentItem(
                                            2,
                                            parentData,
                                            item
                                        )
                                    )
                                }
                                // Posts the row position, the first new reply and all new replies,
                                // so observers can insert them after that position; empty rows
                                // post nothing.
                                replyMoreLiveData.postValue(ReplyTemp(position, replyData[0], replyData, isLast))
                            }
                        }
                        // An empty page leaves replyPage where it was before loadReply advanced
                        // it, so the next tap asks for the same page again.
                        if (rowsData == null || rowsData.isEmpty()) {
                            replyPage -= 1
                        }
                    }

                    is ResState.Error -> {
                        // On an error result the message goes to the toast and the page advance is
                        // undone.
                        toastStr.postValue(result.exception.msg)
                        replyPage -= 1
                    }
                }
            },
            {
                // This second block passed to launch also rolls replyPage back by one.
                replyPage -= 1
            },
            {

            },
            false
        )
    }

    /**
     * Logged-in counterpart of getReplyComment; it sends a ShortVideoCommentBody instead of a
     * query map and filters out ids in localData.
     */
    fun getReplyCommentLogin(
        isReply: Boolean,
        cId: Long?,
        svId: Long?,
        position: Int,
        parentData: ShortVideoComment?
    ) {
        val map = HashMap<String, Any>()
        launch(
            {
                // Page size is not set here, unlike the anonymous request's size 10.
                val shortVideoCommentBody = ShortVideoCommentBody(
                    cId = cId,
                    page = replyPage,
                    svId = svId,
                    excludeId = parentData?.lastReplyLog?.id
                )
                when (val result = shortVideoRepository.getShortVideoCommentLogin(shortVideoCommentBody)) {
                    is ResState.Success -> {
                        val shortVideoCommentBean = result.data
                        val isLast = (shortVideoCommentBean?.pages ?: 0) <= (shortVideoCommentBean?.page ?: 0)
                        val rowsData = shortVideoCommentBean?.rows
                        rowsData?.let {
                            if (it.isNotEmpty()) {
                                val replyData = mutableListOf<MultiItemCommentItem>()
                                // A row whose id is already in localData is skipped, so a reply
                                // already placed in the list is not added again.
                                rowsData.forEach { item ->
                                    if (item.id !in localData) {
                                        // 子回复
                                        replyData.add(
                                            MultiItemCommentItem(
                                                2,
                                                parentData,
                                                item
                                            )
                                        )
                                    }
                                }
                                // If every row was filtered out, nothing is posted, but replyPage
                                // is kept because rowsData itself was not empty.
                                if (replyData.isNotEmpty()) {
                                    replyMoreLiveData.postValue(ReplyTemp(position, replyData[0], replyData, isLast))
                                }
                            }
                        }
                        // Only a missing or empty server page undoes the advance; a page made
                        // empty by filtering does not.
                        if (rowsData == null || rowsData.isEmpty()) {
                            replyPage -= 1
                        }
                    }

                    is ResState.Error -> {
                        toastStr.postValue(result.exception.msg)
                        replyPage -= 1
                    }
                }
            },
            {
                replyPage -= 1
            },
            {

            },
            false
        )
    }

    /**
     * Anonymous fetch of one page of top comments using a query map with page size 10; the login
     * variant below follows the same steps with a request body.
     */
    fun getShortVideoComment(isReply: Boolean, cId: Long?, svId: Long?) {
        // Set before launch so callers can tell a fetch is running; cleared in the completion
        // block.
        isLoad = true
        val stateMap = HashMap<String, Boolean>()
        val map = HashMap<String, Any>()
        launch(
            {
                cId?.let { map["CId"] = it }
                svId?.let { map["svId"] = it }
                // Reads page when the block runs, so loadMore must increment it before calling
                // getComment.
                map["page"] = page
                map["size"] = 10
                when (val result = shortVideoRepository.getShortVideoComment(map)) {
                    is ResState.Success -> {
                        val shortVideoCommentBean = result.data
                        val rowsData = shortVideoCommentBean?.rows
                        rowsData?.let {
                            if (it.isNotEmpty()) {
                                // First page: appends to commentParentData and posts the shared
                                // list. Rows with a lastReplyLog get a type 2 row and, if
                                // replyCount exceeds 1, a type 3 row.
                                if (isFirst) {
                                    it.forEach { item ->
                                        // 主评论
                                        commentParentData.add(MultiItemCommentItem(1, item))
                                        // Only comments with a lastReplyLog record their own id in
                                        // localData, and only on this first-page path.
                                        if (item.lastReplyLog != null) {
                                            // 将插入到回复的消息加入到本地
                                            item.id?.let { it1 ->
                                                localData.add(it1)
                                            }
                                            // 子回复
                                            commentParentData.add(
                                                MultiItemCommentItem(
                                                    2,
                                                    item,
                                                    item.lastReplyLog!!
                                                )
                                            ) // 只显示一条
                                            // 更多回复入口
                                            if (item.replyCount > 1) {
                                                commentParentData.add(
                                                    MultiItemCommentItem(
                                                        3,
                                                        item
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // Posts the same mutable list instance that sendComment later
                                    // inserts into.
                                    commentParentLiveData.postValue(commentParentData)
                                } else {
                                    // Later pages build a separate list of the same row types;
                                    // these rows are not stored in commentParentData and add
                                    // nothing to localData.
                                    val data = mutableListOf<MultiItemCommentItem>()
                                    it.forEach { item ->
                                        // 主评论
                                        data.add(MultiItemCommentItem(1, item))
                                        if (item.lastReplyLog != null) {
                                            // 子回复
                                            data.add(
                                                MultiItemCommentItem(
                                                    2,
                                                    item,
                                                    item.lastReplyLog!!
                                                )
                                            ) // 只显示一条
                                            // 更多回复入口
                                            if (item.replyCount > 1) {
                                                data.add(
                                                    MultiItemCommentItem(
                                                        3,
                                                        item
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // Observers append this slice to what they already show.
                                    commentParentMoreLiveData.postValue(data)
                                }
                            }
                        }
                        // Empty result: on a load-more the page is rolled back, e.g. page 3 goes
                        // back to 2 so the next loadMore asks for 3 again; on the first page it
                        // signals an empty list instead.
                        if (rowsData == null || rowsData.isEmpty()) {
                            if (!isFirst) page -= 1 else {
                                refreshLiveData.postValue(true)
                            }
                        }

                        // The state key tells observers whether a refresh or a load-more finished.
                        if (isFirst) {
                            stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                        } else {
                            stateMap[RefreshAndMore.STATE_MORE.name] = true
                        }
                        // With pages 5 and page 2 this posts false; with pages 5 and page 5 it
                        // posts true.
                        if ((shortVideoCommentBean?.pages ?: 0) <= (shortVideoCommentBean?.page ?: 0)) {
                            noMoreDataMutableLiveData.postValue(true)
                        } else {
                            noMoreDataMutableLiveData.postValue(false)
                        }
                    }

                    is ResState.Error -> {
                        // On error a load-more rolls page back and reports STATE_MORE false; a
                        // first load only reports STATE_REFRESH false.
                        toastStr.postValue(result.exception.msg)
                        if (!isFirst) {
                            page -= 1
                            stateMap[RefreshAndMore.STATE_MORE.name] = false
                        } else {
                            stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                        }
                    }
                }
            },
            {

            },
            {
                // The completion block publishes the state map and clears isLoad; the map holds
                // whichever key the result branch set.
                refreshAndMoreLiveData.postValue(stateMap)
                isLoad = false
            },
            false
        )
    }

    /**
     * Logged-in version of getShortVideoComment with the same list, paging and state handling;
     * unlike the anonymous call, it passes isFirst as the last argument to launch.
     */
    fun getShortVideoCommentLogin(isReply: Boolean, cId: Long?, svId: Long?) {
        isLoad = true
        val stateMap = HashMap<String, Boolean>()
        launch(
            {
                // excludeId stays null for top comments; only reply fetches exclude a row.
                val shortVideoCommentBody = ShortVideoCommentBody(cId = cId, page = page, svId = svId, excludeId = null)
                when (val result = shortVideoRepository.getShortVideoCommentLogin(shortVideoCommentBody)) {
                    is ResState.Success -> {
                        val shortVideoCommentBean = result.data
                        val rowsData = shortVideoCommentBean?.rows
                        rowsData?.let {
                            if (it.isNotEmpty()) {
                                if (isFirst) {
                                    it.forEach { item ->
                                        // 主评论
                                        commentParentData.add(MultiItemCommentItem(1, item))
                                        if (item.lastReplyLog != null) {
                                            // 将插入到回复的消息加入到本地
                                            item.id?.let { it1 ->
                                                localData.add(it1)
                                            }
                                            // 子回复
                                            commentParentData.add(
                                                MultiItemCommentItem(
                                                    2,
                                                    item,
                                                    item.lastReplyLog!!
                                                )
                                            ) // 只显示一条
                                            // 更多回复入口
                                            if (item.replyCount > 1) {
                                                commentParentData.add(
                                                    MultiItemCommentItem(
                                                        3,
                                                        item
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    commentParentLiveData.postValue(commentParentData)
                                } else {
                                    val data = mutableListOf<MultiItemCommentItem>()
                                    it.forEach { item ->
                                        // 主评论
                                        data.add(MultiItemCommentItem(1, item))
                                        if (item.lastReplyLog != null) {
                                            // 子回复
                                            data.add(
                                                MultiItemCommentItem(
                                                    2,
                                                    item,
                                                    item.lastReplyLog!!
                                                )
                                            ) // 只显示一条
                                            // 更多回复入口
                                            if (item.replyCount > 1) {
                                                data.add(
                                                    MultiItemCommentItem(
                                                        3,
                                                        item
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    commentParentMoreLiveData.postValue(data)
                                }
                            }
                        }
                        if (rowsData == null || rowsData.isEmpty()) {
                            if (!isFirst) page -= 1 else {
                                refreshLiveData.postValue(true)
                            }
                        }

                        if (isFirst) {
                            stateMap[RefreshAndMore.STATE_REFRESH.name] = true
                        } else {
                            stateMap[RefreshAndMore.STATE_MORE.name] = true
                        }
                        if ((shortVideoCommentBean?.pages ?: 0) <= (shortVideoCommentBean?.page ?: 0)) {
                            noMoreDataMutableLiveData.postValue(true)
                        } else {
                            noMoreDataMutableLiveData.postValue(false)
                        }
                    }

                    is ResState.Error -> {
                        toastStr.postValue(result.exception.msg)
                        if (!isFirst) {
                            page -= 1
                            stateMap[RefreshAndMore.STATE_MORE.name] = false
                        } else {
                            stateMap[RefreshAndMore.STATE_REFRESH.name] = false
                        }
                    }
                }
            },
            {

            },
            {
                refreshAndMoreLiveData.postValue(stateMap)
                isLoad = false
            },
            isFirst
        )
    }

    /**
     * Opens the profile of the author of a tapped row, using parentData for type 1 rows and
     * childData for every other type.
     */
    fun goPersonal(context: Context, bean: MultiItemCommentItem) {
        val shortVideoComment = if (bean.itemType == 1) {
            bean.parentData
        } else {
            bean.childData
        }
        // Mode 1 is passed when the logged-in user's uid equals the author's uid; mode 0 is passed
        // for anyone else or when logged out.
        val isLogin =
            if (isLogin()) {
                (UserManager.getUser().uid == (shortVideoComment?.userInfo?.uid))
            } else {
                false
            }
        if (isLogin) {
            shortVideoComment?.userInfo?.uid?.let { PersonalHomePageActivity.open(context, 1, it) }
        } else {
            shortVideoComment?.userInfo?.uid?.let { PersonalHomePageActivity.open(context, 0, it) }
        }
    }

    /**
     * Advances the page and switches to the append path; the page is rolled back if the request
     * returns nothing or fails.
     */
    fun loadMore() {
        page += 1
        isFirst = false
        // Fetches top comments for the current video; no comment id is passed.
        getComment(false, null, bean?.videoInfo?.vid)
    }

    /**
     * Expands replies under a parent. Tapping the same parent again pages forward, e.g. replyPage
     * 1 becomes 2; a different parent restarts at 1.
     */
    fun loadReply(position: Int, replyItem: MultiItemCommentItem?) {
        replyItem?.let {
            // The parent id must be non-null here; the !! throws if it is missing.
            if (replyId == replyItem.parentData?.id!!) {
                replyPage += 1
            } else {
                replyPage = 1
            }
            // Remembers the parent so the next tap can decide whether to page forward or restart.
            replyId = replyItem.parentData?.id!!
            if (isLogin()) {
                getReplyCommentLogin(true, replyItem.parentData?.id, null, position, replyItem.parentData)
            } else {
                getReplyComment(true, replyItem.parentData?.id, null, position, replyItem.parentData)
            }
        }
    }

    /**
     * Saves a new comment or reply. On success it updates the local list and counters without
     * refetching. position is required when isReply is true because the reply row is posted with
     * position!!.
     */
    fun sendComment(
        isReply: Boolean,
        content: String,
        targetId: Long,
        replyPId: Long? = null,
        position: Int? = null,
        parentData: ShortVideoComment? = null,
        replyData: ShortVideoComment? = null
    ) {
        launch(
            {
                var commentBody: ShortVideoSaveCommentBody? = null
                // Replies are saved as type 4 with replyPId; top comments are saved as type 3 with
                // replyPId forced to null.
                commentBody = if (isReply) {
                    ShortVideoSaveCommentBody(
                        content = content,
                        replyPId = replyPId,
                        targetId = targetId,
                        type = 4
                    )
                } else {
                    ShortVideoSaveCommentBody(
                        content = content,
                        replyPId = null,
                        targetId = targetId,
                        type = 3
                    )
                }
                // The success data is used as the new comment's id, both in localData and in the
                // locally built ShortVideoComment.
                when (val result = shortVideoRepository.saveShortVideoComment(commentBody)) {
                    is ResState.Success -> {
                        val data = result.data
                        // 将插入的消息转化为长整型加入到本地，用于拉取列表去重
                        data?.let {
                            // Recording the new id lets the logged-in reply fetch skip it if the
                            // server returns it later.
                            localData.add(it)
                        }
                        // 当发送成功时，添加进主列表并刷新列表
                        LiveEventBus.get<ShortVideoCommentEvent>("short_video_comment").post(ShortVideoCommentEvent(type, true))
                        val user = UserManager.getUser()
                        val userInfo = UserInfo(user?.nickname, user?.uid, user?.userImg, 0)
                        // The count goes up by one for replies and top comments alike.
                        totalNum += 1
                        totalNumLiveData.postValue(totalNum)
                        val multiItemCommentItem: MultiItemCommentItem?
                        if (isReply) {
                            multiItemCommentItem = MultiItemCommentItem(
                                2,
                                parentData,
                                ShortVideoComment(
                                    content,
                                    data,
                                    null,
                                    null,
                                    0,
                                    replyData?.userInfo,
                                    userInfo,
                                    System.currentTimeMillis().toString()
                                )
                            )
                            // A reply is posted with the parent row's position so observers can
                            // insert it there; it is not added to commentParentData.
                            replyLiveData.postValue(
                                ReplyTemp(
                                    position!!,
                                    multiItemCommentItem
                                )
                            )
                        } else {
                            multiItemCommentItem = MultiItemCommentItem(
                                1,
                                ShortVideoComment(
                                    content,
                                    data,
                                    null,
                                    null,
                                    0,
                                    null,
                                    userInfo,
                                    System.currentTimeMillis().toString()
                                )
                            )
                            // A new top comment goes to the front of the shared list as a type 1
                            // row with no reply rows under it.
                            commentParentData.add(0, multiItemCommentItem)
                            // Position -1 marks a top-level insertion rather than a reply under an
                            // existing row.
                            replyLiveData.postValue(
                                ReplyTemp(
                                    -1,
                                    multiItemCommentItem
                                )
                            )
                        }
                    }

                    is ResState.Error -> {
                        toastStr.postValue(result.exception.msg)
                    }
                }
            },
            {

            },
            {

            },
            false
        )
    }
}
