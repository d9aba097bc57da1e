/*
 * ViewModel for a paged, vertically swiped short-video detail screen, also reporting likes,
 * follows, shares, views and finished plays. initState turns the tapped position into a starting
 * page, a position within that page and a load state, and initData then fetches that page. refresh
 * walks upward through pages and loadMore walks downward, while loadUpPage and loadDownPage
 * remember how far each side has reached. Each list result goes to localDataLiveData,
 * localUpMoreDataLiveData or localMoreDataLiveData, and its outcome goes to
 * refreshAndMoreLiveData. position, size and uid must be set before initState, and initState must
 * run before initData.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import android.content.Context
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.config.Constants
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.ExposedByUserBody
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import com.nornelix.daqiandy.requestBody.ShortVideoLoginDetailListBody
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.personal.PersonalHomePageRepository
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoRepository
import com.nornelix.base.user.UserManager

class ShortVideoDetailViewModel : BaseViewModel() {

    /**
     * Set by initState only when the tapped position is the last index of its page (size - 1);
     * loadDownMore uses it once and then clears it.
     */
    var isMore: Boolean = false
    var isUser: Boolean = false
    /**
     * Last progress value seen by playFinish; a repeated value is ignored, so one progress tick
     * reports a finished play at most once.
     */
    var mProgress: Int = 0

    //用户id
    var uid: Long = 0L

    val shortVideoDetailRepository: ShortVideoDetailRepository by lazy {
        ShortVideoDetailRepository()
    }

    internal val shortVideoRepository: ShortVideoRepository by lazy {
        ShortVideoRepository()
    }

    private val personalHomePageResp: PersonalHomePageRepository by lazy {
        PersonalHomePageRepository()
    }

    //当前点击item的位置
    var position: Int = -1

    //列表状态
    var state: Int = 1

    var itemLiveData = MutableLiveData<VideoDataBean>()

    //删除item
    var itemDeleteLiveData = MutableLiveData(false)

    //登录
    var loginLiveData = MutableLiveData<Boolean>()

    //刷新播放地址
    var updateUrlLiveData = MutableLiveData<VideoDataBean>()

    //播放列表数据
    var localData: MutableList<VideoDataBean> = mutableListOf()
    var localDataLiveData = MutableLiveData<List<VideoDataBean>>()
    var localMoreDataLiveData = MutableLiveData<List<VideoDataBean>>()
    var localUpMoreDataLiveData = MutableLiveData<List<VideoDataBean>>()
    var mSparseArray = SparseArray<String>()


    //当前页
    var page: Int = 1

    //每页个数
    var size: Int = 15

    //是否是第一次刷新
    var isFirst: Boolean = true

    /**
     * Holds a single key, the name of STATE_REFRESH or STATE_MORE, mapped to whether that load
     * succeeded or found data. It is posted in the last launch block of each list request.
     */
    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()

    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    var noUpMoreDataMutableLiveData = MutableLiveData<Boolean>()

    // 无数据
    var LOAD_STATE_FIRST = 0
        /**
         * Value 0 marks that the loaded window starts at page 1, so refresh has nothing above it
         * to fetch.
         */
        private set

    // 上下刷新
    val LOAD_STATE_MIDDLE = 3

    // 上刷新
    val LOAD_STATE_UP = 1

    // 下刷新
    val LOAD_STATE_DOWN = 2

    //当前页所处的加载状态
    var loadState = LOAD_STATE_FIRST

    //下刷新 最后的页数
    var loadDownPage = -1

    //上刷新 最后的页数
    var loadUpPage = -1


    //关注
    var attentionLiveData = SingleLiveEvent<Boolean>()

    //点赞
    var likeLiveData = SingleLiveEvent<Boolean>()

    /**
     * Anonymous share: sends the device IMEI and vid, and shows a toast if the response is an
     * error. Nothing happens when videoInfo or vid is null.
     */
    private fun shareVideo(context: Context, bean: VideoDataBean) {
        val vid = bean.videoInfo?.vid ?: return
        launch({
            val param = HashMap<String, String>()
            val packageName = AppUtils.getPackageName(context)
            param["packageName"] = packageName
            param["vid"] = vid.toString()
            val response = shortVideoRepository.shortVideoShare(ShortVideoShareBody(DeviceInfoUtils.getIMEI(context), vid))
            if (response is ResState.Error) {
                toastStr.postValue(response.exception.msg)
            }
        }, {
        }, {
        }, false)
    }

    /**
     * Same as shareVideo, but for a logged-in user, through shortVideoShareLogin.
     */
    private fun shareVideoLogin(context: Context, bean: VideoDataBean) {
        val vid = bean.videoInfo?.vid ?: return
        launch({
            val param = HashMap<String, String>()
            val packageName = AppUtils.getPackageName(context)
            param["packageName"] = packageName
            param["vid"] = vid.toString()
            val response = shortVideoRepository.shortVideoShareLogin(ShortVideoShareBody(DeviceInfoUtils.getIMEI(context), vid))
            if (response is ResState.Error) {
                toastStr.postValue(response.exception.msg)
            }
        }, {
        }, {
        }, false)
    }

    //关注
    fun clickAttention(activity: FragmentActivity?, bean: VideoDataBean) {
        // A guest only triggers one-key login; no follow request is sent.
        if (!isLogin()) {
            activity?.let { LoginModelModel.getInstance().oneKeyLogin(it) }
            return
        }
        val uid = bean.user?.uid ?: return
        // Optimistic update: the UI shows "followed" at once, and it is set back to false on an
        // error response or in the failure block.
        attentionLiveData.postValue(true)

        val personalAttentionBody = PersonalAttentionBody(uid.toString(), 1)
        launch({
            val response = personalHomePageResp.setPersonalAttention(personalAttentionBody)
            if (response is ResState.Success) {
            } else if (response is ResState.Error) {
                toastStr.postValue(response.exception.msg)
                attentionLiveData.postValue(false)
            }
        }, {
            attentionLiveData.postValue(false)
        }, {
        }, false)
    }

    //点赞
    fun clickLike(activity: FragmentActivity?, bean: VideoDataBean) {
        if (!isLogin()) {
            activity?.let { LoginModelModel.getInstance().oneKeyLogin(it) }
            return
        }
        // Toggles from the current state. With isLike == 1 it sends status 0 and shows unliked;
        // any other value, or a null videoInfo, sends 1 and shows liked.
        var status = 1
        var isLike = true
        bean.videoInfo?.let {
            if (it.isLike == 1) {
                status = 0
                isLike = false
            } else {
                status = 1
                isLike = true
            }
        }
        // Set synchronously so the button flips before the request. The later rollbacks use
        // postValue because they run from the launched block.
        likeLiveData.value = isLike
        launch({
            // A null videoInfo or vid makes the !! throw inside the launched block.
            val response = shortVideoRepository.saveShortVideoLike(ShortVideoLikeBody(like = status, vid = bean.videoInfo?.vid!!))
            if (response is ResState.Success) {
            } else if (response is ResState.Error) {
                toastStr.postValue(response.exception.msg)
                likeLiveData.postValue(!isLike)
            }
        }, {
            // The second block is the failure path; it reverts the like state shown, just as an
            // Error response does.
            likeLiveData.postValue(!isLike)
        }, {
        }, false)
    }

    //删除
    fun delete(vid: Long) {
        launch({
            deleteRequest(vid, this)
        }, {
        }, {
        }, false)
    }

    fun deleteItem(currentBean: VideoDataBean) {
        // Does nothing when the bean has no videoInfo or vid.
        val vid = currentBean.videoInfo?.vid ?: return
        delete(vid)
    }


    //一条短视频是否观看
    fun exposed(context: Context, vid: Long) {
        // Reports the view under the user account when logged in, otherwise under the device IMEI.
        if (isLogin()) {
            exposedByUser(vid)
        } else {
            exposedByDeviceId(vid, context)
        }
    }

    //一条短视频是否观看
    fun exposedByUser(vid: Long) {
        launch({
            val exposedRequest = ExposedByUserBody(vid)
            shortVideoRepository.exposedByUser(exposedRequest)
        }, {
        }, {
        }, false, false)
    }

    //一条短视频是否观看(未登录)
    fun exposedByDeviceId(vid: Long, context: Context) {
        launch({
            val exposedRequest = ExposedByDeviceIdBody(DeviceInfoUtils.getIMEI(context), vid)
            shortVideoRepository.exposedByDeviceId(exposedRequest)
        }, {
        }, {
        }, false, false)
    }

    //查看影片详情
    fun film(context: Context, bean: VideoDataBean) {
        // Opens the film page only when movieInfo and mid are present.
        val mid = bean.movieInfo?.mid ?: return
        FilmDetailActivity.open(context, mid.toLong())
    }

    //请求短视频列表(需要登录)
    fun getDetailLoginList(vid: Long, context: Context) {
        // Captures isFirst at call time, so a refresh or loadMore started later does not change
        // how this response is handled.
        val isFirst = this.isFirst
        var refreshAndMore: HashMap<String, Boolean> = hashMapOf<String, Boolean>()
        launch({
            val param = HashMap<String, String>()
            val device_os = context.getString(R.string.app_tag)
            val packageName = AppUtils.getPackageName(context)
            param["device_os"] = device_os
            param["vid"] = vid.toString()
            param["paging"] = page.toString()
            param["page"] = page.toString()
            param["packageName"] = packageName
            val response = shortVideoDetailRepository.getShortVideoLoginDetailList(ShortVideoLoginDetailListBody(vid = vid, page = page, size = size, packageName = packageName))
            if (response is ResState.Success) {
                val listBean = response.data?.rows
                // Positions are indexes within this page only (0 to size - 1), not within the
                // whole list.
                listBean?.forEachIndexed { index, it ->
                    it.position = index
                }
                // Refresh path: an upward load (LOAD_STATE_UP) goes to localUpMoreDataLiveData;
                // every other state replaces the list through localDataLiveData. An empty page
                // posts no list but still reports refresh success.
                if (isFirst) {
                    refreshAndMore = hashMapOf(RefreshAndMore.STATE_REFRESH.name to true)
                    if (!listBean.isNullOrEmpty()) {
                        if (loadState == LOAD_STATE_UP) {
                            localUpMoreDataLiveData.postValue(listBean)
                        } else {
                            localDataLiveData.postValue(listBean)
                        }
                    }
                } else {
                    when {
                        // An empty downward page steps page back by one and reports that there is
                        // no more data; loadDownPage itself is left unchanged.
                        listBean.isNullOrEmpty() -> {
                            page--
                            refreshAndMore = hashMapOf(RefreshAndMore.STATE_MORE.name to false)
                        }
                        else -> {
                            refreshAndMore = hashMapOf(RefreshAndMore.STATE_MORE.name to true)
                            localMoreDataLiveData.postValue(listBean)
                        }
                    }
                }
            } else if (response is ResState.Error) {
                // An Error response is handled like the failure block: a downward load steps page
                // back and reports STATE_MORE false, and a refresh reports STATE_REFRESH false.
                if (!isFirst) {
                    page--
                    refreshAndMore[RefreshAndMore.STATE_MORE.name] = false
                } else {
                    refreshAndMore[RefreshAndMore.STATE_REFRESH.name] = false
                }
            }
        }, {
            if (!isFirst) {
                page--
                refreshAndMore[RefreshAndMore.STATE_MORE.name] = false
            } else {
                refreshAndMore[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, { refreshAndMoreLiveData.postValue(refreshAndMore) }, false)
    }

    //请求短视频列表(用户)
    fun getShortVideoUserDetailList(context: Context) {
        // Same flow as getDetailLoginList, but the request is built from uid, paging "1", page and
        // packageName and sent through getShortVideoDetailList, without size.
        val isFirst = this.isFirst
        var refreshAndMore: HashMap<String, Boolean> = hashMapOf<String, Boolean>()
        launch({
            val param = HashMap<String, String>()
            param["uid"] = uid.toString()
            param["paging"] = "1"
            param["page"] = page.toString()
            val packageName = AppUtils.getPackageName(context)
            param["packageName"] = packageName
            val response = shortVideoDetailRepository.getShortVideoDetailList(param)
            if (response is ResState.Success) {
                val listBean = response.data?.rows
                listBean?.forEachIndexed { index, it ->
                    it.position = index
                }
                if (isFirst) {
                    refreshAndMore = hashMapOf(RefreshAndMore.STATE_REFRESH.name to true)
                    if (!listBean.isNullOrEmpty()) {
                        if (loadState == LOAD_STATE_UP) {
                            localUpMoreDataLiveData.postValue(listBean)
                        } else {
                            localDataLiveData.postValue(listBean)
                        }
                    }
                } else {
                    when {
                        listBean.isNullOrEmpty() -> {
                            page--
                            refreshAndMore = hashMapOf(RefreshAndMore.STATE_MORE.name to false)
                        }
                        else -> {
                            refreshAndMore = hashMapOf(RefreshAndMore.STATE_MORE.name to true)
                            localMoreDataLiveData.postValue(listBean)
                        }
                    }
                }
            } else if (response is ResState.Error) {
                if (!isFirst) {
                    page--
                    refreshAndMore[RefreshAndMore.STATE_MORE.name] = false
                } else {
                    refreshAndMore[RefreshAndMore.STATE_REFRESH.name] = false
                }
            }
        }, {
            if (!isFirst) {
                page--
                refreshAndMore[RefreshAndMore.STATE_MORE.name] = false
            } else {
                refreshAndMore[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, { refreshAndMoreLiveData.postValue(refreshAndMore) }, false)
    }

    //数据请求
    fun initData(context: Context, isUser: Boolean) {
        // isUser selects which list source every later refresh and loadMore uses.
        this.isUser = isUser
        if (isUser) {
            getShortVideoUserDetailList(context)
        } else {
            getDetailLoginList(uid, context)
        }
    }

    /**
     * 记录初始状态
     */
    fun initState() {
        //区分第一次下拉的布局，设置当前页数,position
        var currentPage = 1
        // Example with size 15: position 10 gives page 1 and keeps position 10. Position 20 gives
        // 20 / 15 = 1, and since 15 < 20 it becomes position 5 on page 2. Position 30 gives 2, and
        // since 30 == 30 it becomes position 15 on page 2.
        if (position < size) {
            currentPage = 1
            page = currentPage
        } else {
            currentPage = position / size
            if (currentPage * size < position) {
                position %= size
                currentPage += 1
                page = currentPage
            } else if (currentPage * size == position) {
                position = size
                page = currentPage
            }
        }
        // Only a start page above 1 can load in both directions (MIDDLE); page 1 is FIRST, so
        // refresh will not fetch above it.
        loadState = when {
            currentPage == 1 -> {
                LOAD_STATE_FIRST
            }
            currentPage > 1 -> {
                LOAD_STATE_MIDDLE
            }
            else -> {
                LOAD_STATE_FIRST
            }
        }
        // The UI is told there is nothing above when the start page is 1.
        noUpMoreDataMutableLiveData.value = currentPage <= 1
        // Both paging bounds start at the same page and then move apart: loadDownPage grows and
        // loadUpPage shrinks.
        loadDownPage = page
        loadUpPage = page
        // With size 15, only position 14 arms isMore. Positions reduced to 15 by the branch above
        // do not.
        isMore = position == size - 1
    }

    //上滑到底部
    fun loadDownMore(context: Context) {
        // Loads the next page at most once per initState, because isMore is cleared whether or not
        // it was set.
        if (isMore) {
            loadMore(context)
        }
        isMore = false
    }

    //下加载更多
    fun loadMore(context: Context) {
        // isFirst false sends the result down the "more" path, where it is posted to
        // localMoreDataLiveData. Example: with loadDownPage 2, page 3 is requested.
        isFirst = false
        loadState = LOAD_STATE_DOWN
        loadDownPage += 1
        page = loadDownPage
        if (isUser) {
            getShortVideoUserDetailList(context)
        } else {
            getDetailLoginList(uid, context)
        }
    }

    //登录成功
    fun loginSuccess() {
        // True only when the logged-in user's uid equals this screen's uid; with no user the
        // comparison is false.
        isUser = UserManager.getUser()?.uid == uid
        loginLiveData.value = isUser
    }

    //页面监听(播放完成)
    fun playFinish(
        activity: FragmentActivity,
        progress: Int,
        mCurrentPosition: Int,
        mVideoListBean: List<VideoDataBean>
    ) {
        LogUtils.e("progress===$progress  mProgress==${mProgress}")
        // Example: progress 92 reported twice triggers one report. Progress 90 followed by 91
        // triggers two, because both differ from the last value and are at least 90.
        if (mProgress == progress) {
            return
        } else {
            mProgress = progress
        }
        if (progress >= 90) {
            // mCurrentPosition must be a valid index in mVideoListBean, or get throws.
            val bean = mVideoListBean[mCurrentPosition]
            if (isLogin()) {
                bean.videoInfo?.vid?.let { saveShortVideoLoginFinishPlay(it.toLong()) }
            } else {
                bean.videoInfo?.vid?.let { saveShortVideoFinishPlay(it.toLong(), activity) }
            }
        }
    }

    //页面监听(播放完成)
    //已经登录
    fun saveShortVideoLoginFinishPlay(vid: Long) {
        launch({
            shortVideoRepository.saveShortVideoLoginFinishPlay(
                ExposedByUserBody(vid)
            )
        }, {
        }, {

        }, false, false)
    }

    //页面监听(播放完成)
    //未登录
    fun saveShortVideoFinishPlay(vid: Long, context: Context) {
        launch({
            shortVideoRepository.saveShortVideoFinishPlay(
                ExposedByDeviceIdBody(DeviceInfoUtils.getIMEI(context), vid)
            )
        }, {
        }, {

        }, false, false)
    }

    //页面监听(播放位置)
    fun playPosition(
        mCurrentPosition: Int,
        mVideoListBean: List<VideoDataBean>?,
        activity: FragmentActivity
    ) {
        // A null list skips reporting, but an out-of-range index still throws from get.
        val bean = mVideoListBean?.get(mCurrentPosition)
        //曝光
        bean?.videoInfo?.vid?.let { exposed(activity, it) }
    }

    fun refresh(context: Context) {
        // Sets refresh mode, so the response goes through the isFirst branch of the list request.
        isFirst = true
        //最上面
        if (loadState == LOAD_STATE_FIRST) {
            noUpMoreDataMutableLiveData.value = true
            return
        } else if (loadUpPage > 1) {
            loadUpPage -= 1
            loadState = LOAD_STATE_UP
        } else {
            // loadUpPage is 1 or below while not FIRST: page 1 is requested in FIRST state, so its
            // result replaces the list through localDataLiveData, and the next refresh returns
            // early.
            loadState = LOAD_STATE_FIRST
            loadUpPage = 1
        }
        page = loadUpPage
        if (isUser) {
            getShortVideoUserDetailList(context)
        } else {
            getDetailLoginList(uid, context)
        }
    }

    /**
     * Picks the logged-in or the anonymous share endpoint.
     */
    fun shareClick(context: Context, bean: VideoDataBean) {
        if (isLogin()) {
            shareVideoLogin(context, bean)
        } else {
            shareVideo(context, bean)
        }
    }

    /**
     * 刷新播放地址
     */
    fun updateShortVideoUrl(
        context: FragmentActivity,
        mCurrentPosition: Int,
        mVideoListBean: List<VideoDataBean>?
    ) {
        // Returns silently on a null list, bean, videoInfo or vid; an index outside the list still
        // throws from get.
        val bean = mVideoListBean?.get(mCurrentPosition) ?: return
        val vid = bean.videoInfo?.vid ?: return
        var param = HashMap<String, String>()
        val packageName = AppUtils.getPackageName(context)
        param["packageName"] = packageName
        param["vid"] = vid.toString()
        launch({
            val response = shortVideoRepository.getShortVideoUrl(param)
            if (response is ResState.Success) {
                val url = response.data
                if (url != null) {
                    // Changes the bean inside the caller's list in place, then posts that same
                    // object with its position set to the current index.
                    bean.videoInfo!!.videoUrl = url
                    bean.position = mCurrentPosition
                    updateUrlLiveData.postValue(bean)
                }
            } else if (response is ResState.Error) {
                toastStr.postValue(response.exception.msg)
            }
        }, {

        }, {
        }, false)
    }

}
