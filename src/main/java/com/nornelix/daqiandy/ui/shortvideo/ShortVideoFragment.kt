/*
 * Runs a full-screen short-video feed. The view model loads pages of VideoDataBean, and the
 * observers hand each page to AliyunListPlayerView along with a table that maps each list position
 * to a fresh UUID, under which that item's URL is registered with the player. Player callbacks for
 * refresh, load-more, play position, progress and URL refresh go to the view model, and its
 * LiveData results flow back into the player. The follow, like and share buttons and the publish
 * button go through PermissionsDispatcher's WithPermissionCheck helpers, so the annotated methods
 * run only once phone-state and storage permissions are granted, plus camera for sharing. Playback
 * is backgrounded on pause and stop, resumes only while the parent LookQuicklyFragment reports
 * itself visible, and bus events can pause or resume this instance by tab title.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.collection.ArrayMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import com.aliyun.svideo.editor.EditorMediaActivity
import com.aliyun.svideo.editor.bean.AlivcEditInputParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.click
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.VideoUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.FragmentShortVideoBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.event.ShortVideoCommentEvent
import com.nornelix.daqiandy.event.ShortVideoEvent
import com.nornelix.daqiandy.event.ShortVideoPauseEvent
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.look.LookQuicklyFragment
import com.nornelix.daqiandy.ui.report.ReportActivity
import com.nornelix.daqiandy.ui.shortvideo.frg.BottomCommentFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.aliyun.AliyunListPlayerView
import com.nornelix.daqiandy.widgets.aliyun.adapter.AliyunRecyclerViewAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import java.util.UUID

@RuntimePermissions
class ShortVideoFragment : BaseMvvmFragment<FragmentShortVideoBinding, ShortVideoViewModel>() {
    override val viewModel: ShortVideoViewModel by viewModels()

    /**
     * Must be assigned before initRecycleView hands it to the player, which is why initData
     * creates it first; reading this lateinit property earlier throws.
     */
    lateinit var videoUtil: VideoUtil
    /**
     * The frame rate, GOP, ratio, display mode, quality, resolution mode, tail-animation flag and
     * codec fields are passed unchanged into the editor parameters built in showPushDailog and are
     * read nowhere else.
     */
    private val DEFAULT_FRAME_RATE = 30
    private val DEFAULT_GOP = 250
    private val mRatio = 2
    private val mVideoDisplayMode = VideoDisplayMode.SCALE
    private val mVideoQuality = VideoQuality.HD
    private val mResolutionMode = 3
    private var mHasTailAnimation = false //是否包含片尾动画。默认是不包含的
    private val mVideoCodec = VideoCodecs.H264_HARDWARE

    companion object {
        /**
         * Argument key for the tab title; the stored title is what incoming ShortVideoPauseEvent
         * titles are compared against.
         */
        private const val TAB_TITLE = "tab_title"

        @JvmStatic
        fun newInstance(title: String) =
            ShortVideoFragment().apply {
                // Storing the title in arguments rather than a field lets it survive recreation of
                // the fragment by the system; initData reads it back with an empty-string
                // fallback.
                val args = Bundle()
                args.putString(TAB_TITLE, title)
                arguments = args
            }
    }

    var bottomCommentFragmentMap = ArrayMap<String, BottomCommentFragment>()
    var tabTitle = ""
    /**
     * Given to VideoUtil as its task name; the same VideoUtil instance has stopAllTask called on
     * it in onDestroy.
     */
    val taskName = "ShortVideoFragment"
    /**
     * Order matters: videoUtil must exist before initRecycleView passes it to the player.
     * Observers can be attached after the load starts because LiveData delivers its latest value
     * to a newly active observer.
     */
    override fun initData() {
        tabTitle = arguments?.getString(TAB_TITLE) ?: ""
        initListener()
        videoUtil = VideoUtil(taskName)
        initRecycleView()
        viewModel.getShortVideoData(requireContext())
        initObserver()
    }

    override fun onPause() {
        LogUtils.e("ShortVideoFragment onPause")
        super.onPause()
        // Backgrounding the player here and in onStop pauses playback whenever the fragment leaves
        // the foreground; a ShortVideoPauseEvent also calls this method directly.
        binding.listPlayerView.setOnBackground(true)
        MobclickAgent.onPageEnd("ShortVideoFragment")
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts only when the parent is a LookQuicklyFragment that reports itself
        // visible. Under any other parent, or while the parent is hidden, the player stays
        // backgrounded.
        if (parentFragment is LookQuicklyFragment) {
            if ((parentFragment as LookQuicklyFragment).isVisibleToUser) {
                onResumeChild()
            }
        }
    }

    /**
     * Reached only through the visibility check in onResume; it starts the analytics page,
     * foregrounds the player and unmutes the music stream.
     */
    private fun onResumeChild() {
        LogUtils.e("ShortVideoFragment onResume")
        MobclickAgent.onPageStart("ShortVideoFragment")

        binding.listPlayerView.setOnBackground(false)
        setMute(false)
    }

    private fun setMute(mute: Boolean) {
        // ADJUST_MUTE and ADJUST_UNMUTE exist only from API 23, so on older devices nothing
        // happens. A missing context or audio service is skipped through the null-checked calls,
        // and flags of zero show no volume UI.
        if (Build.VERSION.SDK_INT >= 23) {
            val manager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (mute) {
                manager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
            } else {
                manager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.listPlayerView.setOnBackground(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player first, then cancels every task that the data observers queued on
        // videoUtil through addImageTask.
        binding.listPlayerView.destroy()
        videoUtil.stopAllTask()
    }

    private fun initListener() {
        // Publishing goes through the permission check, so clickPush runs only after all three
        // permissions are granted.
        binding.tvPush.click {
            clickPushWithPermissionCheck()
        }

        // Refresh and load-more only start the request; the results come back through
        // localDataLiveData, localMoreDataLiveData and refreshAndMoreLiveData in initObserver.
        binding.listPlayerView.setOnRefreshDataListener(object :
            AliyunListPlayerView.OnRefreshDataListener {
            override fun onRefresh() {
                viewModel.refresh(requireContext())
            }

            override fun onLoadMore() {
                LogUtils.e("binding.listPlayerView====onLoadMore")
                viewModel.loadMore(requireContext())
            }
        })

        binding.listPlayerView.setRecycleItemChildListener(object :
            AliyunRecyclerViewAdapter.ItemChildClickListener {
            override fun comment(bean: VideoDataBean) {
                // The tag passed here returns as ShortVideoCommentEvent.type, which initObserver
                // checks so that only comments made from this screen update the count.
                BottomCommentFragment.newInstance().showComment(
                    childFragmentManager,
                    bean,
                    "type_short_video_frg"
                )
            }

            // Avatar and film taps need no permission and go straight to the view model with the
            // current context.
            override fun headImg(bean: VideoDataBean) {
                viewModel.goPersonal(requireContext(), bean)
            }

            override fun film(bean: VideoDataBean) {
                viewModel.film(requireContext(),bean)
            }

            // Follow, share and like go through the permission checks, which carry the bean into
            // the annotated method once the request succeeds.
            override fun addAttention(bean: VideoDataBean) {
                clickAttentionWithPermissionCheck(bean)
            }

            override fun share(bean: VideoDataBean) {
                clickShareWithPermissionCheck(bean)
            }

            override fun like(bean: VideoDataBean) {
                clickLikeWithPermissionCheck(bean)
            }
        })

        // Every callback is dropped while the fragment has no activity, because each view model
        // call here takes the host activity.
        binding.listPlayerView.setOnPlayListener(object : AliyunListPlayerView.OnPlayListener {
            override fun play(
                mCurrentPosition: Int,
                mVideoListBean: MutableList<VideoDataBean>?
            ) {
                activity?.run {
                    viewModel.playPosition(mCurrentPosition, mVideoListBean, this)
                }

            }

            override fun progress(
                progress: Int,
                mCurrentPosition: Int,
                mVideoListBean: MutableList<VideoDataBean>
            ) {
                activity?.run {
                    viewModel.playFinish(this, progress, mCurrentPosition, mVideoListBean)
                }

            }

            // The view model looks up a fresh URL for the current item, and the answer comes back
            // through updateUrlLiveData to updateItemUrl.
            override fun updateUrl(
                mCurrentPosition: Int,
                mVideoListBean: MutableList<VideoDataBean>?
            ) {
                activity?.run {
                    viewModel.updateShortVideoUrl(this, mCurrentPosition, mVideoListBean)
                }
            }

        })
    }

    @SuppressLint("NewApi")
    private fun initObserver() {
        // A first page replaces everything: both the view model's table and the player are cleared
        // before the new list is set, so positions start again from zero.
        viewModel.localDataLiveData.observe(this) {
            LogUtils.e("mRecyclerViewAdapter.getItemCount()==setData")
            viewModel.mSparseArray.clear()
            binding.listPlayerView.clear()
            binding.listPlayerView.setData(it)
            for (i in it.indices) {
                // Every item gets a UUID under its position, whether or not a URL is registered
                // for it, so table keys stay equal to list positions. For example, a page of three
                // items maps 0, 1 and 2 to three new UUIDs.
                val uuid = UUID.randomUUID().toString()
                // An item with movieInfo registers its URL only when isAuthorized is true, while
                // an item without movieInfo always registers it; a null videoUrl is passed on as
                // it is.
                if (it[i].movieInfo != null) {
                    if (it[i].movieInfo?.isAuthorized == true) {
                        binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                    }
                } else {
                    binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                }
                viewModel.mSparseArray.put(i, uuid)
                // A thumbnail task is queued only when both vid and videoUrl are non-null, with
                // vid converted through toLong.
                if (it[i].videoInfo?.vid != null) {
                    it[i].videoInfo?.vid?.let { it1 ->
                        it[i].videoInfo?.videoUrl?.run {
                            videoUtil.addImageTask(
                                it1.toLong(), this
                            )
                        }
                    }
                }
            }
            // The rebuilt table is handed to the player after the loop, so the player sees every
            // position at once.
            binding.listPlayerView.setCorrelationTable(viewModel.mSparseArray)
        }

        // Appends a page; the new items continue the numbering after the entries already in the
        // player's table.
        viewModel.localMoreDataLiveData.observe(this) {
            LogUtils.e("mRecyclerViewAdapter.getItemCount()==addMoreData")
            binding.listPlayerView.addMoreData(it)

            val sparseArray = binding.listPlayerView.correlationTable
            LogUtils.e("mRecyclerViewAdapter.getItemCount()==correlationTable size:${sparseArray.size()}")
            // The offset assumes the table holds exactly one entry per item already loaded. For
            // example, 10 entries for positions 0 to 9 plus a page of 5 items gives keys 10 to 14.
            val startPosition = sparseArray.size()

            for (i in it.indices) {
                val uuid = UUID.randomUUID().toString()
                if (it[i].movieInfo != null) {
                    if (it[i].movieInfo?.isAuthorized == true) {
                        binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                    }
                } else {
                    binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                }
                sparseArray.put(i + startPosition, uuid)
                if (it[i].videoInfo?.vid != null) {
                    it[i].videoInfo?.vid?.let { it1 ->
                        it[i].videoInfo?.videoUrl?.run {
                            videoUtil.addImageTask(
                                it1.toLong(), this
                            )
                        }
                    }
                }
            }
            // The table read from the player is modified in place and then set back, so one table
            // spans all pages until the next first-page load clears it.
            binding.listPlayerView.setCorrelationTable(sparseArray)
        }

        // The map is keyed by enum names. If STATE_REFRESH is present, the refresh indicator is
        // hidden whatever its value; otherwise STATE_MORE decides, and a missing or false value
        // ends load-more with false.
        viewModel.refreshAndMoreLiveData.observe(this) {
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===${it.get(RefreshAndMore.STATE_REFRESH.name)}")
                if (it.get(RefreshAndMore.STATE_REFRESH.name) == true) {
                    binding.listPlayerView.hideRefresh()
                } else {
                    binding.listPlayerView.hideRefresh()
                }
            } else {
                LogUtils.e("STATE_MORE===${it.get(RefreshAndMore.STATE_MORE.name)}")
                if (it.get(RefreshAndMore.STATE_MORE.name) == true) {
                    binding.listPlayerView.finishLoadMore(true)
                } else {
                    binding.listPlayerView.finishLoadMore(false)
                }
            }
        }

        // Only events tagged type_short_video_frg, the tag this fragment uses when opening
        // BottomCommentFragment, and with comment set, update the comment count.
        LiveEventBus.get<ShortVideoCommentEvent>("short_video_comment")
            .observe(this, {
                if (it.type == "type_short_video_frg") {
                    if (it.comment) {
                        binding.listPlayerView.updateCommentCount()
                    }
                }
            })
        // Any message on the logout channel reloads the feed through viewModel.refresh, whatever
        // its string payload.
        LiveDataBus.get().with("logout", String::class.java)
            .observe(this, Observer {
                viewModel.refresh(requireContext())
            })
        // Follow results show a centred success or failure toast, then pass the same flag to the
        // player.
        viewModel.attentionLiveData.observe(
            this,
            Observer {
                if (it) {
                    toastCenter(getString(R.string.short_video_add_attention_success))
                } else {
                    toastCenter(getString(R.string.short_video_add_attention_fail))
                }
                binding.listPlayerView.updateAttention(it)
            })
        // Follow changes made elsewhere arrive on this bus key and update the player without a
        // toast.
        LiveEventBus.get<ShortVideoEvent>("short_video_attention").observe(this, {
            binding.listPlayerView.updateAttention(it.attention)
        })

        viewModel.likeLiveData.observe(this, Observer {
            binding.listPlayerView.updateLike(it)
        })
        // Only events whose tabTitle equals this fragment's title take effect. A pause calls
        // onPause directly, which backgrounds the player and ends the analytics page. A resume
        // calls onResume, so playback returns only if the parent is still visible.
        LiveEventBus.get<ShortVideoPauseEvent>("short_video_pause").observe(this, {
            if (tabTitle == it.tabTitle) {
                if (it.pause) {
                    onPause()
                } else {
                    onResume()
                }
            }
        })
        LiveEventBus.get<ShortVideoEvent>("short_video_attention").observe(this, {
            binding.listPlayerView.updateAttention(it.attention)
        })

        viewModel.updateUrlLiveData.observe(this, {
            binding.listPlayerView.updateItemUrl(it)
        })
    }

    /**
     * Starts the player with an empty list and the view model's table, the same table object that
     * the first-page observer later clears and refills.
     */
    @SuppressLint("NewApi")
    private fun initRecycleView() {
        val list = arrayListOf<VideoDataBean>()
        binding.listPlayerView.setData(list)
        binding.listPlayerView.setCorrelationTable(viewModel.mSparseArray)
        binding.listPlayerView.initUtil(videoUtil)
    }

    /**
     * Runs only after the permission check succeeds; activity may be null here and is passed on as
     * it is.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun clickAttention(bean: VideoDataBean) {
        viewModel.clickAttention(activity, bean)
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun clickLike(bean: VideoDataBean) {
        viewModel.clickLike(activity, bean)
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun clickPush() {
        // Without a login the editor is not opened and the one-key login flow starts instead.
        if (viewModel.isLogin()) {
            showPushDailog()
        } else {
            activity?.let {
                LoginModelModel.instance.oneKeyLogin(
                    it
                )
            }
        }
    }

    /**
     * This permission list adds CAMERA, so the share handlers further down answer for this method
     * instead of the three-permission handlers.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,)
    fun clickShare(bean: VideoDataBean) {
        shareClick(bean)
    }

    private fun shareClick(bean: VideoDataBean) {
        val shareFragment = ShareFragment.newInstance()
        shareFragment.show(
            childFragmentManager,
            bean.movieInfo?.coverHorizontalImage,
            getString(R.string.app_name),
            getString(R.string.app_name) + getString(R.string.share_app_content),
            bean.videoInfo?.vid,
            7
        )
        // Item type 4 opens the report screen for this video when logged in and then closes the
        // sheet. When logged out, one-key login starts and the sheet stays open. Other item types
        // are ignored here.
        shareFragment.setOnItemClickListener(object : ShareFragment.OnItemClickListener {
            override fun clickItem(itemType: Int) {
                if (itemType == 4){
                    if (viewModel.isLogin()) {
                        ReportActivity.open(requireContext(), 2, bean.videoInfo?.vid)
                        shareFragment.dismiss()
                    } else {
                        activity?.let {
                            LoginModelModel.instance.oneKeyLogin(
                                it
                            )
                        }
                    }
                }
            }
        })

        // Falls back to the application instance as context if the fragment has lost its activity
        // by the time sharing succeeds.
        shareFragment.setOnShareListener(object : ShareFragment.OnShareClickListener {
            override fun shareSuccess() {
                viewModel.shareClick(activity ?: DqApplication.instance, bean)
            }
        })
    }

    /**
     * Builds the editor input from the fixed fields above with the watermark off and starts media
     * import; it is reached only after the permission and login checks in clickPush.
     */
    private fun showPushDailog() {
        val build = AlivcEditInputParam.Builder()
            .setRatio(mRatio)
            .setScaleMode(mVideoDisplayMode)
            .setVideoQuality(mVideoQuality)
            .setResolutionMode(mResolutionMode)
            .setHasTailAnimation(mHasTailAnimation)
            .setFrameRate(DEFAULT_FRAME_RATE)
            .setGop(DEFAULT_GOP)
            .setVideoCodec(mVideoCodec)
            .setHasWaterMark(false)
            .build()


        EditorMediaActivity.startImport(activity, build)
    }

    /**
     * Cancel aborts the request, which PermissionsDispatcher reports to the denied handler;
     * confirm proceeds to the system permission prompt.
     */
    @OnShowRationale(
        Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun showRationalePermission(request: PermissionRequest) {
        val dialogFragment = CommonDialogFragment.newInstance()
        dialogFragment.show(
            childFragmentManager,
            getString(R.string.permission_tip4),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    request.cancel()
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    request.proceed()
                }
            },
            confirmText = getString(R.string.permission_show)
        )
    }

    /**
     * A denial sends a logged-out user to the login screen and only shows a toast to a logged-in
     * one.
     */
    @OnPermissionDenied(
        Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onPermissionDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

    }

    /**
     * The system will no longer prompt, so confirming opens this app's details page in system
     * settings, where the permissions can be granted by hand. Cancelling behaves like a denial.
     */
    @OnNeverAskAgain(
        Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun onPermissionNeverAskAgain() {
        val dialogFragment = CommonDialogFragment.newInstance()
        dialogFragment.show(
            childFragmentManager,
            getString(R.string.permission_tip4),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        toast(getString(R.string.permission_denied))
                    } else {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    }
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    //跳转到系统设置权限页面
                    val packageURI = Uri.fromParts("package", AppUtils.getPackageName(context), null)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                    startActivity(intent)
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
    }

    /**
     * The share handlers cover the four-permission set, CAMERA included, and reuse the dialogs and
     * outcomes of the three-permission handlers.
     */
    @OnShowRationale(
        Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
    )
    fun showRationaleSharePermission(request: PermissionRequest) {
        showRationalePermission(request)
    }

    @OnPermissionDenied(
        Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
    )
    fun onSharePermissionDenied() {
        onPermissionDenied()
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
    )
    fun onSharePermissionNeverAskAgain() {
        onPermissionNeverAskAgain()
    }

    /**
     * Forwards the result to the two-argument handler supplied by PermissionsDispatcher; without
     * this call the annotated methods never run after the system prompt is answered.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
