/*
 * Shows one user's short videos in a full-screen vertical player. The screen is opened through the
 * companion open(), which passes the start position, user id, state, page and size as Intent
 * extras. initData copies those extras into the view model, installs an empty list in the player
 * view and starts the load, then registers observers and listeners. Each page the view model
 * publishes is handed to the player view. Every item gets a random UUID that is recorded by list
 * index in the view model's mSparseArray, which the player view reads as its correlationTable.
 * Follow, like and share taps pass through PermissionsDispatcher's generated
 * ...WithPermissionCheck wrappers before reaching the view model.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.SparseArray
import android.view.View
import androidx.activity.viewModels
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.VideoUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.ActivityShortVideoDetailBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.event.ShortVideoCommentEvent
import com.nornelix.daqiandy.event.ShortVideoEvent
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.report.ReportActivity
import com.nornelix.daqiandy.ui.shortvideo.frg.BottomCommentFragment
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.aliyun.AliyunListPlayerView
import com.nornelix.daqiandy.widgets.aliyun.adapter.AliyunRecyclerViewAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.UUID
import com.nornelix.base.user.UserManager

/**
 * PermissionsDispatcher generates the ...WithPermissionCheck functions and the two-argument
 * onRequestPermissionsResult used below from this annotation, so the annotated methods must stay
 * non-private.
 */
@RuntimePermissions
class ShortVideoDetailActivity : BaseMvvmActivity<ActivityShortVideoDetailBinding, ShortVideoDetailViewModel>() {

    override val viewModel: ShortVideoDetailViewModel by viewModels()

    /**
     * Created in initData with taskName; the page observers queue one thumbnail task per video
     * that has both a vid and a URL, and onDestroy stops all of them.
     */
    lateinit var videoUtil: VideoUtil

    val taskName = "ShortVideoDetailActivity"

    /**
     * Missing extras fall back to 0, or false for IS_DRAFT. The view model fields must be set
     * before initState runs, and initRecycleView must run before initObserver so the player view
     * already holds a list and table when the first page arrives.
     */
    override fun initData() {
        val position = intent.getIntExtra(POSITION, 0)
        val state = intent.getIntExtra(STATE, 0)
        val uid = intent.getLongExtra(UID, 0)
        val page = intent.getIntExtra(PAGE, 0)
        val size = intent.getIntExtra(SIZE, 0)
        val isDraft = intent.getBooleanExtra(IS_DRAFT, false)
        viewModel.size = size
        viewModel.position = position
        viewModel.state = state
        viewModel.page = page
        viewModel.uid = uid
        viewModel.initState()
        videoUtil = VideoUtil(taskName)
        initRecycleView()
        val user = UserManager.getUser()
        // The owner is recognised only when a logged-in user's uid equals the requested uid; only
        // then is the More menu shown, and the view model is told it is loading the user's own
        // videos.
        if (user != null && user.uid == uid) {
            binding.llMore.visibility = View.VISIBLE
            if (isDraft) {
                // This runs after initState, so initState sees the undecremented value. With extra
                // position 3 and isDraft, the first-page observer later calls selectPlay(1)
                // instead of selectPlay(2).
                viewModel.position = viewModel.position - 1
            }
            viewModel.initData(this, true)
            binding.listPlayerView.setSelf(true)
        } else {
            binding.llMore.visibility = View.GONE
            viewModel.initData(this, false)
        }
        initObserver()
        initListener()
    }

