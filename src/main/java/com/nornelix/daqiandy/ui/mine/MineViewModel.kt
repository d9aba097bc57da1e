/*
 * Backs a profile ("mine") screen. It loads the user profile and watch history through
 * repositories, counts downloads, and sends navigation clicks through a login check. Results are
 * posted to LiveData fields that the screen observes, and the profile is also merged into the user
 * stored by UserManager. getModuleSetting should run before getUserWatchHistory, because once it
 * sets moduleVisible, history loading returns early. clickHistory indexes into historyData, so it
 * depends on the list stored by the last history load.
 */
package com.nornelix.daqiandy.ui.mine

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.UserDetailMsgBean
import com.nornelix.daqiandy.bean.WatchHistoryBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.requestBody.HistoryBody
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.collection.CollectionActivity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.download.DownloadViewModel
import com.nornelix.daqiandy.ui.downloadcache.DownloadCacheActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryActivity
import com.nornelix.daqiandy.ui.history.HistoryRepository
import com.nornelix.daqiandy.ui.message.MessageActivity
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.question.QuestionActivity
import com.nornelix.base.user.UserManager

class MineViewModel : BaseViewModel() {
    /**
     * Each repository is built on first use, so a screen that never calls the matching method
     * never creates it.
     */
    private val mineRepository: MineRepository by lazy {
        MineRepository()
    }
    private val historyRepository: HistoryRepository by lazy {
        HistoryRepository()
    }
    private val downloadRepository: DownloadRepository by lazy {
        DownloadRepository()
    }
    val userMsg = MutableLiveData<User>()
    var historyLiveData = MutableLiveData<MutableList<WatchHistoryBean>>()
    /**
     * Replaced, not appended to, on each successful history load; clickHistory resolves list
     * positions against this list.
     */
    var historyData: MutableList<WatchHistoryBean> = mutableListOf()
    var userDetailMsgLiveData = MutableLiveData<UserDetailMsgBean>()
    /**
     * Starts true and is overwritten by getUserProfile from the VIP list, or by getUserMsg from
     * the stored user.
     */
    var hasVipInfo = true

    /**
     * 下载数量
     */
    var downloadNumLiveData = MutableLiveData<Int>()
    /**
     * Only getModuleSetting sets this, and nothing here resets it to false.
     */
    var moduleVisible = false

    /**
     * 是否有观看记录
     */
    var historyViewLiveData = MutableLiveData<Boolean>(false)

    /**
     * Counts the stored download entities for the current uid whose state is not 0; entities with
     * states 0, 1 and 2 post 2. A null or empty result posts 0.
     */
    fun getDownloadData(activity: FragmentActivity) {
        if (!isLogin()) return
        LogUtils.e("startDownloadingState==${DownloadViewModel.startDownloadingState}")
        val u = UserManager.getUser()
        launch({
            val datas = downloadRepository.getAll(activity, u.uid) as MutableList<FilmEntity>?
            if (datas.isNullOrEmpty()) {
                LogUtils.e("没有数据")
                downloadNumLiveData.postValue(0)
                return@launch
            }
            val selectListCount = datas.filter {
                it.state != 0
            }
            downloadNumLiveData.postValue(selectListCount.size)
        }, {
        }, {
        }, false)
    }

    /**
     * A logged-out user is sent through this class's oneKeyLogin, which starts the same login flow
     * that the other open methods call directly.
     */
    fun openLibrary(context: FragmentActivity) {
        if (!isLogin()) {
            oneKeyLogin(context)
            return
        }
        // Each open method reports its own number to UMEventUtil after the login check and before
        // starting the activity.
        UMEventUtil.MineFragmentEvent(3)
        FilmLibraryActivity.open(context)
    }

    fun openCollection(context: FragmentActivity) {
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        UMEventUtil.MineFragmentEvent(4)
        CollectionActivity.open(context)
    }

    fun openQuestion(context: Activity) {
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        UMEventUtil.MineFragmentEvent(7)
        QuestionActivity.open(context)
    }


    fun openDownload(context: FragmentActivity) {
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        UMEventUtil.MineFragmentEvent(9)
        DownloadCacheActivity.open(context, DownloadCacheActivity.TYPE_INPUT_MINE)
    }

    fun openMessage(context: FragmentActivity) {
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        UMEventUtil.MineFragmentEvent(8)
        MessageActivity.open(context)
    }

    /**
     * Sets moduleVisible only when the config exists, promotionStatus is true and moduleIds
     * contains 1005; in every other case the flag keeps its value.
     */
    fun getModuleSetting() {
        val appModuleBean = AndroidHttpConfig.getAppModuleSetting()
        if (appModuleBean != null) {
            if (appModuleBean.promotionStatus) {
                val moduleIds = appModuleBean.moduleIds
                if (moduleIds != null && moduleIds.contains(1005)) {
                    moduleVisible = true
                    return
                }
            }
        }
    }

