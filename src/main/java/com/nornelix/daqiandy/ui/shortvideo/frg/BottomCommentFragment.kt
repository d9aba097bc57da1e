/*
 * Shows a short video's comments in a bottom-sheet dialog and lets the user post, reply to, page
 * through and report them. `showComment` stores the video bean and type before showing the sheet,
 * and `initData` passes them to the view model and requests the first page. From then on the view
 * model publishes results through LiveData. The observers in `initObserver` apply each result to
 * the adapter's list as an insert or removal at a given index, so the view model's positions must
 * match the adapter's rows. Posting, replying and the long-press menu all require a login. Users
 * who are not logged in go through a `READ_PHONE_STATE` permission flow, which ends in one-key
 * login or in `LoginActivity`.
 */
package com.nornelix.daqiandy.ui.shortvideo.frg

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nornelix.base.ext.click
import com.nornelix.base.ext.commentConversion
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.view.BaseBootSheetDialogMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomCommentAdapter
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.bean.MultiItemCommentItem
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.FragmentBottomCommentBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.report.BottomReportFragment
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates `clickCommentWithPermissionCheck` and the two-argument
 * `onRequestPermissionsResult` from the annotated methods below.
 */
@RuntimePermissions
class BottomCommentFragment :
    BaseBootSheetDialogMvvmFragment<FragmentBottomCommentBinding, BottomCommentViewModel>() {

    /**
     * Fragment-scoped view model, exposed to the base class through the `viewModel` override.
     */
    private val viewModelLazy by viewModels<BottomCommentViewModel>()
    /**
     * Must be set before the sheet is shown, because `initData` reads it. `showComment` does this.
     */
    var bean: VideoDataBean? = null
    /**
     * Passed to the view model unchanged. Either `TYPE_` constant is accepted.
     */
    var type: String = TYPE_SHORT_VIDEO_FRG
    /**
     * Stays null until the posted block in `onStart` runs. Anything that dereferences it with `!!`
     * before then throws.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Created in `initRcy`. `initView` calls that before `initObserver`, so observers never touch
     * it before it exists.
     */
    lateinit var bottomCommentAdapter: BottomCommentAdapter

    companion object {
        const val TYPE_SHORT_VIDEO_FRG = "type_short_video_frg"
        const val TYPE_SHORT_VIDEO_DETAIL = "type_short_video_detail"

        @JvmStatic
        fun newInstance() = BottomCommentFragment()
    }

    /**
     * If the bean is missing, the total starts at 0 and the view model receives a null vid.
     */
    override fun initData() {
        super.initData()
        viewModel.bean = bean
        viewModel.type = type
        viewModel.totalNum = bean?.videoInfo?.commentCount ?: 0
        // Loads the first page of top-level comments. The `false` and `null` are the same first
        // two arguments the load-more path does not pass.
        viewModel.getComment(false, null, bean?.videoInfo?.vid)
        binding.tvTitle.text = String.format(
            getString(R.string.short_video_comment_loading_tip),
            bean?.videoInfo?.commentCount?.commentConversion()
        )
    }

    override fun initListener() {
        super.initListener()
        // Closes the whole sheet. Any open child dialogs go with it, since they use
        // `childFragmentManager`.
        binding.llClose.click {
            dismiss()
        }
        binding.llInput.click {
            // While a load is in progress, input is blocked with a toast instead of opening the
            // editor.
            if (viewModel.isLoad) {
                toastCenter(getString(R.string.short_video_comment_loading_tip1))
                return@click
            }
            if (!viewModel.isLogin()) {
                // Not logged in: the generated check runs `clickComment` if the permission is
                // already granted. Otherwise it shows the rationale or asks for the permission.
                clickCommentWithPermissionCheck()
                return@click
            }
            val inputFragment = InputFragment.newInstance()

            inputFragment.show(childFragmentManager, "InputFragment")

            // The listener is attached after `show`, which is fine because it is only called
            // later, when the user sends.
            inputFragment.setOnSendInputListener(object : InputFragment.OnSendInputListener {
                override fun send(content: String) {
                    // If the video has no vid, the send does nothing. The `false` flag marks a
                    // top-level comment, and the content is passed as typed.
                    bean?.videoInfo?.vid?.let {
                        viewModel.sendComment(false, content, it)
                    }
                }
            })

        }
    }

    override fun initView() {
        super.initView()
        initRcy()
        initObserver()
    }

    private fun initObserver() {
        // A full list replaces the adapter contents and hides the empty view.
        viewModel.commentParentLiveData.observe(this, { list ->
            bottomCommentAdapter.setList(list)
            setEmpty(false)
        })
        viewModel.refreshLiveData.observe(this, { isEmpty ->
            setEmpty(isEmpty)
        })
        // The map carries either a refresh key or a load-more key. A value that is missing or not
        // `true` ends the refresh or load-more as failed.
        viewModel.refreshAndMoreLiveData.observe(this, { map ->
            if (map.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===" + map[RefreshAndMore.STATE_REFRESH.name])
                if (map[RefreshAndMore.STATE_REFRESH.name] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.e("STATE_MORE===" + map[RefreshAndMore.STATE_MORE.name])
                if (map[RefreshAndMore.STATE_MORE.name] == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

        })
        // When true, the footer shows "no more data". When false, the footer state is reset so
        // paging can resume.
        viewModel.noMoreDataMutableLiveData.observe(this, { l ->
            if (l) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        })

        // The new row goes just below `position`. For example, a reply to row 4 lands at row 5,
        // and position -1 puts it at row 0 and scrolls to the top.
        viewModel.replyLiveData.observe(this, {
            bottomCommentAdapter.data.add(it.position + 1, it.item)
            bottomCommentAdapter.notifyItemInserted(it.position + 1)
            if (it.position == -1) {
                binding.rlvComment.layoutManager?.scrollToPosition(0)
            }
            setEmpty(false)
        })
        viewModel.totalNumLiveData.observe(this, {
            binding.tvTitle.text = String.format(
                getString(R.string.short_video_comment_loading_tip),
                it.commentConversion()
            )
        })
        // If `noMore` is set, the row at `position` is removed first and the batch takes its
        // place. For example, position 7 with 3 replies fills rows 7–9. Otherwise the batch is
        // inserted in front of that row. `list` must be non-null, or `!!` throws.
        viewModel.replyMoreLiveData.observe(this, {
            if (it.noMore == true) {
                bottomCommentAdapter.data.removeAt(it.position)
                bottomCommentAdapter.notifyItemRemoved(it.position)
            }
            bottomCommentAdapter.data.addAll(it.position, it.list!!)
            bottomCommentAdapter.notifyItemRangeInserted(it.position, it.list!!.size)
        })
        // A next page of top-level comments is appended. With 20 rows and 10 new items, rows 20–29
        // are inserted.
        viewModel.commentParentMoreLiveData.observe(
            this,
            { list ->
                val positionStart = bottomCommentAdapter.data.size
                bottomCommentAdapter.data.addAll(positionStart, list)
                bottomCommentAdapter.notifyItemRangeInserted(positionStart, list.size)

            })
        // Removes the row at index `i`. Index 0 and negative values are ignored.
        viewModel.noMoreReplyDataLiveData.observe(this, { i ->
            if (i > 0) {
                bottomCommentAdapter.data.removeAt(i)
                bottomCommentAdapter.notifyItemRemoved(i)
            }
        })
    }

    /**
     * Toggles only the empty-state overlay. The list itself is left as it is.
     */
    fun setEmpty(empty: Boolean) {
        if (empty) {
            binding.layoutEmpty.root.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
        }
    }


    private fun initRcy() {
        binding.rlvComment.layoutManager = LinearLayoutManager(activity)
        bottomCommentAdapter = BottomCommentAdapter()
        binding.rlvComment.adapter = bottomCommentAdapter
        // Nested scrolling is enabled only while row 0 is fully visible, so dragging hands off to
        // the sheet only at the top of the list. When no row is fully visible the position is -1,
        // and nested scrolling is turned off.
        binding.rlvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                binding.rlvComment.setNestedScrollingEnabled(firstVisibleItemPosition == 0)
            }
        })
        // Pull-to-refresh is off, and the refresh layout is used only for loading more pages at
        // the bottom.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
        // The "more" control loads replies under this row. The two avatar views open that user's
        // page. Every row is cast to `MultiItemCommentItem`.
        bottomCommentAdapter.itemChildClick { adapter, view, position ->
            when (view.id) {
                R.id.ctl_more -> {
                    viewModel.loadReply(
                        position,
                        adapter.data[position] as MultiItemCommentItem
                    )
                }
                R.id.img_head,
                R.id.img_chile_head -> {
                    val dataBean = adapter.data[position] as MultiItemCommentItem
                    activity?.let {
                        viewModel.goPersonal(it, dataBean)
                    }

                }
            }
        }
        // Returning true in every case consumes the long press. Rows of type 3 get no menu, and
        // logged-out users are sent to the login flow.
        bottomCommentAdapter.setOnItemLongClickListener { adapter, view, position ->
            val dataBean = adapter.data[position] as MultiItemCommentItem
            if (dataBean.itemType == 3) {
                return@setOnItemLongClickListener true
            }
            if (!viewModel.isLogin()) {
                clickCommentWithPermissionCheck()
                return@setOnItemLongClickListener true
            }
            initBottomSelectDialog(dataBean, position)
            return@setOnItemLongClickListener true
        }
        // Tapping a row of type 1 or 2 opens a reply editor. Its hint is the nickname of the
        // parent (type 1) or child (type 2) comment's author.
        bottomCommentAdapter.itemClick { adapter, view, position ->
            val dataBean = adapter.data[position] as MultiItemCommentItem
            if (dataBean.itemType == 3) {
                return@itemClick
            }
            if (!viewModel.isLogin()) {
                clickCommentWithPermissionCheck()
                return@itemClick
            }
            val hintStr = when (dataBean.itemType) {
                1 -> {
                    dataBean.parentData?.userInfo?.nickName
                }
                2 -> {
                    dataBean.childData?.userInfo?.nickName
                }
                else -> null
            }
            LogUtils.e("position===$position")

            val inputFragment = InputFragment.newInstance()

            inputFragment.showInput(childFragmentManager, hintStr)

            inputFragment.setOnSendInputListener(object : InputFragment.OnSendInputListener {
                override fun send(content: String) {
                    // An empty reply is rejected with a toast before any request is made.
                    if (content.isEmpty()) {
                        toastCenter(getString(R.string.short_video_comment_empty))
                        return
                    }

                    // A type-1 reply sends the parent id and parent data. A type-2 reply sends
                    // both ids and both data objects, and is skipped if either id is null.
                    when (dataBean.itemType) {
                        1 -> {
                            dataBean.parentData?.id?.let {
                                viewModel.sendComment(
                                    true,
                                    content,
                                    it,
                                    null,
                                    position,
                                    dataBean.parentData
                                )
                            }
                        }
                        2 -> {
                            dataBean.parentData?.id?.let { parentId ->
                                dataBean.childData?.id?.let { childId ->
                                    viewModel.sendComment(
                                        true,
                                        content,
                                        parentId,
                                        childId,
                                        position,
                                        dataBean.parentData,
                                        dataBean.childData
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }

    }

    /**
     * The option values 1, 2 and 3 are matched in `select`. Value 3 (cancel) has no branch, so it
     * just closes the menu.
     */
    private fun initBottomSelectDialog(dataBean: MultiItemCommentItem, position: Int) {
        val list = mutableListOf(
            BottomSelectItemBean(
                getString(R.string.short_video_select_action_reply),
                1
            ),
            BottomSelectItemBean(
                getString(R.string.short_video_select_action_report),
                2
            ),
            BottomSelectItemBean(
                getString(R.string.short_video_select_action_cancel),
                3
            )
        )
        val bottomSelectListFragment = BottomSelectListFragment.newInstance()
        bottomSelectListFragment.show(
            childFragmentManager,
            getString(R.string.short_video_select_action_title),
            list,
            object : BottomSelectListFragment.SelectListener {
                override fun select(item: BottomSelectItemBean) {
                    when (item.value) {
                        1 -> {
                            replyComment(dataBean, position)
                        }
                        2 -> {
                            reportDialog(dataBean)
                        }
                    }
                }
            })
    }


    /**
     * Same flow as tapping a row. For type 1, however, only the parent id and position are passed,
     * without the parent data.
     */
    private fun replyComment(dataBean: MultiItemCommentItem, position: Int) {

        val hintStr = when (dataBean.itemType) {
            1 -> {
                dataBean.parentData?.userInfo?.nickName
            }
            2 -> {
                dataBean.childData?.userInfo?.nickName
            }
            else -> null
        }
        val inputFragment = InputFragment.newInstance()

        inputFragment.showInput(childFragmentManager, hintStr)

        inputFragment.setOnSendInputListener(object : InputFragment.OnSendInputListener {
            override fun send(content: String) {
                if (content.isEmpty()) {
                    toastCenter(getString(R.string.short_video_comment_empty))
                    return
                }

                when (dataBean.itemType) {
                    1 -> {
                        dataBean.parentData?.id?.let {
                            viewModel.sendComment(
                                true,
                                content,
                                it,
                                null,
                                position
                            )
                        }
                    }
                    2 -> {
                        dataBean.parentData?.id?.let { parentId ->
                            dataBean.childData?.id?.let { childId ->
                                viewModel.sendComment(
                                    true,
                                    content,
                                    parentId,
                                    childId,
                                    position,
                                    dataBean.parentData,
                                    dataBean.childData
                                )
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        })
    }

    /**
     * The block is posted so it runs after the dialog has attached the view to its bottom-sheet
     * container. The parent must use `CoordinatorLayout` params and have a `BottomSheetBehavior`,
     * or the cast or `!!` throws.
     */
    override fun onStart() {
        super.onStart()
        dialog
        val view = view!!
        view.post {
            // Fix the sheet's peek height at 590dp and clear the container background
            val parent = view.parent as View
            val params: CoordinatorLayout.LayoutParams =
                parent.getLayoutParams() as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as BottomSheetBehavior<View>?
            mBottomSheetBehavior = behavior
            val windowManager = requireActivity().windowManager
            val display = windowManager.defaultDisplay
            // dp is converted to px by density. For example, a density of 3.0 gives a peek height
            // of 1770 px.
            val heightPixels =
                requireContext().resources.displayMetrics.density * 590
            mBottomSheetBehavior!!.peekHeight = heightPixels.toInt()
            parent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Any drag that starts is immediately snapped back to collapsed. This relies on
     * `mBottomSheetBehavior` already being set.
     */
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }


    /**
     * Called once the permission is granted. The sheet is closed before one-key login starts.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    fun clickComment() {
        dismiss()
        LoginModelModel.getInstance().oneKeyLogin(requireActivity())
    }


    /**
     * Denied: a logged-in user only sees a toast, and a logged-out user falls back to the regular
     * login screen.
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    fun onPermissionDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    /**
     * Permanently denied: cancelling behaves like a denial. Confirming opens the app's system
     * settings page.
     */
    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    fun onPermissionNeverAskAgain() {
        // 跳转到系统设置页面
        CommonDialogFragment.newInstance().show(
            childFragmentManager,
            getString(R.string.permission_tip),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (!viewModel.isLogin()) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    } else {
                        toast(getString(R.string.permission_denied))
                    }
                }
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    // 跳转到系统设置页去打开权限
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                        // Builds a `package:` URI with this app's package name, which
                        // `ACTION_APPLICATION_DETAILS_SETTINGS` uses to pick the app.
                        val uri = Uri.fromParts("package", AppUtils.getPackageName(context), null)
                        it.data = uri
                    })
                }
            },
            confirmText = getString(R.string.permission_setting)
        )
    }

    /**
     * `proceed` asks the system for the permission again. `cancel` makes the library call
     * `onPermissionDenied`.
     */
    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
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


    // The base class reaches the view model only through this property, which returns the
    // fragment-scoped instance.
    override val viewModel: BottomCommentViewModel get() = viewModelLazy

    /**
     * The generated two-argument overload passes the result to the annotated methods above.
     * Without this call none of them would run after the system prompt.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }


    /**
     * Entry point for showing the sheet. Setting `bean` and `type` before `show` ensures
     * `initData` sees them.
     */
    fun showComment(
        manager: FragmentManager,
        bean: VideoDataBean,
        type: String
    ) {
        this.bean = bean
        this.type = type
        super.show(
            manager,
            "BottomCommentFragment"
        )
    }

    /**
     * Loading shows an overlay inside the sheet rather than a separate dialog.
     */
    override fun showLoadingDialog() {
        binding.layoutLoad.root.visibility = View.VISIBLE
    }

    override fun dismissLoadingDialog() {
        binding.layoutLoad.root.visibility = View.GONE
    }

    /**
     * Type 1 reports the parent comment's id, and type 2 reports the child's. Any other type opens
     * nothing. The id is passed even if it is null.
     */
    fun reportDialog(dataBean: MultiItemCommentItem) {
        val reportFragment =
            BottomReportFragment.newInstance()
        when (dataBean.itemType) {
            1 -> {
                reportFragment.showReport(
                    childFragmentManager,
                    getString(R.string.short_video_select_action_title),
                    4,
                    dataBean.parentData?.id
                )
            }
            2 -> {
                reportFragment.showReport(
                    childFragmentManager,
                    getString(R.string.short_video_select_action_title),
                    4,
                    dataBean.childData?.id
                )
            }
        }
    }
}