    private fun initListener() {
        binding.llBack.click {
            finish()
        }
        // Each entry's value drives the choice: 1 asks for deletion, 0 only closes the sheet
        // because the listener ignores every value except 1.
        val selectList = mutableListOf<BottomSelectItemBean?>(
            BottomSelectItemBean(
                getString(com.nornelix.daqiandy.R.string.short_video_delete),
                1
            ),
            BottomSelectItemBean(getString(com.nornelix.daqiandy.R.string.short_video_cancel), 0),
        )
        // The button is only visible to the owner, so only the owner can reach the delete dialog.
        binding.llMore.click {
            val selectFragment = BottomSelectListFragment.newInstance()
            selectFragment.show(
                supportFragmentManager,
                getString(R.string.short_video_select_action_title),
                selectList as List<BottomSelectItemBean>,
                object : BottomSelectListFragment.SelectListener {
                    override fun select(item: BottomSelectItemBean) {
                        if (item.value == 1) {
                            showDeleteDialog()
                        }
                    }
                }
            )
        }

        // Pull-to-refresh and load-more gestures from the player are forwarded to the view model,
        // and the results come back through the observers registered in initObserver.
        binding.listPlayerView.setOnRefreshDataListener(object : AliyunListPlayerView.OnRefreshDataListener {

            override fun onRefresh() {
                viewModel.refresh(this@ShortVideoDetailActivity)
            }

            override fun onLoadMore() {
                LogUtils.e("binding.listPlayerView====onLoadMore")
                viewModel.loadMore(this@ShortVideoDetailActivity)
            }
        })
        binding.listPlayerView.setRecycleItemChildListener(object : AliyunRecyclerViewAdapter.ItemChildClickListener {
            // Tapping the avatar closes the screen, returning to whatever opened it.
            override fun headImg(bean: VideoDataBean) {
                finish()
            }

            override fun film(bean: VideoDataBean) {
                viewModel.film(this@ShortVideoDetailActivity, bean)
            }

            override fun addAttention(bean: VideoDataBean) {
                // The generated wrapper calls clickAttention at once if the permissions are held;
                // otherwise it requests them and may route to the rationale, denied or
                // never-ask-again handlers below.
                clickAttentionWithPermissionCheck(bean)
            }

            override fun comment(bean: VideoDataBean) {
                // The "type_short_video_detail" tag matches the filter in the short_video_comment
                // observer, so only comments made from this screen bump the count here.
                BottomCommentFragment.newInstance()
                    .showComment(supportFragmentManager, bean, "type_short_video_detail")
            }

            override fun like(bean: VideoDataBean) {
                clickLikeWithPermissionCheck(bean)
            }

            override fun share(bean: VideoDataBean) {
                clickShareWithPermissionCheck(bean)
            }
        })
        binding.listPlayerView.setOnPlayListener(object : AliyunListPlayerView.OnPlayListener {

            // Asks the view model for a fresh URL for the item; the result returns through
            // updateUrlLiveData and updateItemUrl.
            override fun updateUrl(currentPosition: Int, mVideoListBean: List<VideoDataBean>?) {
                viewModel.updateShortVideoUrl(this@ShortVideoDetailActivity, currentPosition, mVideoListBean)
            }

            override fun play(currentPosition: Int, mVideoListBean: List<VideoDataBean>?) {
                viewModel.playPosition(currentPosition, mVideoListBean, this@ShortVideoDetailActivity)
            }

            // Hands each playback progress report, with the current index and list, to the view
            // model's playFinish.
            override fun progress(progress: Int, currentPosition: Int, mVideoListBean: List<VideoDataBean>) {
                viewModel.playFinish(
                    this@ShortVideoDetailActivity,
                    progress,
                    currentPosition,
                    mVideoListBean
                )
            }
        })
    }

