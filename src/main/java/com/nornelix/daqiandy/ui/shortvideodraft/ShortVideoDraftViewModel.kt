/*
 * Backs the short-video draft screen. It pages the user's drafts into `draftData`, which is the
 * one list that every selection, deletion and LiveData update reads and changes. Selected drafts
 * are deleted with one remote call and then removed from the local list. Opening a draft has two
 * steps: `openActivty` fetches the draft's detail into `draftBeanLiveData`, then `startEdit`
 * transcodes a downloaded mp4 and hands the result to `EditorActivity`. `initTransCoder` must run
 * before `startEdit`, and `dirPath` is set there before `clearCrash` can delete anything.
 */
package com.nornelix.daqiandy.ui.shortvideodraft

import androidx.lifecycle.MutableLiveData
import com.aliyun.common.utils.FileUtils
import com.aliyun.svideo.editor.Transcoder
import com.aliyun.svideo.editor.bean.AlivcEditInputParam
import com.aliyun.svideo.editor.editor.EditorActivity
import com.aliyun.svideo.media.MediaInfo
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.arialyy.aria.core.download.DownloadGroupEntity
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.event.PushDraftVideoEvent
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LocalVideoUtil
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.bean.ShortVideoUserList
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.event.ShortVideoDeleteDraftEvent
import com.nornelix.daqiandy.requestBody.DeleteShortVideoBody
import com.nornelix.daqiandy.requestBody.ShortVideoLoginUserDetailBody
import com.nornelix.daqiandy.requestBody.ShortVideoUserListBody
import com.nornelix.daqiandy.ui.personal.fragment.PersonalWorkRepository
import com.nornelix.daqiandy.ui.shortvideodetail.ShortVideoDetailRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class ShortVideoDraftViewModel : BaseViewModel() {

    private val personalWorkRepository by lazy { PersonalWorkRepository() }

    //编辑状态
    var editLiveData = MutableLiveData(false)

    //选中状态
    var selectStateLiveData = MutableLiveData(false)

    //删除状态
    var deleteStataLiveData = MutableLiveData(false)

    //加载更新参数
    var page = 1
    /**
     * Chooses between refresh and load-more in `getShortVideoUserDraftList`; `onRefresh` and
     * `onLoadMore` set it before each request.
     */
    var isFirst = true

    //是否刷新完成
    var refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()

    //分页数据
    var loadDataLiveData = MutableLiveData<RecycleViewLoadDataBean<MutableList<ShortVideoUserList>>>()

    //是否还有数据
    var noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    //列表数据
    var draftData = mutableListOf<ShortVideoUserList>()

    //数据更新
    var draftDataLiveData = MutableLiveData<MutableList<ShortVideoUserList>>()

    //更新单个
    var deleteOneItemLiveData = MutableLiveData<Int>()

    //草稿箱信息
    var draftBeanLiveData = SingleLiveEvent<VideoDataBean>()

    val shortVideoDetailRepository by lazy { ShortVideoDetailRepository() }

    /**
     * Nothing in this class changes it, so the builder in `startEdit` always gets false.
     */
    private var mHasTailAnimation = false

    /**
     * Assigned only in `initTransCoder`, so calling `startEdit` first throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var mTransCoder: Transcoder

    /**
     * Built in `startEdit`; the transcoder's `onComplete` then fills in its media list before
     * opening the editor.
     */
    var mInputParam: AlivcEditInputParam? = null

    private val DEFAULT_FRAME_RATE = 30
    private val DEFAULT_GOP = 250

    /**
     * Set from the download task in `startEdit`, so `clearCrash` does nothing until an edit has
     * started.
     */
    private var dirPath: String? = null

    private val mRatio = 2

    private val scaleMode = VideoDisplayMode.SCALE

    private val videoQuality = VideoQuality.HD

    private val mResolutionMode = 3

    private val mVideoCodec = VideoCodecs.H264_HARDWARE


    fun clearCrash(){
        dirPath?.apply {
            //裁剪后，移除文件夹
            FileUtils.deleteDirectory(File(this))
        }

    }

    /**
     * Publishes the list again and reports "all selected" only when no item is unselected. An
     * empty list therefore reports true.
     */
    fun changeState() {
        draftDataLiveData.value = draftData
        var isSelect = true
        draftData.forEach {
            if (!it.selectState) {
                isSelect = false
            }
        }
        selectStateLiveData.value = isSelect
    }

    /**
     * 编辑
     */
    fun edit() {
        if (draftData.isNotEmpty())
            // The `!!` relies on the LiveData starting as false and never being set to null.
            editLiveData.value = !editLiveData.value!!
    }

    /**
     * 全选
     */
    fun selectItem() {
        // Toggles select-all: if every item is selected, each one is flipped (so all end up
        // false); otherwise all become true. An empty list skips both loops and reports false.
        var isSelect = true
        draftData.forEach {
            if (!it.selectState) {
                isSelect = false
            }
        }
        if (isSelect) {
            draftData.forEach {
                it.selectState = !it.selectState
            }
            selectStateLiveData.value = false
        } else {
            draftData.forEach {
                it.selectState = true
            }
            selectStateLiveData.value = true
        }
        draftDataLiveData.value = draftData
    }

    fun deleteState() {
        // True when at least one item is selected.
        var isAllDelect = false
        draftData.forEach {
            if (it.selectState) {
                isAllDelect = true
                // `return@forEach` only skips to the next item and does not stop the loop; the
                // result is the same either way.
                return@forEach
            }
        }
        deleteStataLiveData.value = isAllDelect
    }

    /**
     * 取消
     */
    fun cancelEdit() {
        draftData.forEach {
            it.selectState = false
        }
        draftDataLiveData.value = draftData
        selectStateLiveData.value = false
    }

    /**
     * 删除
     */
    fun deleteDraft() {
        delete()
    }

    /**
     * 删除
     */
    fun delete() {
        // Collects the selected vids both as a list, for local removal, and as a comma-joined
        // string for the request. For example, vids 5 and 9 give "5,9," and then "5,9".
        val deleteUList = mutableListOf<Long>()
        val stringBuffer = StringBuffer()
        draftData.forEach {
            if (it.selectState) {
                // Every selected item must have a non-null vid, or `!!` throws.
                deleteUList.add(it.vid!!)
                stringBuffer.append("${it.vid!!},")
            }
        }
        // Drops the trailing comma. At least one item must be selected, because an empty buffer
        // makes the end index -1.
        val deleteResult = stringBuffer.substring(0, stringBuffer.length - 1)

        launch({
            val requestBody = DeleteShortVideoBody(deleteResult)
            when (val resultState = shortVideoDetailRepository.deleteShortVideo(requestBody)) {
                is ResState.Success -> {
                    deleteStataLiveData.postValue(false)
                    selectStateLiveData.postValue(false)
                    val ref = ArrayList<Int>()
                    // Records each position whose vid was deleted. Removal then runs from the last
                    // index backwards, so earlier removals don't shift later ones; with `ref` =
                    // [1, 3], index 3 is removed before 1.
                    for (j in draftData.indices) {
                        for (item in deleteUList) {
                            val vid = draftData[j].vid
                            if (vid != null && item == vid) {
                                ref.add(j)
                            }
                        }
                    }
                    ref.asReversed().forEach {
                        draftData.removeAt(it)
                    }
                    // A single deletion posts only its old position so the list can update one
                    // row; several deletions post the whole list.
                    if (deleteUList.size == 1) {
                        deleteOneItemLiveData.postValue(ref[0])
                    } else {
                        draftDataLiveData.postValue(draftData)
                    }
                    // With no drafts left, edit mode is switched off.
                    if (draftData.size == 0) {
                        editLiveData.postValue(false)
                    }
                    // Tells other screens how many drafts were removed.
                    LiveEventBus.get<ShortVideoDeleteDraftEvent>("short_video_draft_delete").post(ShortVideoDeleteDraftEvent(true, deleteUList.size))
                }
                is ResState.Error -> {
                    toastStr.postValue(resultState.exception.msg)
                }
            }
        }, {}, {}, false)

    }

    /**
     * 获取草稿箱列表
     */
    fun getShortVideoUserDraftList() {
        // Filled by whichever branch runs and posted once in `complete`, so observers get one
        // result per request.
        val map = HashMap<String, Boolean>()

        launch(block = {
            val requestBody = ShortVideoUserListBody(
                display = 0,
                page = page,
                size = 12,
            )
            when (val resultState =
                personalWorkRepository.getShortVideoUserList(
                    requestBody
                )) {
                is ResState.Success -> {
                    // Null data or null rows skip this block, but the state map and the no-more
                    // flag are still posted below.
                    resultState.data?.rows?.apply {
                        // An empty refresh result clears draftData. An empty load-more result
                        // leaves it untouched.
                        if (this.isNotEmpty() || isFirst) {
                            if (isFirst) {
                                draftData.clear()
                                draftData.addAll(this)
                                draftDataLiveData.postValue(draftData)
                            } else {
                                val originPos = draftData.size
                                draftData.addAll(this)
                                loadDataLiveData.postValue(RecycleViewLoadDataBean(originPos, draftData))
                            }
                        }
                    }
                    // An empty load-more page moves `page` back by one, so the next load-more asks
                    // for the same page again; for example, an empty page 3 leaves `page` at 2.
                    if (resultState.data?.rows.isNullOrEmpty()) {
                        if (!isFirst)
                            page--
                    }
                    if (isFirst) {
                        map[RefreshAndMore.STATE_REFRESH.name] = true
                    } else {
                        map[RefreshAndMore.STATE_MORE.name] = true
                    }
                    // Missing `pages` or `page` count as 0, so a response without data reports
                    // that no more data is left.
                    noMoreDataMutableLiveData.postValue((resultState.data?.pages
                        ?: 0) <= (resultState.data?.page ?: 0)
                    )
                }
                is ResState.Error -> {
                    toastStr.postValue(resultState.exception.msg)
                    // A failed load-more moves the page back just like an empty one, so the same
                    // page is retried.
                    if (!isFirst) {
                        page--
                        map[RefreshAndMore.STATE_MORE.name] = false
                    } else {
                        map[RefreshAndMore.STATE_REFRESH.name] = false
                    }
                }
            }
        }, error = {
            if (!isFirst) {
                page--
                map[RefreshAndMore.STATE_MORE.name] = false
            } else {
                map[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, complete = {
            refreshAndMoreLiveData.postValue(map)
        }, false)
    }

    fun getShortVideoLoginUserDetail(vid: Long) {

        launch({
            val requestBody = ShortVideoLoginUserDetailBody(
                vid = vid,
                packageName = AppUtils.getPackageName(DqApplication.instance)
            )

            when (val resultState = shortVideoDetailRepository.getShortVideoLoginUserDetail(requestBody)) {
                is ResState.Success -> {
                    resultState.data.apply {
                        // A successful response without data shows a toast and leaves
                        // `draftBeanLiveData` unchanged.
                        if (this != null)
                            draftBeanLiveData.postValue(this)
                        else {
                            toastCenterStr.postValue("获取草稿信息失败")
                        }

                    }

                }
                is ResState.Error -> {
                    toastStr.postValue(resultState.exception.msg)
                }
            }
        }, {}, {}, false)

    }

    /**
     * 加载数据
     */
    fun onRefresh() {
        // Resets to the first page; the success branch then replaces `draftData` instead of
        // appending to it.
        isFirst = true
        page = 1
        getShortVideoUserDraftList()
    }

    fun onLoadMore() {
        isFirst = false
        // Moves to the next page before the request; empty or failed results move it back.
        page++
        getShortVideoUserDraftList()
    }

    /**
     * 初始化编辑/合成器
     */
    fun initTransCoder(context: ShortVideoDraftActivity) {
        // Builds a fresh transcoder bound to the activity. Its callback stops the loading state,
        // then either opens the editor or shows an error message.
        mTransCoder = Transcoder()
        mTransCoder.init(context)
        mTransCoder.setTransCallback(object : Transcoder.TransCallback {

            override fun onComplete(resultVideos: List<MediaInfo>) {
                endLoad()
                // The cast assumes the transcoder returns an `ArrayList`; `mInputParam` comes from
                // the preceding `startEdit`.
                mInputParam?.mediaInfos = resultVideos as ArrayList<MediaInfo>
                EditorActivity.startEdit(context, mInputParam)
            }

            override fun onError(e: Throwable, errorCode: Int) {
                endLoad()
                // Only -20004002 gets the unsupported-audio message; every other code shows the
                // crop-failed text.
                when (errorCode) {
                    -3 -> toastCenterStr.postValue(context.getString(com.nornelix.daqiandy.R.string.alivc_crop_video_tip_crop_failed))
                    -20004001 -> toastCenterStr.postValue(context.getString(com.nornelix.daqiandy.R.string.alivc_crop_video_tip_crop_failed))
                    -20004002 -> toastCenterStr.postValue(context.getString(com.nornelix.daqiandy.R.string.alivc_crop_video_tip_not_supported_audio))
                    else -> toastCenterStr.postValue(context.getString(com.nornelix.daqiandy.R.string.alivc_crop_video_tip_crop_failed))
                }
            }

            override fun onProgress(progress: Int) {
            }

            override fun onCancelComplete() {
            }
        })

    }

    /**
     * 打开编辑界面
     */
    fun openActivty(shortVideoDraftActivity: ShortVideoDraftActivity, position: Int) {
        // Only fetches the draft's detail, and the result arrives through `draftBeanLiveData`. A
        // null vid does nothing.
        draftData[position].vid?.let { item ->
            getShortVideoLoginUserDetail(item)
        }


    }

    /**
     * 开始编辑
     */
    fun startEdit(shortVideoDraftActivity: ShortVideoDraftActivity, task: DownloadGroupEntity) {
        toastCenterStr.value = "打开编辑界面"

        // Edit settings come from the fixed fields above; tail animation and watermark are off.
        mInputParam = AlivcEditInputParam.Builder()
            .setRatio(mRatio)
            .setScaleMode(scaleMode)
            .setVideoQuality(videoQuality)
            .setResolutionMode(mResolutionMode)
            .setHasTailAnimation(mHasTailAnimation) // 片尾动画显示
            .setFrameRate(DEFAULT_FRAME_RATE)
            .setGop(DEFAULT_GOP)
            .setVideoCodec(mVideoCodec)
            .setHasWaterMark(false)
            .build()

        // Built from the task's sub-entities whose file names end in "mp4"; if several match, the
        // last one wins. If none match, no file path is set.
        val mediaInfo = MediaInfo()
        mediaInfo.isSquare = false
        mediaInfo.type = 0
        dirPath = task.dirPath
        task.subEntities?.forEach {
            val fileName = it.fileName
            if (fileName.endsWith("mp4")) {
                mediaInfo.filePath = it.filePath
                val file = File(it.filePath)
                mediaInfo.addTime = System.currentTimeMillis() / 1000
                // Keeps the text before the first dot, so "clip.final.mp4" gives "clip".
                mediaInfo.title = fileName.split(".")[0]
                // Falls back to 0 when the duration can't be read.
                mediaInfo.duration = LocalVideoUtil.getVideoTotalTime(file)?.toInt() ?: 0
            }
        }
        mediaInfo.mimeType = "video/mp4"
        // Clearing first means only this draft's media is transcoded, even if the transcoder was
        // used before.
        mTransCoder.clear()
        mTransCoder.addMedia(mediaInfo)
        mTransCoder.transcode(shortVideoDraftActivity.applicationContext, mInputParam?.scaleMode, false)
        // Uses the detail already fetched by `getShortVideoLoginUserDetail`. If none is there, a
        // null event is posted.
        val videoDataBean = draftBeanLiveData.value
        val newVideolBean = videoDataBean?.copyData()
        LiveEventBus.get("push_video_detail", PushDraftVideoEvent::class.java).post(newVideolBean?.let { PushDraftVideoEvent(true, it, mediaInfo.thumbnailPath) })
    }
}
