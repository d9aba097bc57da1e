/*
 * Builds the user's personal page: a profile header, a VIP banner, a grid of function entries with
 * badge counts, and a horizontal watch-history row. Data arrives through MineViewModel LiveData,
 * LiveDataBus events and the shared login model's loading flag, and each source writes straight
 * into the binding. initData must run setAppModule first, because that is what assigns itemList
 * and hasDownloadItem before the grid adapter is created. onResume reloads module settings,
 * profile, history and download count each time the page is shown. csRegister, csHistory and
 * rlvHistory are shown or hidden by several methods, so whichever of them runs last decides what
 * is visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nornelix.daqiandy.ui.mine

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.bean.User
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.ext.click
import com.nornelix.base.ext.commentConversion
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.ext.loadResImage
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.MineFunctionAdapter
import com.nornelix.daqiandy.adapter.MineHistoryAdapter
import com.nornelix.daqiandy.bean.MineFunctionBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.FragmentMineBinding
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.fans.FansActivity
import com.nornelix.daqiandy.ui.history.HistoryActivity
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.setting.SettingActivity
import com.nornelix.daqiandy.ui.usermessage.UserMessageActivity
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.MineItemView
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import com.nornelix.daqiandy.widgets.recycleviewdivide.LinearDivider
import com.umeng.analytics.MobclickAgent
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class MineFragment :
    BaseMvvmFragment<FragmentMineBinding, MineViewModel>() {
    /**
     * The viewModels delegate creates the ViewModel lazily on first access and scopes it to this
     * fragment.
     */
    override val viewModel by viewModels<MineViewModel>()
    private lateinit var mineFunctionAdapter: MineFunctionAdapter
    /**
     * Assigned only in appModelVisible. Its size also fixes the position that mivItemMessage looks
     * up.
     */
    private lateinit var itemList: MutableList<MineFunctionBean>
    /**
     * True while the eight-item list with the download entry at index 0 is in use. mivItemDownload
     * reads it.
     */
    private var hasDownloadItem = false
    private lateinit var mineHistoryAdapter: MineHistoryAdapter

    companion object {
        @JvmStatic
        fun newInstance(): MineFragment = MineFragment()
    }

    /**
     * Registration order matters. setAppModule fills the lateinit itemList before the adapter
     * reads it. initHistory assigns mineHistoryAdapter, which the historyLiveData observer uses.
     */
    override fun initData() {
        setAppModule()
        mineFunctionAdapter = MineFunctionAdapter(itemList)
        binding.rvItems.adapter = mineFunctionAdapter
        // Four columns: the eight-item list fills two rows, while the seven-item list leaves three
        // entries in the second row.
        binding.rvItems.layoutManager = GridLayoutManager(context, 4)
        // The third argument converts 26 dp to pixels by hand. For example, density 3.0 gives 78
        // px; toInt truncates any fraction.
        binding.rvItems.setItemDecoration(
            GridSpacingItemDecoration(
                4,
                0,
                (requireContext().resources.displayMetrics.density * 26).toInt(),
                false
            )
        )
        // The cast assumes every adapter item is a MineFunctionBean, which holds because the
        // adapter is built from itemList.
        mineFunctionAdapter.itemClick { adapter, view, position ->
            val item: MineFunctionBean = adapter.getItem(position) as MineFunctionBean
            item.click()
        }
        // Fetches the user once at setup. The observer below applies each result to the header and
        // switches it to the logged-in state.
        viewModel.getUserMsg(activity)
        viewModel.userMsg.observe(this) {
            updatUserMsg(it)
        }
        // Only a positive payload triggers a refetch; zero or negative values are ignored.
        LiveDataBus.get().with("login_success", Int::class.java).observe(this) {
            if (it > 0) {
                viewModel.getUserMsg(activity)
            }
        }

        // Applies a User pushed by another screen directly, without going through the ViewModel.
        LiveDataBus.get().with("update_user_msg", User::class.java).observe(this) {
            updatUserMsg(it)
        }
        // Resets the header to logged-out, restores the default avatar and hides the message
        // badge. The ?. skips the badge when the cell lookup yields null.
        LiveDataBus.get().with("logout", String::class.java).observe(this) {
            memberLogin(false)
            activity?.let { activity ->
                binding.imgHead.loadResImage(activity, R.mipmap.icon_user_head)
            }
            mivItemMessage?.setItemNum(false, "0")
        }
        // Replaces the whole history list, and notifyDataSetChanged redraws every row.
        viewModel.historyLiveData.observe(this) {
            mineHistoryAdapter.setNewInstance(it)
            mineHistoryAdapter.notifyDataSetChanged()
        }

        // Only the first VIP entry is shown. endDate is parsed with toLong and formatted as
        // yyyy-MM-dd; a null endDate puts an empty string into the template.
        viewModel.userDetailMsgLiveData.observe(this) {
            it.vipInfoList?.let { vipInfoList ->
                if (vipInfoList.isNotEmpty()) {
                    vipInfoList[0]?.let { item ->
                        binding.tvRegisterTip.text = item.vipName
                        binding.tvRegisterTip1.text = String.format(
                            getString(R.string.mine_end_date),
                            item.endDate?.let { endDate ->
                                DateUtil.getDate(
                                    endDate.toLong(),
                                    "yyyy-MM-dd"
                                )
                            } ?: "")
                    }
                }
            }

            // Unlike updatUserMsg, a null count here sets the text to null, which clears the
            // number instead of keeping the old one.
            binding.tvFensNum.text = it.fansCount?.commentConversion()
            binding.tvAttentionNum.text = it.followedCount?.commentConversion()
            // A count of 3 shows a badge reading "3". A count of zero or below hides the badge,
            // passing "0" as its text.
            if (it.unreadMessageCount > 0) {
                mivItemMessage?.setItemNum(true, it.unreadMessageCount.toString())
            } else {
                mivItemMessage?.setItemNum(false, "0")
            }
            binding.tvPhoneNumber.text = it.mobile
        }
        // The flag goes to setHistoryView, which ends by re-applying setModelVisible.
        viewModel.historyViewLiveData.observe(this) {
            setHistoryView(it)
        }
        //订阅登录模块的loading
        LoginModelModel.instance.loading1LiveData.observe(this) {
            // The loading flag belongs to the LoginModelModel singleton, so the dialog follows
            // login work started from any screen.
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        // The Boolean payload is ignored; any emission reloads the profile.
        LiveDataBus.get().with("update_push_message", Boolean::class.java).observe(this) {
            viewModel.getUserProfile()
        }
        // Same badge rule as messages. mivItemDownload is always null with the seven-item list, so
        // no download badge appears there.
        viewModel.downloadNumLiveData.observe(this) {
            if (it > 0) {
                mivItemDownload?.setItemNum(true, it.toString())
            } else {
                mivItemDownload?.setItemNum(false, "0")
            }
        }
        initListener()
        initHistory()
    }

    /**
     * Runs on every return to the page, so counts, history and login state are refreshed without
     * recreating the fragment.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
        viewModel.getModuleSetting()
        viewModel.getUserProfile()
        viewModel.getUserWatchHistory()
        activity?.let {
            viewModel.getDownloadData(it)
        }
        // Teen mode counts as on whenever a teen password is stored, meaning a non-null, non-empty
        // value.
        initTeenagerModel(!TeenagerUtil.getPwd().isNullOrEmpty())
        // Forces the logged-out header whenever the ViewModel reports no login, whatever an
        // earlier observer wrote.
        if (!viewModel.isLogin()) {

            memberLogin(false)

        }
        // Paired with onPageEnd in onPause so analytics sees a page duration.
        MobclickAgent.onPageStart("MineFragment")
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    fun openDownload() {
        activity?.let { viewModel.openDownload(it) }
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * Reached only from the library entry when the user is not logged in; logged-in users call the
     * ViewModel directly.
     */
    fun openLibrary() {
        activity?.let { viewModel.openLibrary(it) }
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * Same login-gated pattern as openLibrary, for the collection entry.
     */
    fun openCollection() {
        activity?.let { viewModel.openCollection(it) }
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * Same login-gated pattern, for the personal home entry.
     */
    fun openPersonal() {
        activity?.let { viewModel.goPersonal(it) }
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * Used both by the grid's message entry and by the teen-mode message item.
     */
    fun openMessage() {
        activity?.let { viewModel.openMessage(it) }
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * Used both by the grid's question entry and by the teen-mode question item.
     */
    fun openQuestion() {
        activity?.let { viewModel.openQuestion(it) }
    }


    /**
     * Both the logged-out area and the register button start the one-key login through the
     * permission check. The logged-in area opens the user-message screen instead.
     */
    private fun initListener() {
        binding.viewLogout.click {
            onKeyLoginWithPermissionCheck()
        }
        binding.viewLogin.click {
            startActivity(Intent(activity, UserMessageActivity::class.java))
        }
        binding.tvRegister.click {
            onKeyLoginWithPermissionCheck()
        }
        binding.llFens.click {
            // The fans area passes 1 and the attention area passes 0 as the first argument to the
            // same screen.
            activity?.let { FansActivity.open(it, 1, 1) }
        }
        binding.llAttention.click {
            activity?.let { FansActivity.open(it, 0, 1) }
        }
        binding.csHistory.click {
            activity?.let { HistoryActivity.open(it) }
        }
        // The teen-mode panel repeats the grid's login gating, so denying permission while logged
        // out still leads to LoginActivity.
        binding.mivTeenagerItemMessage.click {
            if (viewModel.isLogin()) {
                activity?.let { viewModel.openMessage(it) }
            } else {
                openMessageWithPermissionCheck()
            }
        }
        binding.mivTeenagerItemQuestion.click {
            if (viewModel.isLogin()) {
                activity?.let { viewModel.openQuestion(it) }
            } else {
                openQuestionWithPermissionCheck()
            }
        }
        binding.mivTeenagerItemShare.click {
            clickShareWithPermissionCheck()
        }
        binding.mivTeenagerItemSet.click {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * Sharing is gated by the same four permissions as the other entries.
     */
    fun clickShare() {
        shareApp()
    }

    /**
     * When moduleVisible is true, the banner is removed from layout (GONE), while history keeps
     * its space (INVISIBLE). Otherwise all three are shown.
     */
    fun setModelVisible() {
        if (viewModel.moduleVisible) {
            binding.csRegister.visibility = View.GONE
            binding.csHistory.visibility = View.INVISIBLE
            binding.rlvHistory.visibility = View.INVISIBLE
        } else {
            binding.csRegister.visibility = View.VISIBLE
            binding.csHistory.visibility = View.VISIBLE
            binding.rlvHistory.visibility = View.VISIBLE
        }
    }

    /**
     * Teen mode hides the normal grid and history and shows the teen panel. Leaving teen mode
     * restores the grid and rebuilds the header from the current login state.
     */
    private fun initTeenagerModel(isOpen: Boolean) {
        if (isOpen) {
            binding.csItem.visibility = View.INVISIBLE
            binding.csHistory.visibility = View.INVISIBLE
            binding.rlvHistory.visibility = View.INVISIBLE
            binding.csTeenagerItem.visibility = View.VISIBLE
        } else {
            binding.csTeenagerItem.visibility = View.GONE
            binding.csItem.visibility = View.VISIBLE
            memberLogin(viewModel.isLogin())
        }
    }

    /**
     * Index 0 is the download entry only in the eight-item list from appModelVisible(false), and
     * the message entry is last in both lists. If the lists are reordered, these indices must be
     * updated. The safe cast yields null when the view at that position is not a MineItemView.
     */
    private val mivItemDownload get() = if (hasDownloadItem) mineFunctionAdapter.getViewByPosition(0, R.id.mivItem) as? MineItemView? else null

    /**
     * The last position is index 6 in the seven-item list and index 7 in the eight-item list.
     */
    private val mivItemMessage get() = mineFunctionAdapter.getViewByPosition(itemList.size - 1, R.id.mivItem) as? MineItemView?

    private fun initHistory() {
        mineHistoryAdapter = MineHistoryAdapter(arrayListOf())
        binding.rlvHistory.adapter = mineHistoryAdapter
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rlvHistory.layoutManager = layoutManager
        binding.rlvHistory.addItemDecoration(
            LinearDivider(
                android.R.color.transparent,
                DensityUtils.dp2px(context, 6f),
                0
            )
        )
        mineHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            activity?.let {
                viewModel.clickHistory(it, position)
            }
        }
    }

    /**
     * setModelVisible runs last, so moduleVisible can hide history again even when this flag
     * showed it.
     */
    private fun setHistoryView(isVisibility: Boolean) {
        if (isVisibility) {
            binding.tvHistory.visibility = View.VISIBLE
            binding.imgArrow.visibility = View.VISIBLE
            binding.rlvHistory.visibility = View.VISIBLE
            binding.csHistory.visibility = View.VISIBLE
        } else {
            binding.rlvHistory.visibility = View.INVISIBLE
            binding.tvHistory.visibility = View.INVISIBLE
            binding.imgArrow.visibility = View.INVISIBLE
            binding.csHistory.visibility = View.INVISIBLE
        }
        setModelVisible()

    }

    /**
     * Logs analytics event 6, then opens the share sheet with the app name as title, the app name
     * plus share text as body, and type 4.
     */
    private fun shareApp() {
        UMEventUtil.MineFragmentEvent(6)
        val shareFragment = ShareFragment.newInstance()
        shareFragment.show(
            childFragmentManager,
            null,
            getString(R.string.app_name),
            getString(R.string.app_name) + getString(R.string.share_app_content),
            type = 4
        )
    }

    /**
     * Chooses between the two entry lists. A missing setting, promotionStatus false, null
     * moduleIds, or ids without 1006 all give the eight-item list. For example, promotionStatus
     * true with moduleIds [1006] gives the seven-item list without download.
     */
    private fun setAppModule() {
        val appModuleSetting = AndroidHttpConfig.getAppModuleSetting()
        if (appModuleSetting == null) {
            appModelVisible(false)
        } else {
            if (appModuleSetting.promotionStatus) {
                appModuleSetting.moduleIds?.apply {
                    if (contains(1006)) {
                        appModelVisible(true)
                    } else {
                        appModelVisible(false)
                    }
                } ?: appModelVisible(false)

            } else {
                appModelVisible(false)
            }
        }

    }

    /**
     * Builds the grid entries. The true branch has seven entries without download; the false
     * branch has the same seven preceded by download. Login-gated entries call the ViewModel
     * directly when logged in, otherwise they go through the permission check.
     */
    private fun appModelVisible(isVisible: Boolean) {
        var itemList1 = ArrayList<MineFunctionBean>()
        requireContext().resources.let {
            if (isVisible) {
                itemList1 = arrayListOf(
                    MineFunctionBean(
                        it.getString(R.string.mine_lib),
                        it.getDrawable(R.drawable.ic_video_library)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.openLibrary(it1) }
                        } else {
                            openLibraryWithPermissionCheck()
                        }
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_collection),
                        it.getDrawable(R.drawable.ic_collection)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.openCollection(it1) }
                        } else {
                            openCollectionWithPermissionCheck()
                        }
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_user_home),
                        it.getDrawable(R.drawable.ic_mine_home_personal)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.goPersonal(it1) }
                        } else {
                            openPersonalWithPermissionCheck()
                        }
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_setting),
                        it.getDrawable(R.drawable.ic_mine_set)
                    ) {
                        UMEventUtil.MineFragmentEvent(5)
                        startActivity(Intent(activity, SettingActivity::class.java))
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_share),
                        it.getDrawable(R.drawable.ic_share)
                    ) {
                        clickShareWithPermissionCheck()
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_question),
                        it.getDrawable(R.drawable.ic_question)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.openQuestion(it1) }
                        } else {
                            openQuestionWithPermissionCheck()
                        }
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_message),
                        it.getDrawable(R.drawable.ic_mine_message)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.openMessage(it1) }
                        } else {
                            openMessageWithPermissionCheck()
                        }
                    }
                )
            } else {
                itemList1 = arrayListOf(
                    MineFunctionBean(
                        it.getString(R.string.mine_download),
                        it.getDrawable(R.drawable.ic_mine_download)
                    ) {
                        // Download is the only grid entry that always goes through the permission
                        // check, logged in or not.
                        openDownloadWithPermissionCheck()
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_lib),
                        it.getDrawable(R.drawable.ic_video_library)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.openLibrary(it1) }
                        } else {
                            openLibraryWithPermissionCheck()
                        }
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_collection),
                        it.getDrawable(R.drawable.ic_collection)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.openCollection(it1) }
                        } else {
                            openCollectionWithPermissionCheck()
                        }
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_user_home),
                        it.getDrawable(R.drawable.ic_mine_home_personal)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.goPersonal(it1) }
                        } else {
                            openPersonalWithPermissionCheck()
                        }
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_setting),
                        it.getDrawable(R.drawable.ic_mine_set)
                    ) {
                        UMEventUtil.MineFragmentEvent(5)
                        startActivity(Intent(activity, SettingActivity::class.java))
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_share),
                        it.getDrawable(R.drawable.ic_share)
                    ) {
                        clickShareWithPermissionCheck()
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_question),
                        it.getDrawable(R.drawable.ic_question)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.openQuestion(it1) }
                        } else {
                            openQuestionWithPermissionCheck()
                        }
                    },
                    MineFunctionBean(
                        it.getString(R.string.mine_message),
                        it.getDrawable(R.drawable.ic_mine_message)
                    ) {
                        if (viewModel.isLogin()) {
                            activity?.let { it1 -> viewModel.openMessage(it1) }
                        } else {
                            openMessageWithPermissionCheck()
                        }
                    }
                )
            }

        }
        // The cast always succeeds because ArrayList implements MutableList.
        itemList = itemList1 as MutableList<MineFunctionBean>
        // Keeps mivItemDownload in step with the list just built: download exists only when
        // isVisible is false.
        hasDownloadItem = !isVisible
    }

    /**
     * Null counts leave the previous numbers in place. VIP name and end date are written only when
     * vipInfo is exactly true, and a null vipName falls back to the register tip. It always ends
     * in the logged-in layout.
     */
    private fun updatUserMsg(item: User) {
        binding.tvUserName.text = item.nickname
        item.fansCount?.let {
            binding.tvFensNum.text = it.commentConversion()
        }
        item.followedCount?.let {
            binding.tvAttentionNum.text = it.commentConversion()
        }
        if (item.vipInfo == true) {
            if (item.vipName == null) {
                binding.tvRegisterTip.text = getString(R.string.mine_register_tip)
            } else {
                binding.tvRegisterTip.text = item.vipName
            }
            binding.tvRegisterTip1.text = String.format(
                getString(R.string.mine_end_date),
                item.endDate?.let { it1 ->
                    DateUtil.getDate(
                        it1.toLong(),
                        "yyyy-MM-dd"
                    )
                } ?: "")
        }
        // The avatar loads only while the fragment is attached and userImg is non-null, using the
        // default head as placeholder and 80 as the last argument.
        activity?.let {
            item.userImg?.let { path ->
                binding.imgHead.loadCircleImageNet(
                    it, path, R.mipmap.icon_user_head, 80
                )
            }
        }

        memberLogin(true)
    }

    /**
     * Switches the header between logged-in and logged-out layouts. It writes the banner colours,
     * button text, history visibility and login groups, then applies setModelVisible when logged
     * in.
     */
    private fun memberLogin(isLogin: Boolean) {
        LogUtils.e("memberLogin===" + isLogin.toString())
        if (isLogin) {
            // Without VIP info, the banner gets the expired background, grey text and fixed tip
            // strings. With VIP info, only the background and gold colours change, keeping the
            // texts set by the profile observers.
            if (!viewModel.hasVipInfo) {
                binding.tvRegisterTip.text = getString(R.string.mine_register_tip)
                binding.csRegister.setBackgroundResource(R.drawable.ic_mine_vip_timeout)
                binding.tvRegisterTip1.text = getString(R.string.mine_register_tip2)
                binding.tvRegisterTip1.setTextColor(requireContext().getCompatColor(R.color.color_F1F1F1))
                binding.tvRegisterTip.setTextColor(requireContext().getCompatColor(R.color.color_F1F1F1))

            } else {
                binding.csRegister.setBackgroundResource(R.drawable.ic_mine_vip_bg)
                binding.tvRegisterTip1.setTextColor(requireContext().getCompatColor(R.color.color_F5E9B9))
                binding.tvRegisterTip.setTextColor(requireContext().getCompatColor(R.color.color_F5E9B9))
            }

            binding.tvRegister.text = getString(R.string.mine_renew)

            // A stored teen password keeps history hidden even after login.
            if (!TeenagerUtil.getPwd().isNullOrEmpty()) {
                binding.csHistory.visibility = View.INVISIBLE
                binding.rlvHistory.visibility = View.INVISIBLE
            } else {
                binding.csHistory.visibility = View.VISIBLE
                binding.rlvHistory.visibility = View.VISIBLE
            }
            binding.groupLogin.visibility = View.GONE
            binding.groupUser.visibility = View.VISIBLE
            setModelVisible()

        } else {
            binding.tvRegisterTip.text = getString(R.string.mine_register_tip)
            binding.tvRegisterTip1.text = getString(R.string.mine_register_tip1)
            binding.tvRegister.text = getString(R.string.mine_login)
            // Here history is handled differently from setModelVisible: csHistory stays INVISIBLE
            // but rlvHistory is GONE.
            binding.csHistory.visibility = View.INVISIBLE
            binding.rlvHistory.visibility = View.GONE
            binding.groupLogin.visibility = View.VISIBLE
            binding.groupUser.visibility = View.GONE
            // The banner is removed only when moduleVisible is true.
            if (viewModel.moduleVisible) {
                binding.csRegister.visibility = View.GONE
            } else {
                binding.csRegister.visibility = View.VISIBLE
            }
            activity?.let {
                binding.imgHead.loadResImage(it, R.mipmap.icon_user_head)
            }
            binding.csRegister.setBackgroundResource(R.drawable.ic_mine_vip_bg)
            binding.tvRegisterTip1.setTextColor(requireContext().getCompatColor(R.color.color_F5E9B9))
            binding.tvRegisterTip.setTextColor(requireContext().getCompatColor(R.color.color_F5E9B9))


        }
    }


    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * Entry point for both login buttons; it does nothing if the fragment is detached.
     */
    fun onKeyLogin() {
        activity?.let {
            viewModel.oneKeyLogin(
                it
            )
        }
    }

    @OnShowRationale(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * Cancel passes to the denied handler; proceed shows the system permission prompt.
     */
    fun showRationalePermission(request: PermissionRequest) {
        val commonDialogFragment = CommonDialogFragment.newInstance()
        commonDialogFragment.show(
            childFragmentManager,
            getString(R.string.permission_tip),
            {
                //拒绝
                request.cancel()
            },
            {
                //去授权
                request.proceed()
            },
            confirmText = getString(R.string.permission_show)
        )
    }

    //用户拒绝权限
    @OnPermissionDenied(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * A logged-in user only gets a toast. A logged-out user is sent to LoginActivity, so login
     * stays reachable without the permissions.
     */
    fun onPermissionDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

    }

    /**
     * 用户点击不再提醒后的回调
     */
    @OnNeverAskAgain(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )
    /**
     * The first button repeats the denied behaviour. The second opens this app's system details
     * screen, built from a package: URI, where permissions can be granted by hand.
     */
    fun onPermissionNeverAskAgain() {
        val commonDialogFragment = CommonDialogFragment.newInstance()
        commonDialogFragment.show(
            childFragmentManager,
            getString(R.string.permission_tip1),
            {
                if (viewModel.isLogin()) {
                    toast(getString(R.string.permission_denied))
                } else {
                    startActivity(
                        Intent(
                            requireContext(),
                            LoginActivity::class.java
                        )
                    )
                }
            },
            {
                //去授权
                startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", AppUtils.getPackageName(context), null)
                })
            },
            confirmText = getString(R.string.permission_setting)
        )
    }

    /**
     * Hands the result to PermissionsDispatcher's two-argument overload. Without it, grants would
     * never reach the annotated methods.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onPause() {
        super.onPause()
        // Closes the page timing started in onResume.
        MobclickAgent.onPageEnd("MineFragment")
    }

}