    private fun initObserver() {

        // deleteItem from showDeleteDialog reports success here with true, and the screen closes;
        // false leaves it open.
        viewModel.itemDeleteLiveData.observe(this) {
            if (it) {
                finish()
            }
        }

        // The first page replaces the player's list. Each item gets its UUID stored under its own
        // index even when no URL is added, so table keys stay aligned with list indices. For
        // example, with three items where item 1 has movieInfo whose isAuthorized is not true,
        // addUrl runs for items 0 and 2, but keys 0, 1 and 2 all receive UUIDs.
        viewModel.localDataLiveData.observe(this) {
            binding.listPlayerView.setData(it as List<VideoDataBean>)
            val size = it.size
            if (size > 0) {
                var i = 0
                // The size > 0 guard is needed because a do-while runs its body once even for an
                // empty list, which would index past the end.
                do {
                    val uuid = UUID.randomUUID().toString()
                    if (it[i].movieInfo != null) {
                        if (it[i].movieInfo?.isAuthorized == true) {
                            binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                        }
                    } else {
                        binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                    }
                    viewModel.mSparseArray.put(i, uuid)
                    if (it[i].videoInfo?.vid != null && it[i].videoInfo?.videoUrl != null) {
                        videoUtil.addImageTask(it[i].videoInfo!!.vid!!, it[i].videoInfo?.videoUrl!!)
                    }
                    i++
                } while (i < size)
            }
            binding.listPlayerView.correlationTable = viewModel.mSparseArray

            // position is 0 or more only on the first delivery. Resetting it to -1 keeps later
            // deliveries from jumping back. Example: position 3 leads to selectPlay(2).
            if (viewModel.position >= 0) {
                LogUtils.e("viewModel.position===" + viewModel.position)
                binding.listPlayerView.selectPlay(viewModel.position - 1)
                viewModel.position = -1
            }

            // The next page is requested right after the first page is shown.
            viewModel.loadDownMore(this)
        }

        // Appended items are keyed after the existing ones. This relies on the table's keys
        // running contiguously from 0, so its size is the next free index. Example: keys 0..9 give
        // baseSize 10, and a 5-item page is stored under keys 10..14.
        viewModel.localMoreDataLiveData.observe(this) {
            binding.listPlayerView.addMoreData(it)

            val baseSize = viewModel.mSparseArray.size()

            val size = it.size
            if (size > 0) {
                var i = 0
                do {
                    val uuid = UUID.randomUUID().toString()
                    if (it[i].movieInfo != null) {
                        if (it[i].movieInfo?.isAuthorized == true) {
                            binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                        }
                    } else {
                        binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                    }
                    viewModel.mSparseArray.put(i + baseSize, uuid)
                    if (it[i].videoInfo?.vid != null && it[i].videoInfo?.videoUrl != null) {
                        videoUtil.addImageTask(it[i].videoInfo!!.vid!!, it[i].videoInfo?.videoUrl!!)
                    }
                    i++
                } while (i < size)
            }
            binding.listPlayerView.correlationTable = viewModel.mSparseArray
        }

        // The end of the list is signalled to the player as a null page; false does nothing.
        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.listPlayerView.addMoreData(null)
            }
        }

        // Earlier items are built into a fresh table under keys 0..n-1, in the same order that
        // addUpMoreData receives them.
        viewModel.localUpMoreDataLiveData.observe(this) {
            binding.listPlayerView.addUpMoreData(it)
            val sparseArray = SparseArray<String>()
            val size1 = it.size
            if (size1 > 0) {
                var i = 0
                do {
                    val uuid = UUID.randomUUID().toString()
                    if (it[i].movieInfo != null) {
                        if (it[i].movieInfo?.isAuthorized == true) {
                            binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                        }
                    } else {
                        binding.listPlayerView.addUrl(it[i].videoInfo?.videoUrl, uuid)
                    }
                    sparseArray.put(i, uuid)
                    if (it[i].videoInfo?.vid != null && it[i].videoInfo?.videoUrl != null) {
                        videoUtil.addImageTask(it[i].videoInfo!!.vid!!, it[i].videoInfo?.videoUrl!!)
                    }
                    i++
                } while (i < size1)
            }
            // baseSize equals the number of prepended items, because keys 0..n-1 were just filled.
            // Example: 4 prepended items over old keys 0..9 give new keys 0..3, and the old
            // entries are moved to 4..13.
            val baseSize = sparseArray.size()

            // Existing entries move behind the prepended items
            val brushTable = viewModel.mSparseArray
            // keyAt and valueAt walk the old table by index, so every old entry is copied once
            // with its key shifted by baseSize.
            val size2 = brushTable.size()
            if (size2 > 0) {
                var i = 0
                do {
                    sparseArray.put(brushTable.keyAt(i) + baseSize, brushTable.valueAt(i))
                    i++
                } while (i < size2)
            }
            // The old instance is emptied, so the player view must be given the new table on the
            // next lines or it would keep reading an empty one.
            viewModel.mSparseArray.clear()
            viewModel.mSparseArray = sparseArray
            binding.listPlayerView.correlationTable = viewModel.mSparseArray
        }

        // Once there are no earlier items left, pull-to-refresh is turned off for the rest of the
        // screen's life.
        viewModel.noUpMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.listPlayerView.setRefreshEnabled(false)
            }
        }

        // The map's keys are enum names. If a STATE_REFRESH key is present, the refresh indicator
        // is hidden whatever its value. Otherwise STATE_MORE's value goes to finishLoadMore, and a
        // missing or null entry counts as false, because null == true is false.
        viewModel.refreshAndMoreLiveData.observe(this) {
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===" + it[RefreshAndMore.STATE_REFRESH.name])
                if (it[RefreshAndMore.STATE_REFRESH.name] == true)
                    binding.listPlayerView.hideRefresh()
                else
                    binding.listPlayerView.hideRefresh()
            } else {
                LogUtils.e("STATE_MORE===" + it[RefreshAndMore.STATE_MORE.name])
                if (it[RefreshAndMore.STATE_MORE.name] == true)
                    binding.listPlayerView.finishLoadMore(true)
                else
                    binding.listPlayerView.finishLoadMore(false)
            }
        }

        viewModel.likeLiveData.observe(this) {
            binding.listPlayerView.updateLike(it)
        }

        // A login completed elsewhere is announced on the "login_success" bus key; the view model
        // then refreshes its state and reports back through loginLiveData.
        LiveDataBus.get().with("login_success", Int::class.java).observe(this) {
            viewModel.loginSuccess()
        }

        // Only true acts, marking the player as self; false leaves the player unchanged.
        viewModel.loginLiveData.observe(this) {
            if (it)
                binding.listPlayerView.setSelf(it)
        }

        // The follow result updates the player and is also posted on "short_video_attention" for
        // any other observer of that key.
        viewModel.attentionLiveData.observe(this) {
            binding.listPlayerView.updateAttention(it)
            LiveEventBus.get<ShortVideoEvent>("short_video_attention").post(ShortVideoEvent(it))
        }

        viewModel.updateUrlLiveData.observe(this) {
            binding.listPlayerView.updateItemUrl(it)
        }

        LiveEventBus.get<ShortVideoCommentEvent>("short_video_comment")
            .observe(this) {
                // Events from other screens are ignored, and only a true comment flag increments
                // the shown count.
                if (it.type == "type_short_video_detail") {
                    if (it.comment)
                        binding.listPlayerView.updateCommentCount()
                }
            }
    }

    /**
     * Puts an empty list in place and points the player at the same mSparseArray instance that the
     * observers fill, until a prepend swaps that instance out.
     */
    @SuppressLint("NewApi")
    private fun initRecycleView() {
        val mVideoListBean = ArrayList<VideoDataBean>()
        binding.listPlayerView.setData(mVideoListBean)
        binding.listPlayerView.correlationTable = viewModel.mSparseArray
        binding.listPlayerView.setDefaultPageSize(0)
    }

    /**
     * Follow and like need phone-state and storage permissions; share below additionally needs
     * CAMERA.
     */
    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun clickAttention(bean: VideoDataBean) {
        viewModel.clickAttention(this, bean)
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun clickLike(bean: VideoDataBean) {
        viewModel.clickLike(this, bean)
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    fun clickShare(bean: VideoDataBean) {
        shareClick(bean)
    }


    /**
     * Opens the share sheet with the movie's horizontal cover, the app name as title, the app name
     * plus share text as body, and the video's vid. Item types 0, 1, 2, 3 and 5 are reported to
     * the view model as a share. Type 4 opens the report screen for a logged-in user and closes
     * the sheet; a guest is sent to one-key login and the sheet stays open.
     */
    private fun shareClick(bean: VideoDataBean) {
        val shareFragment = ShareFragment.newInstance()
        shareFragment.show(
            supportFragmentManager,
            bean.movieInfo?.coverHorizontalImage,
            getString(R.string.app_name),
            getString(R.string.app_name) + getString(R.string.share_app_content),
            bean.videoInfo?.vid, 7
        )
        shareFragment.setOnItemClickListener(object : ShareFragment.OnItemClickListener {
            override fun clickItem(type: Int) {
                when (type) {
                    0, 1, 2, 3, 5 -> {
                        viewModel.shareClick(this@ShortVideoDetailActivity, bean)
                    }
                    4 -> {
                        if (viewModel.isLogin()) {
                            ReportActivity.open(
                                this@ShortVideoDetailActivity,
                                2,
                                bean.videoInfo?.vid
                            )
                            shareFragment.dismiss()
                        } else
                            LoginModelModel.getInstance().oneKeyLogin(this@ShortVideoDetailActivity)

                    }
                }
            }
        })
    }

    /**
     * Pause and stop both put the player into background mode, and only onResume takes it out
     * again.
     */
    override fun onPause() {
        super.onPause()
        binding.listPlayerView.setOnBackground(true)
    }

    override fun onResume() {
        super.onResume()
        binding.listPlayerView.setOnBackground(false)
    }

    override fun onStop() {
        super.onStop()
        binding.listPlayerView.setOnBackground(true)
    }

    /**
     * Releases the player and stops any queued thumbnail tasks when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.listPlayerView.destroy()
        videoUtil.stopAllTask()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the generated dispatcher, which invokes the matching
        // @NeedsPermission method or the denied or never-ask-again handler.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnShowRationale(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Cancel aborts the pending request, which PermissionsDispatcher treats as a denial. Confirm
     * goes on to the system permission prompt.
     */
    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip4),
            cancelListener = object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    request.cancel()
                }
            },
            confirmListener = object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    request.proceed()
                }
            },
            confirmText = getString(R.string.permission_show)
        )
    }

    @OnPermissionDenied(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * A logged-in user only gets a toast, while a guest is sent to LoginActivity.
     */
    fun onPermissionDenied() {
        if (viewModel.isLogin())
            toast(getString(R.string.permission_denied))
        else
            startActivity(Intent(this, LoginActivity::class.java))
    }

    @OnNeverAskAgain(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Confirm opens this app's system details page, built from a "package" URI, so the user can
     * grant permissions by hand. Cancel behaves like onPermissionDenied.
     */
    fun onPermissionNeverAskAgain() {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.permission_tip4),
            cancelListener = object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin())
                        toast(getString(R.string.permission_denied))
                    else
                        startActivity(Intent(this@ShortVideoDetailActivity, LoginActivity::class.java))
                }
            },
            confirmListener = object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", AppUtils.getPackageName(this@ShortVideoDetailActivity), null)
                    )
                    startActivity(intent)
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
    }

    /**
     * Deletes the player's current item only after confirmation. There is no cancel listener, so
     * cancelling just closes the dialog.
     */
    fun showDeleteDialog() {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(R.string.short_video_delete_tip),
            cancelListener = null,
            confirmListener = object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    viewModel.deleteItem(binding.listPlayerView.currentBean)
                }
            },
            confirmText = getString(R.string.short_video_delete),
            btnCancelText = getString(R.string.short_video_cancel),
        )
    }

    /**
     * Extra keys shared by open() and initData; the two must stay in step for the values to
     * arrive.
     */
    companion object {
        const val POSITION = "position"
        const val STATE = "state"
        const val UID = "uid"
        const val PAGE = "page"
        const val SIZE = "size"
        const val IS_DRAFT = "isDraft"


        /**
         * isDraft defaults to false, which leaves the start position unadjusted in initData.
         */
        fun open(context: Context, position: Int, uid: Long, state: Int, page: Int, size: Int, isDraft: Boolean = false) {
            val intent = Intent(context, ShortVideoDetailActivity::class.java).apply {
                putExtra(POSITION, position)
                putExtra(UID, uid)
                putExtra(PAGE, page)
                putExtra(STATE, state)
                putExtra(SIZE, size)
                putExtra(IS_DRAFT, isDraft)
            }
            context.startActivity(intent)
        }
    }
}
