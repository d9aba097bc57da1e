/*
 * Shows a list of recommended short videos with pull-to-refresh and load-more, and plays them with
 * a single shared player that is moved into whichever row is fully visible. The view model fills
 * the list through LiveData observers, and each observer rebinds single rows with the
 * "ITEM_PAYLOAD" payload. Scroll callbacks ask AutoPlayUtils to choose a visible row, which then
 * calls listener and play(position). Playback is tracked through currentPlayerPosition, the
 * per-item state field and the shared RecommendAdapter.SOUND_MUTE flag. The item state is set to 1
 * while playing, 3 when progress reaches 100, and 0 when another item takes over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nornelix.daqiandy.ui.recommend

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadRoundImageNet
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.RecommendAdapter
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean
import com.nornelix.daqiandy.databinding.FragmentRecommendBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.look.LookQuicklyFragment
import com.nornelix.daqiandy.utils.AutoPlayUtils
import com.nornelix.daqiandy.utils.diff.DiffRecommendCallback
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment.CancelListener
import com.nornelix.daqiandy.widgets.CommonDialogFragment.ConfirmListener
import com.nornelix.daqiandy.widgets.player.JZMediaAliyun
import com.nornelix.daqiandy.widgets.player.RecommendPlayer
import com.nornelix.daqiandy.widgets.recycleviewdivide.LinearDivider
import com.umeng.analytics.MobclickAgent
import com.yc.videocache.cache.PreloadManager
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import java.util.ArrayList

/**
 * PermissionsDispatcher generates clickAddLibraryWithPermissionCheck and the two-argument
 * onRequestPermissionsResult from these annotations, so the annotated methods below must not be
 * private.
 */
@RuntimePermissions
class RecommendFragment : BaseMvvmFragment<FragmentRecommendBinding, RecommendViewModel>() {

    lateinit var recommendAdapter: RecommendAdapter
    lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Stays false until the first onScrolled callback has run autoplay; the refresh observer also
     * checks it before starting item 0.
     */
    var mRvInitFlag = false
    /**
     * One player instance reused for every row; it is created in initPlayer, so play and the click
     * handlers depend on initPlayer having run.
     */
    lateinit var jzvdStdRv: RecommendPlayer
    /**
     * -1 means no item is current; listener only plays a position that differs from this value.
     */
    var currentPlayerPosition: Int = -1
    var tabTitle: String = ""

    override val viewModel: RecommendViewModel by viewModels()
    /**
     * initPlayer runs first because initRlv, the observers and the click handlers all reference
     * jzvdStdRv, and recommendAdapter must exist before initObserver and initListener use it.
     */
    override fun initData() {
        tabTitle = arguments?.getString(TAB_TITLE) ?: ""
        initPlayer()
        initRlv()
        // When the fragment has no activity, no list request is made.
        activity?.let { viewModel.getCommentList(it) }
        initObserver()
        initListener()
    }

    private fun initListener() {
        recommendAdapter.itemChildClick { adapter, view, position ->
            when (view.id) {
                R.id.ctl_replay -> {
                    viewModel.openFilmDetail(requireContext(), position, false)
                }
                R.id.ll_lib,
                R.id.ll_lib1 -> { //添加到我的片库
                    // Goes through the generated permission check, so clickAddLibrary runs only
                    // once READ_PHONE_STATE is granted; otherwise the rationale, denied or
                    // never-ask handlers below run.
                    clickAddLibraryWithPermissionCheck(position)
                }
                R.id.ll_play -> {
                    viewModel.openFilmDetail(requireContext(), position)
                }
                R.id.ll_replay -> {
                    // Restarts the shared player and marks the item at currentPlayerPosition as
                    // playing, whatever row the button was in.
                    jzvdStdRv.startVideo()
                    val itemData =
                        recommendAdapter.data[currentPlayerPosition] as ShortVideoCommendListBean
                    itemData.state = 1
                    recommendAdapter.notifyItemChanged(
                        currentPlayerPosition,
                        "ITEM_PAYLOAD"
                    )
                }
                R.id.ll_sound -> {
                    // The player is set to the opposite of the flag first and the flag is toggled
                    // afterwards, so both end up equal: with SOUND_MUTE true, setMute(false) runs
                    // and the flag becomes false.
                    jzvdStdRv.setMute(!RecommendAdapter.SOUND_MUTE)
                    LogUtils.e("SOUND_MUTE:" + RecommendAdapter.SOUND_MUTE)
                    RecommendAdapter.SOUND_MUTE = !RecommendAdapter.SOUND_MUTE
                    adapter.notifyItemChanged(
                        currentPlayerPosition,
                        "ITEM_PAYLOAD"
                    )
                }
            }
        }
        // A click elsewhere on a row opens details the same way as ctl_replay.
        recommendAdapter.itemClick { _, _, position ->
            viewModel.openFilmDetail(requireContext(), position, false)
        }
    }