    /**
     * A user who is already logged in gets a centered toast instead of a login prompt.
     */
    fun oneKeyLogin(context: FragmentActivity) {
        if (isLogin()) {
            toastCenterStr.value = "功能正在开发中，敬请期待"
            return
        }
        LoginModelModel.getInstance().oneKeyLogin(context)
    }

    /**
     * Unlike the other open methods, this does not return after starting login: it still reports
     * the event and opens the personal page whenever UserManager returns a user.
     */
    fun goPersonal(context: Activity) {
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
        }
        UMEventUtil.MineFragmentEvent(2)
        val u = UserManager.getUser()
        if (u != null) {//个人首页
            PersonalHomePageActivity.open(context, 1, u.uid)
        }
    }

    /**
     * On success, copies the profile fields onto the stored user and saves it, then posts both the
     * user and the raw profile data.
     */
    fun getUserProfile() {//获取用户个人信息
        if (!isLogin()) return
        launch({
            when (val getUserProfile = mineRepository.getUserProfile()) {
                is ResState.Success -> {
                    getUserProfile.data?.let { data ->
                        val user = UserManager.getUser()
                        user.userImg = data.userImg
                        // Gender and level are overwritten only when the response has them, so
                        // null values keep the stored ones.
                        data.gender?.let {
                            user.gender = it
                        }
                        user.nickname = data.nickname.toString()
                        data.level?.let {
                            user.level = it
                        }
                        user.status = data.status!!
                        // Only the first VIP entry is copied. When the list is empty these three
                        // fields keep their old values, while vipInfo below becomes false.
                        if (data.vipInfoList != null && data.vipInfoList.size > 0) {
                            user.endDate = data.vipInfoList[0].endDate
                            user.vipName = data.vipInfoList[0].vipName
                            user.vipType = data.vipInfoList[0].vipType
                        }
                        user.mobile = data.mobile
                        user.fansCount = data.fansCount
                        user.followedCount = data.followedCount
                        user.vipInfo = !(data.vipInfoList == null || data.vipInfoList.isEmpty())

                        UserManager.saveUser(user)

                        // postValue is used because this runs inside the launched block; observers
                        // receive userMsg and userDetailMsgLiveData as separate updates.
                        userMsg.postValue(user)
                        hasVipInfo = !(data.vipInfoList == null || data.vipInfoList.isEmpty())
                        userDetailMsgLiveData.postValue(data)
                    }
                }
                is ResState.Error -> {
                    LogUtils.d("loadProjectTree: ResState.===" + getUserProfile.exception)
                    toastStr.postValue(getUserProfile.exception.msg)
                }
            }
        }, {
            // 请求失败回调函数
        }, {
            // 请求完成回调函数
        }, false)
    }

    /**
     * 获取用户观看历史
     * 未成年模式不允许使用看历史
     */
    fun getUserWatchHistory() {
        // Returns without a request when logged out, when a teenager-mode password is set, or when
        // moduleVisible is true.
        if (!isLogin()) return
        if (!TeenagerUtil.getPwd().isNullOrEmpty()) return//未成年模式不允许使用看历史
        if (moduleVisible) return
        val historyBody = HistoryBody()
        launch({
            when (val getUserWatchHistory = historyRepository.getUserWatchHistory(historyBody)) {
                is ResState.Success -> {
                    getUserWatchHistory.data?.let { data ->
                        data.rows?.let { rows ->
                            historyData = rows as MutableList<WatchHistoryBean>
                            historyViewLiveData.postValue(historyData.isNotEmpty())
                            historyLiveData.postValue(historyData)
                        }
                    }
                }
                is ResState.Error -> {
                    LogUtils.d("loadProjectTree: ResState.===" + getUserWatchHistory.exception)
                    toastStr.postValue(getUserWatchHistory.exception.msg)
                }
            }
        }, {
            // 请求失败回调函数
        }, {
            // 请求完成回调函数
        }, false)
    }

    fun clickHistory(context: Context, position: Int) {
        val bean = historyData[position]
        // The position must fall within historyData. Seconds become milliseconds, so 90 seconds
        // opens playback at 90000L.
        FilmDetailActivity.open(context, bean.mid, episodeId = bean.eid!!, currentPosition = bean.seconds!! * 1000L)
    }

    /**
     * Reads the stored user without a network call and marks the session as logged in. A null
     * vipInfo yields hasVipInfo false. userMsg.value must be set on the main thread.
     */
    fun getUserMsg(activity: FragmentActivity?) {
        val u = UserManager.getUser()
        if (u != null) {
            setLogin(true)
            hasVipInfo = u.vipInfo == true
            userMsg.value = u
        }
    }

    companion object {
        private const val TAG = "MineViewModel"
    }
}
