/*
 * Shows either a film category page or, when opened with a nonzero type extra, the current user's
 * liked films, each as a grid under a header that zooms and fades as the user scrolls. initData
 * copies the id and type extras into the view model and starts getData. It then wires the click
 * and scroll listeners and builds the grid adapter for the chosen mode. Only after that does it
 * register the LiveData observers that push view-model results into the header, the adapter and
 * the refresh layout. Collecting and sharing go through permission-checked calls whose rationale,
 * denied and never-ask-again outcomes are handled by the annotated methods. topMargin is written
 * in initListener and read by the scroll callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nornelix.daqiandy.ui.videofeature

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.UserLikeAdapter
import com.nornelix.daqiandy.adapter.VideoFeatureAdapter
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.databinding.ActivityVideoFeatureBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.HeadZoomScrollView
import com.nornelix.daqiandy.widgets.player.Utils
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.nornelix.base.user.UserManager

/**
 * PermissionsDispatcher generates the clickCollectionWithPermissionCheck and
 * showShareWithPermissionCheck calls from this annotation, plus the two-argument
 * onRequestPermissionsResult helper.
 */
@RuntimePermissions
class VideoFeatureActivity : BaseMvvmActivity<ActivityVideoFeatureBinding, VideoFeatureViewModel>() {
    /**
     * DEFAULT and USER_LIKE are the values sent in the type extra; initData treats 0 as category
     * mode and any other value as liked-films mode.
     */
    companion object {
        const val DEFAULT = 0
        const val USER_LIKE = 1
        private const val ID = "id"
        private const val TYPE_USER_LIKE = "TYPE_USER_LIKE"
        /**
         * Starts nothing when context or id is null; when type is omitted it is DEFAULT, so the
         * page opens in category mode.
         */
        fun open(context: Context?, id: Long?,type:Int = DEFAULT) {
            if (context != null && id != null) {
                val intent = Intent(context, VideoFeatureActivity::class.java)
                intent.putExtra(ID, id)
                intent.putExtra(TYPE_USER_LIKE,type)
                context.startActivity(intent)
            }
        }

        /**
         * Writes no type extra, so initData reads 0 and shows category mode.
         * FLAG_ACTIVITY_NEW_TASK lets the caller pass a context that is not an activity.
         */
        fun openInNewTask(context: Context?, id: Long?) {
            if (context != null && id != null) {
                val intent = Intent(context, VideoFeatureActivity::class.java)
                intent.putExtra(ID, id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
    override val viewModel by viewModels<VideoFeatureViewModel>()
    private lateinit var adapter: VideoFeatureAdapter
    /**
     * Base top offset in pixels for llContent. It stays 0 until the end of initListener sets it to
     * 90 dp, which is 270 at a density of 3.
     */
    private var topMargin = 0
    private lateinit var userLikeAdapter: UserLikeAdapter



    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }
        // Logged-in users collect at once. Others go through the permission check, and if they
        // refuse, onPermissionDenied sends them to the login screen.
        binding.title.llCollect.click {
            if (viewModel.isLogin()) {
                viewModel.clickCollection(this)
            } else {
                clickCollectionWithPermissionCheck()
            }
        }

        binding.title.llShare.click {
            showShareWithPermissionCheck()
        }


        // The number in each item is handed to updateSelectType as the chosen sort; list order is
        // the order the sheet shows.
        val selectList = mutableListOf(
            BottomSelectItemBean(getString(R.string.video_feature_select_sort), 1),
            BottomSelectItemBean(getString(R.string.video_feature_select_hot), 4),
            BottomSelectItemBean(getString(R.string.video_feature_select_score), 2),
            BottomSelectItemBean(getString(R.string.video_feature_select_time), 3),
        )
        binding.tvSelectType.click {
            BottomSelectListFragment.newInstance().show(
                supportFragmentManager, getString(R.string.video_feature_select_type_title), selectList,
                object : BottomSelectListFragment.SelectListener {
                    override fun select(item: BottomSelectItemBean) {
                        binding.tvSelectTypeTxt.text = item.name
                        viewModel.updateSelectType(item)
                    }
                }
            )
        }

        // Maps scrollY linearly onto 0–255 across the first 90 dp and clamps outside it. If
        // Utils.dp2px(90f) gives 270, then scrollY 135 yields 127, an alpha of about 0.5, and
        // scrollY 300 yields full opacity.
        binding.nestSV.setOnScrollListener(object : HeadZoomScrollView.OnScrollListener {
            override fun onScroll(scrollX: Int, scrollY: Int, oldx: Int, oldy: Int) {
                val transF =
                    if (scrollY <= 0) {
                        0
                    } else if (scrollY > 0 && scrollY <= Utils.dp2px(90f)) {
                        (scrollY.toDouble() / Utils.dp2px(90f) * 255).toInt()
                    } else
                        255

                binding.title.tvTitle.alpha = transF.toFloat()/255
                binding.title.root.alpha = transF.toFloat()/255
                LogUtils.e("onScroll:" + scrollY + "  " + oldy + " ")
            }

            // While the header is stretched, the content is pushed down by the extra height plus
            // the base offset. For example, a height of 40 with topMargin 270 gives 310. Any
            // height of zero or less restores the base offset.
            override fun scaleZoom(height: Int) {
                val params = binding.llContent.layoutParams as FrameLayout.LayoutParams
                if (height > 0) {
                    //需要设置一个偏移
                    params.topMargin = height+topMargin
                } else {
                    params.topMargin =topMargin
                }
                binding.llContent.layoutParams = params
            }
        })
        // Set synchronously inside initListener, so scroll callbacks that arrive after initData
        // see the 90 dp value.
        topMargin = (resources.displayMetrics.density * 90).toInt()
    }


    private fun initObserver() {
        viewModel.filmCategoryLiveData.observe(this) {
            binding.tvName.text = it.name
            // The 100 ms delay gives the TextView time to lay out, because lineCount reads 0
            // before layout. The coroutine runs in lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch {
                delay(100)
                LogUtils.e("binding.tvName==="+binding.tvName.lineCount)
                if (binding.tvName.lineCount < 2) {
                    binding.tvName.setSingleLine()
                }
            }


            binding.title.tvTitle.text = it.name
            binding.title.tvTitle.visibility = View.VISIBLE
            // The toolbar title starts fully transparent, and only onScroll raises it.
            binding.title.tvTitle.alpha = 0f

            it.coverImage?.let { it1 ->
                binding.imgHead.loadCommonNet(
                    this,
                    it1, null, 375
                )
            }
            binding.tvDes.text = it.briefIntroduction
            // bgColor is taken as six hex RGB digits without '#'. The "#80" prefix makes it a
            // roughly half-transparent ARGB colour that fades to the fixed dark bottom colour. Any
            // other format makes Color.parseColor throw IllegalArgumentException.
            val bg = it.bgColor ?: "3C41A6"
            val linearGradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor("#80" + bg), Color.parseColor("#18181A"))
            )
            binding.imgHeadMask.background = linearGradient
        }