    private fun initObserver() {
        // A refresh result replaces the whole list, and item 0 starts automatically only once
        // autoplay is initialised and the view model reports isFirst.
        viewModel.commendRefreshLiveDate.observe(this) {
            recommendAdapter.setList(it)
            if (mRvInitFlag && viewModel.isFirst) {
                play(0)
            }
        }

        // The old size is read before the list is swapped, so the notified row is the first
        // appended one; with 10 rows before, position 10 is notified.
        viewModel.commendListLiveDate.observe(this) {
            val position = recommendAdapter.data.size
            recommendAdapter.setNewInstance(it)
            recommendAdapter.notifyItemChanged(position)
        }

        // The map is keyed by enum names, and the refresh key wins when present; otherwise the
        // event is treated as a load-more result. A true value finishes as success, and anything
        // else, including a missing value, finishes as failure.
        viewModel.refreshAndMoreLiveData.observe(this) {
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===${it[RefreshAndMore.STATE_REFRESH.name]}")
                if (it[RefreshAndMore.STATE_REFRESH.name] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.e("STATE_MORE===${it[RefreshAndMore.STATE_MORE.name]}")
                if (it[RefreshAndMore.STATE_MORE.name] == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        }
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // true pins the footer into the no-more-data state; false clears it so load-more works
        // again.
        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }

        // Emits the changed position; the list is fetched again from the view model and only that
        // row rebinds.
        viewModel.libraryLiveData.observe(this) {
            recommendAdapter.setNewInstance(viewModel.getCommendList())
            recommendAdapter.notifyItemChanged(it, "ITEM_PAYLOAD");
        }

        // Both logout and login_success reload the list from scratch.
        LiveDataBus.get().with("logout", String::class.java)
            .observe(this) {
                viewModel.getCommentList(requireContext())
            }

        LiveDataBus.get().with("login_success", Int::class.java)
            .observe(this) {
                viewModel.getCommentList(requireContext())
            }
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        jzvdStdRv = RecommendPlayer(requireContext())
        // 15 dp is converted to pixels, so a density of 3.0 gives a 45 px radius.
        jzvdStdRv.setLeftTopRadius((15 * requireActivity().resources.displayMetrics.density).toInt())
        jzvdStdRv.setRightTopRadius((15 * requireActivity().resources.displayMetrics.density).toInt())
        jzvdStdRv.id = R.id.jzvdplayer
        // Starts muted; later mute changes reach RecommendAdapter.SOUND_MUTE through
        // setMuteListener.
        jzvdStdRv.setMute(true) //初始化默认开启静音

        jzvdStdRv.setOnProgressListener(object : RecommendPlayer.OnPlayerListener {
            override fun clickPlayer(currentPosition: Long) {
                viewModel.openFilmDetail(requireContext(), currentPlayerPosition, false)
            }

            // The player reports a pause by clearing isNetworkAvailable, which later decides
            // between preloading and starting, or showing the Wi-Fi dialog, in play.
            override fun pause(currentPosition: Long) {
                viewModel.isNetworkAvailable = false
                Jzvd.goOnPlayOnPause()
            }

            // Sets the network flag again and resumes only if the current item is authorised and
            // still marked as playing.
            override fun replayClick(currentPosition: Long) {
                viewModel.isNetworkAvailable = true
                if (currentPlayerPosition >= 0 && recommendAdapter.data.size > currentPlayerPosition) {
                    val itemData =
                        recommendAdapter.data[currentPlayerPosition] as ShortVideoCommendListBean
                    if (itemData.isAuthorized == true && itemData.state == 1) {
                        jzvdStdRv.startResumePlay()
                    }
                }
            }

            override fun seekTimePosition(progress: Int, position: Long, duration: Long) {
                LogUtils.e("jzvdStdRv progress===$progress")
                // A progress of 100 or more counts as the end, so the item becomes state 3 and its
                // row rebinds.
                if (progress >= 100 && currentPlayerPosition >= 0 && recommendAdapter.data.size > currentPlayerPosition) {
                    LogUtils.e("到达结束位置 currentPlayerPosition==$currentPlayerPosition")
                    val itemData =
                        recommendAdapter.data[currentPlayerPosition] as ShortVideoCommendListBean
                    itemData.state = 3
                    recommendAdapter.notifyItemChanged(
                        currentPlayerPosition,
                        "ITEM_PAYLOAD"
                    )
                }
            }

            // Mirrors the player's own mute changes into the shared flag so the row's sound
            // control matches.
            override fun setMuteListener(isMute: Boolean) {
                LogUtils.e("SOUND_MUTE:isMute=" + isMute)
                RecommendAdapter.SOUND_MUTE = isMute
                if (currentPlayerPosition >= 0) {
                    recommendAdapter.notifyItemChanged(
                        currentPlayerPosition, "ITEM_PAYLOAD"
                    )
                }
                LogUtils.e("SOUND_MUTE:" + RecommendAdapter.SOUND_MUTE)
            }
        })

        // Starting value of the flag: without Wi-Fi, play shows the Wi-Fi dialog instead of
        // starting.
        viewModel.isNetworkAvailable = JZUtils.isWifiConnected(context)
    }

    private fun initRlv() {
        // Begins empty; rows arrive only through the observers.
        recommendAdapter = RecommendAdapter(ArrayList())
        binding.rlvRecommend.adapter = recommendAdapter
        mLayoutManager = LinearLayoutManager(activity)
        binding.rlvRecommend.layoutManager = mLayoutManager
        // 16 dp divider in the given colour.
        binding.rlvRecommend.addItemDecoration(
            LinearDivider(
                requireActivity().getCompatColor(R.color.color_15161D),
                (16 * requireActivity().resources.displayMetrics.density).toInt(),
                true
            )
        )
        recommendAdapter.setDiffCallback(DiffRecommendCallback())
        binding.rlvRecommend.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            // When a row leaves the window, the shared player is taken out of its container so
            // play can attach it to another row.
            override fun onChildViewDetachedFromWindow(view: View) {
                //回收播放器
                val f = view.findViewById<FrameLayout>(R.id.videoplayer)
                val childAt = f.getChildAt(0) as RecommendPlayer?
                if (childAt != null) {
                    f.removeAllViews()
                }
            }
        })


