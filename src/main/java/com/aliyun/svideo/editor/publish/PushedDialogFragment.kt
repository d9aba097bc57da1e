/*
 * Shows a small fixed-width dialog that uploads an edited video through the Aliyun VOD compose
 * client, then reports progress and the final result. show() stores the file paths, description
 * and flags before display; initView creates the client, records the file size, registers
 * view-model observers and starts a network watcher. A reconnect while the client is idle requests
 * an upload auth. The auth observer then either starts the upload or refreshes an expired token,
 * depending on mIsRefreshing. The success path closes the dialog only after both the upload
 * callback and the API call have written their state into the view model.
 */
package com.aliyun.svideo.editor.publish

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.aliyun.common.utils.ToastUtil
import com.aliyun.svideo.common.utils.NetWatchdogUtils
import com.aliyun.svideo.common.utils.ThreadUtils
import com.aliyun.svideo.editor.R
import com.aliyun.svideo.editor.databinding.FragmentPushDialogBinding
import com.aliyun.svideosdk.editor.AliyunIVodCompose
import com.aliyun.svideosdk.editor.impl.AliyunVodCompose
import com.nornelix.base.bean.UploadAuthBean
import com.nornelix.base.event.PushVideoEvent
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.ToastUtils
import com.nornelix.base.view.BaseDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class PushedDialogFragment : BaseDialogFragment<FragmentPushDialogBinding>() {
    var mDesc: String? = null
    /**
     * Passed unchanged to getUploadShortVideo when the upload starts.
     */
    var mid: Long? = null
    private var isUpdate = false
    /**
     * Used instead of the description-only auth request when isUpdate is set.
     */
    private var videoInfoVid: Long? = null
    private var draft: Int = 0

    var mRatio: Float = 0.0f
    /**
     * Size of the video file in bytes; added to the image total so that the image stage fills only
     * a small share of the bar.
     */
    private var videoSize = 0L
    lateinit var mVideoPath: String
    lateinit var mThumbnailPath: String


    /**
     * Taken from the auth bean when an upload starts, and used later to request a fresh token when
     * the old one expires.
     */
    private var videoId: String? = null

    private var mComposeClient: AliyunVodCompose? = null
    /**
     * Set only after uploadVideoWithVod accepts its arguments; the onStart/onStop pause and resume
     * depend on it.
     */
    private var mIsUpload: Boolean = false
    /**
     * Tells the auth observer that the next auth is a token refresh and not a new upload.
     */
    private var mIsRefreshing: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(): PushedDialogFragment = PushedDialogFragment()
    }

    val viewModel: PublishViewModel by viewModels()

    private lateinit var mWatchdog: NetWatchdogUtils


    override fun initView() {
        super.initView()
        // Recreated by the system (rotation, process restore) without show()'s values: close it.
        if (!::mVideoPath.isInitialized) {
            dismiss()
            return
        }
        // If the factory returns null, the client stays null and startVideoUpload falls into its
        // failure toast.
        mComposeClient = ComposeFactory.getAliyunVodCompose()?.also {
            it.init(activity)
        }
        /**
         * 要上传的视频路径
         */
        val file = File(mVideoPath)
        // File.length() returns 0 for a missing file, so progress then depends only on the SDK
        // totals.
        videoSize = file.length()
        // Observers are registered before the watcher so that an auth requested on reconnect
        // already has a receiver.
        initObserver()
        initNetWatchdog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the field after release makes later SDK callbacks take their early return on
        // null.
        mComposeClient?.let {
            mComposeClient?.release()
            mComposeClient = null
        }
        // mWatchdog is lateinit and set in initView, which a recreated dialog leaves early.
        if (::mWatchdog.isInitialized) mWatchdog.stopWatch()
    }

    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()
        setBackEnable()
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // The width is fixed at 236dp converted to pixels; the height follows the content.
            dialog!!.window!!.setLayout(
                DensityUtils.dp2px(
                    context,
                    236f
                ),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes the upload that onStop paused when the dialog left the screen.
        if (mIsUpload) {
            mComposeClient!!.resumeUpload()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mIsUpload) {
            mComposeClient!!.pauseUpload()
        }
    }

    fun show(
        transaction: FragmentManager,
        mVideoPath: String,
        mThumbnailPath: String,
        mDesc: String?,
        mRatio: Float,
        mid: Long?,
        draft: Int,
        isUpdate: Boolean,
        videoInfoVid: Long?
    ) {
        this.mVideoPath = mVideoPath
        this.mThumbnailPath = mThumbnailPath
        this.mDesc = mDesc
        this.mRatio = mRatio
        this.mid = mid
        this.draft = draft
        //更新视频
        this.isUpdate = isUpdate
        this.videoInfoVid = videoInfoVid
        super.show(transaction, "PushDialogFragment")
    }

    private val mUploadCallback : AliyunIVodCompose.AliyunIVodUploadCallBack = object: AliyunIVodCompose.AliyunIVodUploadCallBack() {
        override fun onUploadFailed(code: String, message: String) {
            LogUtils.e("onUploadFailed, errorCode:"+code+", msg:"+message)
            // SDK callbacks switch to the UI thread before touching the binding or the view model.
            ThreadUtils.runOnUiThread {
                binding.uploadProgress.progress = 0
                binding.progressText.setText(R.string.alivc_editor_publish_upload_failed)
                binding.progressText.postDelayed({
                    binding.progressText.visibility = View.GONE
                }, 2000)
                toastCenter("上传失败")
                // updateAliState uses 1 for a failed upload and 2 for a succeeded one; the result
                // observer compares it with updateApiState.
                viewModel.updateAliState = 1
                viewModel.updateResultLiveData.postValue(true)
            }
        }

        override fun onUploadProgress(uploadedSize: Long, totalSize: Long) {
            ThreadUtils.runOnUiThread {
                val progress: Int
                if (mComposeClient == null) {
                    return@runOnUiThread
                }
                when (mComposeClient!!.state) {
                    // 如果是上传图片时
                    AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING -> {
                        // The image and the video share one bar: 50 of 100 image bytes with a
                        // 900-byte video gives 50*100/1000 = 5.
                        progress = (uploadedSize * 100 / (totalSize + videoSize)).toInt()
                    }
                    // 如果是上传视频时
                    AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING -> {
                        // The video stage uses its own totals: 450 of 900 bytes gives 50.
                        progress = (uploadedSize * 100 / totalSize).toInt()
                    }
                    else -> {
                        progress = 0
                    }
                }
                binding.uploadProgress.progress = progress
                binding.progressText.text =
                    String.format(getString(R.string.alivc_editor_publish_uploading), progress)
            }
        }

        override fun onUploadSucceed() {
            ThreadUtils.runOnUiThread {
                // A success reported while the state is still image uploading is ignored, so only
                // the video stage ends the upload.
                if (mComposeClient != null && mComposeClient!!.state == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) return@runOnUiThread
                viewModel.updateAliState = 2
                viewModel.updateResultLiveData.postValue(true)
            }
        }

        override fun onUploadRetry(code: String, message: String) {
        }

        override fun onUploadRetryResume() {
        }

        // An expiry during the image stage does nothing; during the video stage the token is
        // refreshed only if videoId was recorded.
        override fun onUploadTokenExpired() {
            if (mComposeClient == null) {
                return
            }
            // 如果是上传图片时
            if (mComposeClient!!.state == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
            } else if (mComposeClient!!.state == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                videoId?.run {
                   refreshVideoUpload(this)
                }
            }
        }

    }

    private fun initNetWatchdog() {
        mWatchdog = NetWatchdogUtils(context)
        mWatchdog.startWatch()
        mWatchdog.setNetChangeListener(object : NetWatchdogUtils.NetChangeListener {
            override fun onReNetConnected(isReconnect: Boolean) {
                val state = mComposeClient?.state
                LogUtils.e("onReNetConnected state : $state")
                if (mComposeClient != null) {
                    // Auth is requested only when the client is idle or has no state, so a
                    // reconnect during a running upload does not start a second one.
                    if (state == AliyunIVodCompose.AliyunComposeState.STATE_IDLE || state == null) {
                        if(isUpdate){
                            viewModel.getUploadAuth(mDesc,videoInfoVid)
                        }else{
                            viewModel.getUploadAuth(mDesc)
                        }
                    }
                }

            }

            override fun onNetUnConnected() {}

            override fun on4GToWifi() {}

            override fun onWifiTo4G() {}
        })
    }

    /**
     * 初始化监听
     */
    private fun initObserver() {
        viewModel.pushAuthLiveData.observe(this, { it ->
            if (mIsRefreshing) {
                mIsRefreshing = false
                mComposeClient?.refreshWithUploadAuth(it.uploadAuth)
            } else {
                startVideoUpload(it)
            }
        })

        viewModel.errorLiveData.observe(this, {
            if (it) {
                LogUtils.e("上传失败")
                ToastUtils.showToast(context, "上传失败")
                this.dismiss()
            }
        })

        viewModel.toastStr.observe(this, {
            toast(it)
        })

        viewModel.toastCenterStr.observe(this, {
            toastCenter(it)
        })

        viewModel.updateResultLiveData.observe(this,{
            // Nothing happens until both sides have reported a state above 0; only 2 and 2 count
            // as success, and any other pair shows the failure toast.
            if(it && viewModel.updateAliState>0 && viewModel.updateApiState>0){
                if(viewModel.updateAliState == 2 && viewModel.updateApiState == 2){
                    binding.uploadProgress.visibility = View.GONE
                    binding.progressText.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.aliyun_svideo_icon_composite_success, 0, 0, 0
                    )
                    binding.progressText.setText(R.string.alivc_editor_publish_upload_success)
                    binding.progressText.postDelayed({
                        binding.progressText.visibility = View.GONE
                    }, 2000)
                    toastCenter("上传成功")
                    // Broadcasts the success on the "push_video_success" channel so that other
                    // screens can react.
                    LiveEventBus.get("push_video_success", PushVideoEvent::class.java).post(
                        PushVideoEvent(
                            true
                        )
                    )
                    this.dismiss()
                } else {
                    toastCenter("上传失败")
                    this.dismiss()
                }
            }
        })
    }

    /**
     * 刷新视频上传凭证
     */
    private fun refreshVideoUpload(videoId: String) {
        // Set before the request so that the auth observer passes the reply to
        // refreshWithUploadAuth.
        mIsRefreshing = true
        // The description is null here; videoId must be numeric text, or toLong() throws.
        viewModel.getUploadAuth(null,videoId.toLong())
    }

    /**
     * 视频上传
     */
    private fun startVideoUpload(uploadAuthBean: UploadAuthBean) {
        // The API submission runs before the client check, so it goes out even when the client is
        // null; vid must be non-null.
        viewModel.getUploadShortVideo(mDesc,mid, uploadAuthBean.vid!!,draft,mThumbnailPath)
        if(null != mComposeClient){
            videoId = uploadAuthBean.videoId.toString()
            // A negative return means the SDK rejected the arguments; mIsUpload then stays false
            // and lifecycle pause and resume are skipped.
            if (mComposeClient!!.uploadVideoWithVod(
                    mVideoPath,
                    uploadAuthBean.uploadAddress,
                    uploadAuthBean.uploadAuth,
                    mUploadCallback
                ) < 0
            ) {
                LogUtils.e("上传参数错误 video path : $mVideoPath thumbnailk : $mThumbnailPath")
                ThreadUtils.runOnUiThread {
                    ToastUtil.showToast(
                        context,
                        resources.getString(R.string.alivc_editor_publish_upload_param_error)
                    )

                }
            } else {
                mIsUpload = true
            }
        }else{
            // Reached when no compose client exists, even though an auth was received.
            ThreadUtils.runOnUiThread {
                ToastUtil.showToast(context, "Get video upload auth failed")
            }
            LogUtils.e("Get video upload auth failed")
        }

    }

}