        viewModel.filmCategoryContentLiveData.observe(this) {
            // Replaces the whole list and redraws every row.
            adapter.setNewInstance(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.collectStateLiveData.observe(this) {
            // Only an explicit 0 shows the collect icon as unselected; null and every other value
            // show it selected.
            binding.title.imgCollect.isSelected = it == null || it != 0
        }

        // The map is keyed by enum names. If the STATE_REFRESH key is present, this is a refresh
        // result; otherwise it is a load-more result. Only true counts as success, so false or a
        // missing value finishes with failure.
        viewModel.refreshAndMoreLiveData.observe(this) {
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===" + it[RefreshAndMore.STATE_REFRESH.name])
                if (it[RefreshAndMore.STATE_REFRESH.name] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.e("STATE_MORE===" + it[RefreshAndMore.STATE_MORE.name])
                if (it[RefreshAndMore.STATE_MORE.name] == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        }
        // Swaps in the new list but redraws only the row at position, for updates that touch a
        // single item.
        viewModel.loadDataLiveData.observe(this) {
            adapter.setNewInstance(it.data)
            adapter.notifyItemChanged(it.position)
        }

        // Pull-to-refresh is switched off, so in category mode the layout only pages by loading
        // more.
        binding.refreshLayout.setEnableRefresh(false)

        viewModel.filmTotalNumLiveDate.observe(this) {
            binding.llNum.tvTotalNum.text = String.format(getString(R.string.film_total_num), it)
        }
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)

        // true locks the footer into its no-more-data state; false clears that state so loading
        // more works again.
        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }
        // The first liked film drives the header image and gradient, so an empty list throws
        // IndexOutOfBoundsException here.
        viewModel.userLikeLiveData.observe(this) {
            val itemBean = it[0]
            binding.title.tvTitle.alpha = 0f
            itemBean.coverVerticalImage?.let { it1 ->
                binding.imgHead.loadCommonNet(
                    this,
                    it1, null, 375
                )
            }
            binding.tvDes.visibility = View.GONE
            val bg = itemBean.bgColor ?: "3C41A6"
            val linearGradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor("#80" + bg), Color.parseColor("#18181A"))
            )
            binding.imgHeadMask.background = linearGradient
            // In this mode the total is the size of the received list rather than a separate count
            // from the view model.
            binding.llNum.tvTotalNum.text = String.format(getString(R.string.film_total_num), it.size)
            userLikeAdapter.setList(it)
        }
        viewModel.userLikeSortLiveData.observe(this) {
            userLikeAdapter.setList(it)
        }
    }
    private fun initRlv() {
        adapter = VideoFeatureAdapter(ArrayList())
        binding.rlvVideo.adapter = adapter
        // Pads get four columns and other devices three; the spacing decoration must use the same
        // span count to lay out evenly.
        val layoutManager = if(DeviceInfoUtils.isPad(this)){
            GridLayoutManager(this, 4)
        }else{
            GridLayoutManager(this, 3)
        }
        binding.rlvVideo.layoutManager = layoutManager
        val decoration = if(DeviceInfoUtils.isPad(this)){
            GridSpacingItemDecoration(4, DensityUtils.dp2px(this, 7f), DensityUtils.dp2px(this, 15f), false)
        }else{
            GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 7f), DensityUtils.dp2px(this, 15f), false)
        }

        binding.rlvVideo.addItemDecoration(decoration)

        // The position indexes viewModel.filmCategoryContent, so that list must stay in the same
        // order as the adapter's data. A null redirectId gives a null id, and open then starts
        // nothing.
        adapter.itemClick { _, _, position ->
            viewModel.filmCategoryContent[position].let {
                FilmDetailActivity.open(this,it.redirectId?.toLong())
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.onLoadMore()
        }
    }



    override fun initData() {
        // A missing ID reads as 0. open and openInNewTask both write ID whenever they start this activity.
        val longExtra = intent.getLongExtra(ID, 0)
        // A missing type reads as 0, which selects category mode.
        val type = intent.getIntExtra(TYPE_USER_LIKE, 0)
        viewModel.type = type
        viewModel.id = longExtra
        binding.title.root.alpha = 0f
        // Data is requested before observers exist. LiveData delivers its latest value when
        // observation starts, so results that arrive early still reach the views.
        viewModel.getData()
        initListener()
        if(type==0){
            initRlv()
        }else{
            binding.tvName.text = getString(R.string.user_like_title)
            binding.title.tvTitle.text = getString(R.string.user_like_title)
            binding.title.tvTitle.visibility = View.VISIBLE
            binding.title.tvTitle.alpha = 0f
            // INVISIBLE rather than GONE hides collecting in this mode but keeps the title bar
            // layout unchanged.
            binding.title.llCollect.visibility = View.INVISIBLE
            initUserLikeRlv()
        }
        initObserver()
    }

    private fun initUserLikeRlv() {
        userLikeAdapter = UserLikeAdapter(ArrayList())
        binding.rlvVideo.adapter = userLikeAdapter
        val layoutManager = if(DeviceInfoUtils.isPad(this)){
            GridLayoutManager(this, 4)
        }else{
            GridLayoutManager(this, 3)
        }
        binding.rlvVideo.layoutManager = layoutManager
        val decoration = if(DeviceInfoUtils.isPad(this)){
            GridSpacingItemDecoration(4, DensityUtils.dp2px(this, 7f),
                DensityUtils.dp2px(this, 15f),DensityUtils.dp2px(this, 15f), false)
        }else{
            GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 7f), DensityUtils.dp2px(this, 15f),DensityUtils.dp2px(this, 15f), false)
        }

        binding.rlvVideo.addItemDecoration(decoration)

        // Clicks read from viewModel.userLikeData, which must match what the adapter was given
        // through setList.
        userLikeAdapter.itemClick { _, _, position ->
            viewModel.userLikeData[position].let {
                FilmDetailActivity.open(this,it.id)
            }
        }

        // The liked-films list is not paged, so both refresh and load-more are turned off.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
    }


    /**
     * The generated clickCollectionWithPermissionCheck runs this only once all three permissions
     * are granted.
     */
    @NeedsPermission(
        "android.permission.READ_PHONE_STATE",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    fun clickCollection(){
        viewModel.clickCollection(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the Umeng share SDK so that share and third-party login flows
        // started from ShareFragment can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    @OnPermissionDenied(
        "android.permission.READ_PHONE_STATE",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    /**
     * Also runs when the rationale dialog is cancelled, because request.cancel() routes here.
     */
    fun onPermissionDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            startActivity(Intent(this@VideoFeatureActivity, LoginActivity::class.java))
        }
    }

    @OnNeverAskAgain(
        "android.permission.READ_PHONE_STATE",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    /**
     * Cancelling behaves like onPermissionDenied. Confirming opens this app's system settings
     * page, the only place the permissions can still be granted.
     */
    fun onPermissionNeverAskAgain() {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(com.nornelix.daqiandy.R.string.permission_tip1),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        toast(getString(R.string.permission_denied))
                    } else {
                        startActivity(Intent(this@VideoFeatureActivity, LoginActivity::class.java))
                    }
                }
            }, object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri =
                        Uri.fromParts("package", AppUtils.getPackageName(this@VideoFeatureActivity), null)
                    intent.data = uri
                    startActivity(intent)
                }
            }, confirmText = getString(R.string.permission_setting)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which calls the NeedsPermission method on
        // grant or the denied or never-ask-again handler otherwise.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnShowRationale(
        "android.permission.READ_PHONE_STATE",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    /**
     * proceed() repeats the system permission request, and cancel() falls through to
     * onPermissionDenied.
     */
    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            supportFragmentManager,
            getString(com.nornelix.daqiandy.R.string.permission_tip2),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    request.cancel()
                }
            }, object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    request.proceed()
                }
            }, confirmText = getString(R.string.permission_show)
        )
    }

    @NeedsPermission(
        "android.permission.READ_PHONE_STATE",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    /**
     * Category mode shares the loaded category with its id and type code 2. Liked-films mode
     * shares the first liked film's cover with the user's uid and code 6, so an empty liked list
     * throws here.
     */
    fun showShare(){
        val dialog = ShareFragment.newInstance()
        if(viewModel.type==0){
            dialog.show(
                supportFragmentManager,
                viewModel.filmCategory.coverImage,
                viewModel.filmCategory.name,
                viewModel.filmCategory.briefIntroduction,
                viewModel.id,
                2,
            )
        }else{
            dialog.show(
                supportFragmentManager,
                viewModel.userLikeData[0].coverVerticalImage,
                getString(R.string.user_like_title),
                getString(R.string.user_like_share_des),
                UserManager.getUser()?.uid,
                6,
            )
        }

    }
}
