/*
 * Drives a short-video feed screen: it loads recommended videos, reports exposure, finish-play and
 * share events, and handles like, follow, profile and film-detail navigation. Each network action
 * picks a logged-in or anonymous endpoint through isLogin(), and anonymous calls carry the value
 * from DeviceInfoUtils.getIMEI. refresh and loadMore set isFirst and page before fetching. The
 * fetch then either replaces localData and posts it, or appends a batch and posts only that batch,
 * and then posts a flag map to refreshAndMoreLiveData. exposed and playFinish share mCurrentVid,
 * isExposed and finishPlay, so repeated reports for the same current video are skipped once one
 * has succeeded.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.content.Context
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.ShortVideoBody
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody
import com.nornelix.daqiandy.requestBody.ExposedByUserBody
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.personal.PersonalHomePageRepository
import com.nornelix.base.user.UserManager

class ShortVideoViewModel : BaseViewModel() {
    /**
     * Last progress value passed to playFinish, kept so that a repeated identical value is
     * ignored.
     */
    var mProgress = 0
    /**
     * Set only after a finish-play report succeeds for mCurrentVid; cleared whenever mCurrentVid
     * changes.
     */
    var finishPlay = false
    /**
     * Set after an exposure request finishes for mCurrentVid; cleared whenever mCurrentVid
     * changes.
     */
    var isExposed = false
    private val personalHomePageResp: PersonalHomePageRepository by lazy {
        PersonalHomePageRepository()
    }
    internal val shortVideoRepository: ShortVideoRepository by lazy {
        ShortVideoRepository()
    }

    /**
     * Accumulated feed: a refresh replaces it and a load-more appends to it, so it always holds
     * every item fetched since the last refresh.
     */
    var localData = mutableListOf<VideoDataBean>()
    /**
     * Receives the whole localData list after a refresh, as the same list instance, not a copy.
     */
    var localDataLiveData = SingleLiveEvent<List<VideoDataBean>>()
    /**
     * Receives only the newly appended batch, so observers can add it to what they already show.
     */
    var localMoreDataLiveData = SingleLiveEvent<List<VideoDataBean>>()
    var mSparseArray = SparseArray<String>()

    var page = 1
    var isFirst = true
    /**
     * Keys are RefreshAndMore names. Each fetch sets exactly one key, STATE_REFRESH or STATE_MORE,
     * to true on a completed response or false on failure.
     */
    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()
    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()
    var updateUrlLiveData = MutableLiveData<VideoDataBean>()

    /**
     * Vid that exposure and finish-play tracking currently refer to; -1 means no video has been
     * tracked yet.
     */
    var mCurrentVid = -1L

    /**
     * Follow state shown in the UI. It is posted true before the request and false if the request
     * fails.
     */
    var attentionLiveData = SingleLiveEvent<Boolean>()
    var likeLiveData = SingleLiveEvent<Boolean>()


    /**
     * Fetches recommendations for a logged-in user. Only the package name is sent in the body, so
     * page is not part of the request.
     */
    fun getShortVideoLogin() {
        val map = HashMap<String, Boolean>()
        // Copies the flag so this request keeps its refresh or load-more mode even if refresh or
        // loadMore changes the field while the request is in flight.
        val isFirst = this.isFirst
        LogUtils.e("loadMore====4")
        launch({
            val packageName = AppUtils.getPackageName(DqApplication.getInstance())
            val shortVideoBody = ShortVideoBody(packageName)
            val resp = shortVideoRepository.shortVideoRecommendLogin(shortVideoBody)
            when (resp) {
                is ResState.Success -> {
                    if (!resp.data.isNullOrEmpty()) {
                        // Example: a refresh returning 10 items leaves localData at 10 and posts
                        // it; a following load-more returning 5 leaves 15 and posts only those 5.
                        val temp = resp.data as MutableList<VideoDataBean>
                        if (isFirst) {
                            localData.clear()
                            localData.addAll(temp)
                            localDataLiveData.postValue(localData)
                        }else{
                            localData.addAll(temp)
                            localMoreDataLiveData.postValue(temp)
                        }
                    }
                    // An empty load-more page undoes the increment from loadMore. For example,
                    // page goes from 2 back to 1, so the next load-more asks again for page 2.
                    if (resp.data.isNullOrEmpty() && !isFirst) {
                        page -= 1
                    }

                    // A success response with empty data still counts as a successful refresh or
                    // load-more for the UI.
                    if (isFirst) {
                        map[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        map[RefreshAndMore.STATE_MORE.name] = true
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(resp.exception.msg)
                    //网络异常，也要处理失败
                    if (!isFirst) {
                        page -= 1
                        map[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        map[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, {
            // Second block given to launch: it applies the same rollback and false flag as the
            // Error branch.
            if (!isFirst) {
                page -= 1
                map[RefreshAndMore.STATE_MORE.name] = false
            } else {
                map[RefreshAndMore.STATE_REFRESH.name] = false
            }

        }, {
            // The block passed third posts whatever map the earlier blocks filled in.
            refreshAndMoreLiveData.postValue(map)
        }, false)
    }


    /**
     * Anonymous version of getShortVideoLogin. It sends deviceId and packageName as a map and
     * handles the results the same way.
     */
    private fun getShortVideo(context: Context) {
        val deviceId = DeviceInfoUtils.getIMEI(context)
        val hashMap = HashMap<String, String>()
        hashMap["deviceId"] = deviceId
        hashMap["packageName"] = AppUtils.getPackageName(context).toString()
        val map = HashMap<String, Boolean>()
        val isFirst = this.isFirst
        LogUtils.e("loadMore====3")
        launch({
            val resp = shortVideoRepository.shortVideoRecommend(hashMap)
            when (resp) {
                is ResState.Success -> {
                    if (!resp.data.isNullOrEmpty()) {
                        val temp = resp.data as MutableList<VideoDataBean>
                        if (isFirst) {
                            localData.clear()
                            localData.addAll(temp)
                            localDataLiveData.postValue(localData)
                        }else{
                            localData.addAll(temp)
                            localMoreDataLiveData.postValue(temp)
                        }
                    }
                    if (resp.data.isNullOrEmpty() && !isFirst) {
                        page -= 1
                    }

                    if (isFirst) {
                        map[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        map[RefreshAndMore.STATE_MORE.name] = true
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(resp.exception.msg)
                    //网络异常，也要处理失败
                    if (!isFirst) {
                        page -= 1
                        map[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        map[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, {
            if (!isFirst) {
                page -= 1
                map[RefreshAndMore.STATE_MORE.name] = false
            } else {
                map[RefreshAndMore.STATE_REFRESH.name] = false
            }

        }, {
            refreshAndMoreLiveData.postValue(map)
        }, false)
    }


    /**
     * Opens film detail only when the video is linked to a movie; without a mid it does nothing.
     */
    fun film(context: Context, bean: VideoDataBean) {
        val mid = bean.movieInfo?.mid ?: return
        FilmDetailActivity.open(context, mid.toLong())
    }

    /**
     * Logged-out users get the one-key login flow instead of a like, and no request is sent.
     */
    fun clickLike(activity: FragmentActivity?, bean: VideoDataBean) {
        if (!isLogin()) {
            activity?.run {
                LoginModelModel.getInstance().oneKeyLogin(this)
            }
            return
        }

        val like: Int//0:取消点赞 1：点赞
        val nowLike: Boolean//true：点赞 false：未点赞
        // Toggles from the bean's current isLike. The bean itself is not updated here, so isLike
        // keeps its old value until the data is refreshed.
        if (bean.videoInfo?.isLike == 1) {
            like = 0
            nowLike = false
        } else {
            like = 1
            nowLike = true
        }
        // Assigned directly instead of posted, so the UI flips at once. LiveData only accepts a
        // direct assignment on the main thread.
        likeLiveData.value = nowLike
        launch({
            val resp = shortVideoRepository.saveShortVideoLike(ShortVideoLikeBody(like = like, vid = bean.videoInfo?.vid!!))
            when (resp) {
                is ResState.Success -> {

                }
                is ResState.Error -> {
                    // Reverts the optimistic change when the server rejects it.
                    likeLiveData.postValue(!nowLike)
                    toastStr.postValue(resp.exception.msg)
                }
            }
        }, {
            // Also reverts when the launch failure block runs.
            likeLiveData.postValue(!nowLike)
        }, {
        }, false)
    }



    // page type: 1 opens the current user's own page, 0 another user's page
    fun goPersonal(context: Context, bean: VideoDataBean) {
        // Logged in and viewing your own video opens page type 1; any other video, or any video
        // when logged out, opens type 0. Nothing opens when the bean has no user uid.
        if (isLogin()) {
            val uid = UserManager.getUser().uid
            if (uid == bean.user?.uid) {
                bean.user?.uid?.let {
                    PersonalHomePageActivity.open(
                        context,
                        1,
                        it.toLong()
                    )
                }
            } else {
                bean.user?.uid?.let {
                    PersonalHomePageActivity.open(
                        context,
                        0,
                        it.toLong()
                    )
                }
            }
        } else {
            bean.user?.uid?.let {
                PersonalHomePageActivity.open(
                    context,
                    0,
                    it.toLong()
                )
            }
        }
    }

    /**
     * Only ever sends type = 1; this method has no path that unfollows.
     */
    fun clickAttention(activity: FragmentActivity?, bean: VideoDataBean) {
        if (!isLogin()) {
            activity?.run {
                LoginModelModel.getInstance().oneKeyLogin(this)
            }
            return
        }
        val uid = bean.user?.uid ?: return
        // Optimistic: the UI shows the author as followed before the server answers.
        attentionLiveData.postValue(true)

        val personalAttentionBody =
            PersonalAttentionBody(fuid = (uid.toLong()).toString(), type = 1)
        launch({
            val resp = personalHomePageResp.setPersonalAttention(personalAttentionBody)
            when (resp) {
                is ResState.Success -> {

                }
                is ResState.Error -> {
                    toastStr.postValue(resp.exception.msg)
                    attentionLiveData.postValue(false)
                }
            }

        }, {
            attentionLiveData.postValue(false)
        }, {
        }, false)
    }


    /**
     * Reports an exposure for the video at the given position. It returns quietly when the list is
     * null or the item has no vid.
     */
    fun playPosition(mCurrentPosition: Int, mVideoListBean: List<VideoDataBean>?, activity: FragmentActivity) {
        val bean = mVideoListBean?.get(mCurrentPosition) ?: return
        exposed(activity, bean.videoInfo?.vid?.toLong() ?: return)
    }

    fun playFinish(
        activity:FragmentActivity,
        progress: Int,
        mCurrentPosition: Int,
        mVideoListBean: List<VideoDataBean>
    ) {
        // Players can report the same progress many times; only a change in value is processed.
        if (mProgress == progress) return
        mProgress = progress
        if (progress >= 90) {//播放完成大于90
            val bean = mVideoListBean[mCurrentPosition]
            val vid = bean.videoInfo?.vid ?: return
            // mCurrentVid is shared with exposed(), so moving to another video here also clears
            // the exposure and finish flags for the new vid.
            if (mCurrentVid != vid.toLong()) {
                mCurrentVid = vid.toLong()
                isExposed =
                    false
                finishPlay = false
            }
            // After the reset above, mCurrentVid always equals vid here, so this only checks
            // finishPlay. Example: vid 7 already reported, progress 95 arrives, and the method
            // returns.
            if (mCurrentVid == vid.toLong() && finishPlay)
                return

            if (isLogin()) {
                saveShortVideoLoginFinishPlay(vid.toLong())
            } else {
                saveShortVideoFinishPlay(vid.toLong(),activity)
            }
        }

    }



    /**
     * finishPlay becomes true only on success, so after a failure the next changed progress value
     * of 90 or more sends the report again.
     */
    fun saveShortVideoFinishPlay(vid: Long,context: Context) {
        launch({
            val deviceId = DeviceInfoUtils.getIMEI(context)
            val shortVideoBody = ExposedByDeviceIdBody(deviceId, vid)
            val resp = shortVideoRepository.saveShortVideoFinishPlay(shortVideoBody)
            when (resp) {
                is ResState.Success -> {
                    finishPlay = true
                }
                is ResState.Error -> {
                    toastStr.postValue(resp.exception.msg)
                }
            }
        }, {

        }, {

        }, false, false)
    }

    fun saveShortVideoLoginFinishPlay(vid: Long) {
        launch({
            val shortVideoBody = ExposedByUserBody(vid = vid)
            val resp = shortVideoRepository.saveShortVideoLoginFinishPlay(shortVideoBody)
            when (resp) {
                is ResState.Success -> {
                    finishPlay = true
                }
                is ResState.Error -> {
                    toastStr.postValue(resp.exception.msg)
                }
            }
        }, {

        }, {

        }, false, false)
    }



    /**
     * Chooses the logged-in or anonymous share endpoint. Both send the same ShortVideoShareBody.
     */
    fun shareClick(context: Context, bean: VideoDataBean) {
        if (isLogin()) {
            shareVideoLogin(context,bean)
        } else {
            shareVideo(context,bean)
        }
    }

    /**
     * Skipped when the item has no vid. The result is only used to show an error toast.
     */
    private fun shareVideo(context: Context, item: VideoDataBean) {
        val vid = item.videoInfo?.vid ?: return
        launch({
            val resp = shortVideoRepository.shortVideoShare(ShortVideoShareBody(DeviceInfoUtils.getIMEI(context), vid))
            when (resp) {
                is ResState.Success -> {

                }
                is ResState.Error -> {
                    toastStr.postValue(resp.exception.msg)
                }
            }
        }, {

        }, { }, false)
    }

    private fun shareVideoLogin(context: Context, item: VideoDataBean) {
        val vid = item.videoInfo?.vid ?: return
        launch({
            val resp = shortVideoRepository.shortVideoShareLogin(ShortVideoShareBody(DeviceInfoUtils.getIMEI(context), vid))
            when (resp) {
                is ResState.Success -> {

                }
                is ResState.Error -> {
                    toastStr.postValue(resp.exception.msg)
                }
            }
        }, {

        }, { }, false)
    }


    /**
     * isExposed is set after the result is checked, so an Error response also marks the vid as
     * exposed and it is not sent again.
     */
    fun exposedByDeviceId(vid: Long,context: Context) {
        launch({
            val deviceId = DeviceInfoUtils.getIMEI(context)
            val shortVideoBody = ExposedByDeviceIdBody(deviceId, vid)
            val resp = shortVideoRepository.exposedByDeviceId(shortVideoBody)
            when (resp) {
                is ResState.Success -> {

                }
                is ResState.Error -> {

                }
            }
            isExposed = true
        }, {

        }, {
        }, false, false)
    }

    /**
     * Logged-in counterpart of exposedByDeviceId. It identifies the user by session instead of
     * device, and marks the video exposed the same way.
     */
    fun exposedByUser(vid: Long) {
        launch({
            val shortVideoBody = ExposedByUserBody(vid = vid)
            val resp = shortVideoRepository.exposedByUser(shortVideoBody)
            when (resp) {
                is ResState.Success -> {

                }
                is ResState.Error -> {

                }
            }
            isExposed = true
        }, {

        }, {
        }, false, false)
    }

    /**
     * Sends at most one exposure per vid while it stays current; switching vid resets the flags so
     * the next video is reported.
     */
    fun exposed(context: Context,vid: Long) {
        if (mCurrentVid != vid) {
            mCurrentVid = vid
            isExposed =
                false
            finishPlay = false
        }
        // After the reset above this only tests isExposed. Because the flag is set when the
        // request finishes, two calls made before then can both send a report.
        if (mCurrentVid == vid && isExposed) {
            return
        }

        if (isLogin()) {
            exposedByUser(vid)
        } else {
            exposedByDeviceId(vid,context)
        }
    }




    /**
     * Loads the feed with whatever isFirst and page currently hold. Unlike refresh and loadMore,
     * it does not set them first.
     */
    fun getShortVideoData(context: Context) {
        if (isLogin()) {
            getShortVideoLogin()
        } else {
            getShortVideo(context)
        }
    }

    /**
     * Asks the server for a playback URL for the video at the given position and writes it into
     * the caller's bean in place.
     */
    fun updateShortVideoUrl(
        context: FragmentActivity,
        mCurrentPosition: Int,
        mVideoListBean: List<VideoDataBean>?
    ) {
        val bean = mVideoListBean?.get(mCurrentPosition) ?: return
        val vid = bean.videoInfo?.vid ?: return

        val map = HashMap<String, String>()
        map["packageName"] = AppUtils.getPackageName(context)
        map["vid"] = vid.toString()
        launch({
            val resp = shortVideoRepository.getShortVideoUrl(map)
            when (resp) {
                is ResState.Success -> {
                    if (resp.data != null) {
                        // videoInfo was non-null when vid was read above, and the same bean is
                        // being modified.
                        bean.videoInfo!!.videoUrl = resp.data!!
                        // Recording the position lets the observer of updateUrlLiveData find which
                        // list item to rebind.
                        bean.position = mCurrentPosition
                        updateUrlLiveData.postValue(bean)
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(resp.exception.msg)
                }
            }
        }, {

        }, {}, false)
    }


    /**
     * Resetting isFirst before the fetch makes the fetch clear localData and report STATE_REFRESH.
     */
    fun refresh(context: Context) {
        isFirst = true
        page = 1
        if (isLogin()) {
            getShortVideoLogin()
        } else {
            getShortVideo(context)
        }
    }

    /**
     * Increments page before the fetch. The fetch decrements it again on an empty page or on
     * failure.
     */
    fun loadMore(context: Context) {
        isFirst = false
        page += 1
        if (isLogin()) {
            getShortVideoLogin()
        } else {
            getShortVideo(context)
        }

    }

}