        binding.rlvRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling stops, AutoPlayUtils examines the visible range, using
                // R.id.ct_recommend_root, and reports its choice through listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recommendAdapter.data.isNotEmpty()) {
                    AutoPlayUtils.playVisibleVideo(
                        recyclerView, R.id.ct_recommend_root,
                        mLayoutManager.findFirstVisibleItemPosition(), //可见的第一个item
                        mLayoutManager.findLastVisibleItemPosition(), // 可见的最后一个item
                        listener
                    )
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val dataList = recommendAdapter.data
                if (dataList.isNullOrEmpty()) {
                    return
                }
                if (dy != 0) {
                    // Called only on vertical movement; rows it judges out of screen by the 0.2f
                    // value it receives have their video released.
                    AutoPlayUtils.releaseOutOfScreenVideo(
                        mLayoutManager.findFirstVisibleItemPosition(), //可见的第一个item
                        mLayoutManager.findLastVisibleItemPosition(), // 可见的最后一个item
                        0.2f
                    )
                }
                // The first onScrolled callback, which RecyclerView also sends after a layout with
                // dx and dy at 0, starts autoplay once.
                if (!mRvInitFlag) {
                    AutoPlayUtils.playVisibleVideo(
                        recyclerView, R.id.ct_recommend_root,
                        mLayoutManager.findFirstVisibleItemPosition(), //可见的第一个item
                        mLayoutManager.findLastVisibleItemPosition(), // 可见的最后一个item
                        listener
                    )
                    mRvInitFlag = true
                }
            }
        })


        binding.refreshLayout.setOnRefreshListener {
            activity?.let {
                // Reset so that the refreshed first item is not skipped as already playing.
                currentPlayerPosition = -1
                viewModel.onRefresh(it)
            }
        }

        binding.refreshLayout.setOnLoadMoreListener {
            activity?.let {
                viewModel.onLoadMore(it)
            }
        }
    }

    //播放item
    var listener = AutoPlayUtils.AutoPlayListener {
        // Property initialised at construction; binding is only read when the callback runs.
        LogUtils.e("AutoPlayUtils.onPlayListener====position===" + it + "  binding.rlvRecommend.isComputingLayout=" + binding.rlvRecommend.isComputingLayout + " currentPlayerPosition==" + currentPlayerPosition)
        // Ignores reports for the item that is already current, so playback is not restarted.
        if (currentPlayerPosition != it) {
            play(it)
        }
    }

    /**
     * 播放
     */
    private fun play(position: Int) {
        // Deferred with post so state changes and view lookups happen after the pending layout
        // pass, when the row views exist.
        binding.rlvRecommend.post {
            val dataList = recommendAdapter.data
            // Skips play when the list no longer contains the old current index, e.g. a refresh
            // returning 5 rows while currentPlayerPosition is 8; -1 always passes.
            if (dataList.size <= currentPlayerPosition) {
                return@post
            }
            if (currentPlayerPosition >= 0) {
                // The previous item drops back to state 0 and rebinds before the new one starts.
                dataList[currentPlayerPosition].state = 0
                recommendAdapter.setNewInstance(dataList)
                recommendAdapter.notifyItemChanged(
                    currentPlayerPosition,
                    "ITEM_PAYLOAD"
                )
            }
            // The behaviour is saved before the authorisation check. An unauthorised item is
            // therefore recorded but neither plays nor becomes current.
            viewModel.saveRecommendBehavior(requireContext(), position); //保存播放行为
            if (dataList[position].isAuthorized == false) {
                return@post
            }
            (dataList[position]).state = 1
            recommendAdapter.setNewInstance(dataList)
            recommendAdapter.notifyItemChanged(position, "ITEM_PAYLOAD")

            if (viewModel.isNetworkAvailable) {
                // Preloading is paused around the old index and resumed around the new one. The
                // boolean is true when moving up the list, e.g. from 4 to 2; exceptions are only
                // printed.
                try {
                    PreloadManager.getInstance(context)
                        .pausePreload(currentPlayerPosition, position < currentPlayerPosition)
                    PreloadManager.getInstance(context)
                        .resumePreload(position, position < currentPlayerPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Recorded before the visibility test, so a partly visible row becomes current even
            // though nothing starts.
            currentPlayerPosition = position
            val videoLayout = mLayoutManager.findViewByPosition(position)
                ?.findViewById<FrameLayout>(R.id.videoplayer)

            var videoHeight = 0
            val visibleRect = Rect()
            videoLayout?.let {
                it.getLocalVisibleRect(visibleRect)
                videoHeight = it.height
            }

            //视频区域完全可见时才播放
            if (visibleRect.top == 0 && visibleRect.bottom == videoHeight) {
                val itemData = dataList[position]
                // A View can have only one parent, so the player is detached from its previous row
                // before addView.
                removeViewFormParent(jzvdStdRv)

                // An empty or null URL is passed straight to the player; otherwise the URL goes
                // through PreloadManager.getPlayUrl.
                if (itemData.videoUrl.isNullOrEmpty()) {
                    jzvdStdRv.setUp(itemData.videoUrl ?: "", "", Jzvd.SCREEN_NORMAL, JZMediaAliyun::class.java)
                } else {
                    val url = PreloadManager.getInstance(context).getPlayUrl(itemData.videoUrl)
                    jzvdStdRv.setUp(url, "", Jzvd.SCREEN_NORMAL, JZMediaAliyun::class.java)
                }
                itemData.coverHorizontalImage?.let {
                    jzvdStdRv.posterImageView.loadRoundImageNet(
                        requireContext(),
                        it,
                        15,
                        R.drawable.ic_big_img_empty,
                        351,
                        true,
                        true,
                        true,
                        false,
                        false
                    )
                }

                // Index 0 puts the player beneath the container's other children.
                videoLayout?.addView(jzvdStdRv, 0)
                LogUtils.e("viewModel.isNetworkAvailable===" + viewModel.isNetworkAvailable)
                // With the network flag set, preloaded playback starts; otherwise the Wi-Fi dialog
                // asks the user first.
                if (viewModel.isNetworkAvailable) {
                    jzvdStdRv.startVideoAfterPreloading();
                } else {
                    jzvdStdRv.showWifiDialog()
                }
            }
        }
    }

    /**
     * 从原来的parent中移除
     */
    private fun removeViewFormParent(v: View?) {
        if (v == null) {
            return
        }
        val parent = v.parent
        if (parent is ViewGroup) {
            parent.removeView(v)
        }
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun clickAddLibrary(position: Int) {
        // Reached only through the generated wrapper once READ_PHONE_STATE is granted; nothing
        // happens without an activity.
        activity?.let { viewModel.selectLibState(it, position) }
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE) //无法再次询问（勾选了不再提示）
    fun onPermissionNeverAskAgain() {
        // Cancelling shows a toast, and confirming opens this app's details page in system
        // settings, built from a "package" URI.
        CommonDialogFragment.newInstance()
            .show(
                childFragmentManager,
                getString(R.string.permission_tip5),
                object : CancelListener {
                    override fun cancel() {
                        toast(getString(R.string.permission_denied))
                    }
                },
                object : ConfirmListener {
                    override fun confirm() {
                        var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        var uri = Uri.fromParts("package", AppUtils.getPackageName(requireContext()), null);
                        intent.data = uri;
                        startActivity(intent);
                    }
                },
                confirmText = getString(R.string.permission_setting)
            )
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE) //展示拒绝权限的理由，并决定何时再次请求权限
    fun showRationalePermission(request: PermissionRequest) {
        //用户拒绝了权限请求之后，为避免用户无法理解我们为何需要这些权限，可以通过弹出对话框等方式向用户解释我们为何需要某个权限
        //该方法中提供了一个 PermissionRequest 参数，用于让我们在想要继续执行权限请求时调用。
        CommonDialogFragment.newInstance()
            .show(
                childFragmentManager,
                getString(R.string.permission_tip5),
                object : CancelListener {
                    override fun cancel() {
                        // cancel and proceed finish or continue the pending permission request
                        // held by the dispatcher.
                        request.cancel()
                    }
                },
                object : ConfirmListener {
                    override fun confirm() {
                        request.proceed()
                    }
                },
                confirmText = getString(R.string.permission_show)
            )
    }

    //回调
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE) //用户拒绝了权限请求时执行该方法
    fun onPermissionDenied() {
        // A logged-in user gets a toast; anyone else is sent to LoginActivity.
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which then calls clickAddLibrary or one of
        // the denied handlers.
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }


    override fun onPause() {
        super.onPause()
        // Pauses Jzvd's current player and ends the analytics page.
        Jzvd.goOnPlayOnPause()
        LogUtils.e("RecommendFragment onPause")
        MobclickAgent.onPageEnd("RecommendFragment")
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? LookQuicklyFragment)?.let {
            // Resumes playback only while the parent LookQuicklyFragment reports it as visible to
            // the user.
            if (it.isVisibleToUser) {
                onResumeChild()
            }
        }

    }

    /**
     * Reapplies the stored mute flag, then resumes only if the current item is authorised, marked
     * as playing and the network flag is set; the media interface is set again before resuming.
     */
    fun onResumeChild() {
        jzvdStdRv.setMute(RecommendAdapter.SOUND_MUTE)

        if (currentPlayerPosition >= 0 && recommendAdapter.data.size > currentPlayerPosition) {
            val itemData =
                recommendAdapter.data[currentPlayerPosition] as ShortVideoCommendListBean
            if (itemData.isAuthorized == true && itemData.state == 1 && viewModel.isNetworkAvailable) {
                jzvdStdRv.setMediaInterface(JZMediaAliyun::class.java)
                jzvdStdRv.startResumePlay()
            }
        }
        LogUtils.e("RecommendFragment onResume")
        MobclickAgent.onPageStart("RecommendFragment");
    }


    companion object {
        private const val TAB_TITLE = "tab_title"

        /**
         * Stores the title under TAB_TITLE; initData reads it back and uses an empty string when
         * it is absent.
         */
        @JvmStatic
        fun newInstance(title: String): RecommendFragment {
            val fragment = RecommendFragment()
            val bundle = Bundle()
            bundle.putString(TAB_TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
