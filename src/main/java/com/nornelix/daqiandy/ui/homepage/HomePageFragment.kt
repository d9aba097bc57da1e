/*
 * Builds one Home channel from a BannerId passed by its enum name. A header view holds the banner,
 * and a multi-type adapter holds the category rows. Each banner and row list has a cache LiveData
 * and a network LiveData; the cached one paints first and the network one repaints. After the rows
 * refresh, the guess-you-like row and the library marks are requested. Login, logout and library
 * add/remove events from LiveDataBus keep the banner's library icon, the coming-soon cards and the
 * guess-you-like row in step. Vertical scrolling is summed into scrollY and turned into a
 * title-bar alpha posted on the bus.
 */
package com.nornelix.daqiandy.ui.homepage

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.ComingSoonClassificationAdapter
import com.nornelix.daqiandy.adapter.HomePageAdapter
import com.nornelix.daqiandy.bean.AddLibraryBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.HomeTitleBg
import com.nornelix.daqiandy.databinding.FragmentHomePageBinding
import com.nornelix.daqiandy.databinding.LayoutHomePageHeaderBinding
import com.nornelix.daqiandy.ui.login.LoginActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.PermissionRequest

/**
 * One Home channel (tab): the banner of its location on top, then the category rows of that
 * location, paged, with "guess you like" first when signed in. Scrolling fades the title bar of
 * HomeFragment in through the "home_title_bg" channel.
 */
class HomePageFragment : BaseMvvmFragment<FragmentHomePageBinding, HomePageViewModel>() {
    override val viewModel: HomePageViewModel by viewModels()

    /**
     * Set from the arguments at the start of initData; any earlier use throws because it is
     * lateinit.
     */
    private lateinit var bannerId: BannerId
    private val adapter = HomePageAdapter()
    private lateinit var header: LayoutHomePageHeaderBinding
    /**
     * Running sum of every dy since the list was created. It approximates the list's scroll offset
     * and is never reset on refresh.
     */
    private var scrollY = 0

    companion object {
        private const val BANNER_ID = "banner_id"

        fun newInstance(bannerId: BannerId) = HomePageFragment().apply {
            arguments = Bundle().apply { putString(BANNER_ID, bannerId.name) }
        }
    }

    override fun initData() {
        // Falls back to SELETED when no name was stored; a stored name that matches no constant
        // makes valueOf throw IllegalArgumentException.
        bannerId = BannerId.valueOf(arguments?.getString(BANNER_ID) ?: BannerId.SELETED.name)
        header = LayoutHomePageHeaderBinding.inflate(layoutInflater)
        adapter.addHeaderView(header.root)
        binding.rvHomePage.layoutManager = LinearLayoutManager(context)
        binding.rvHomePage.adapter = adapter
        initListener()
        initObserver()
        // Only this first load passes true as the last argument; the pull-to-refresh calls leave
        // it out.
        viewModel.getBannerByClientAndLocation(null, bannerId, true)
        viewModel.refresh(bannerId, true)
    }

    private fun initListener() {
        // A pull reloads the banner and the rows together, so a pull needs both finished before
        // the header and the list are consistent.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getBannerByClientAndLocation(null, bannerId)
            viewModel.refresh(bannerId)
        }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore(bannerId) }
        header.sdvHomeBanner.click { openBanner(false) }
        header.llGotoDetail.click { openBanner(false) }
        header.tvHomePlay.click { openBanner(true) }
        // Goes through the permission-checked entry. The action itself is onKeyLogin below, and
        // the rationale, denial and never-ask cases are handled by the three methods after it.
        header.llHomeLike.click { onKeyLoginWithPermissionCheck() }
        adapter.setOnClickTypeListener(object : HomePageAdapter.OnClickTypeListener {
            override fun click(itemType: Int, categoryId: Long?, redirectId: Long?) {
                // A row click without a categoryId is ignored.
                categoryId?.let { viewModel.clickType(context, it, redirectId) }
            }
        })
        adapter.setOnItemChildClickListener { a, view, position ->
            when (view.id) {
                // "more" of a row: guess-you-like opens its own list, other rows their category
                R.id.llClassificationMore -> adapter.getItem(position).bean?.let {
                    // A guess-you-like row with a null id still opens, with 0 as the id, in
                    // USER_LIKE mode.
                    if (it.type == 8) VideoFeatureActivity.open(context, it.id ?: 0, VideoFeatureActivity.USER_LIKE)
                    else VideoFeatureActivity.open(context, it.id)
                }
                // the library button of a "coming soon" card (forwarded from the inner adapter)
                R.id.tvItemFilmLibrary -> (a as? ComingSoonClassificationAdapter)?.getItem(position)?.let {
                    onKeyLoginItemWithPermissionCheck(it)
                }
            }
        }
        binding.rvHomePage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy
                postTitleBg()
            }
        })
    }

    /** Title-bar alpha follows the scroll over the banner's height: 0 on top, 0xff past it. */
    private fun postTitleBg() {
        // Before the header is laid out its height is 0, so nothing is posted; this also avoids
        // dividing by zero.
        val height = header.root.height.takeIf { it > 0 } ?: return
        // Example: with a header height of 600 and scrollY of 300, alpha is 300*255/600 = 127. A
        // scrollY of 900 gives 382, which is capped at 255. A negative sum counts as 0.
        val alp = (scrollY.coerceAtLeast(0) * 0xff / height).coerceAtMost(0xff)
        // The visible flag is true as soon as alpha is above 0, so the title bar shows on any
        // downward scroll.
        LiveDataBus.get().with("home_title_bg", HomeTitleBg::class.java)
            .postValue(HomeTitleBg(bannerId.value, alp > 0, alp))
    }

    private fun openBanner(isFull: Boolean) {
        // The click is recorded only when the banner has an id. Navigation happens in every case,
        // with isFull true only for the play button.
        viewModel.bannerData?.id?.let { viewModel.clickBanner(it) }
        viewModel.gotoBannerDetail(this, isFull)
    }

    private fun initObserver() {
        viewModel.bannerCacheLiveData.observe(viewLifecycleOwner) { showBanner(it) }
        viewModel.bannerLiveData.observe(viewLifecycleOwner) {
            showBanner(it)
            // Only the network banner, and only when it is not null, triggers the library-state
            // query for the header icon; the cached banner does not.
            it?.let { viewModel.getFilmLibraryState() }
        }
        viewModel.bannerLibraryLiveData.observe(viewLifecycleOwner) { header.imgBannerLib.isSelected = it }
        viewModel.refreshCacheDataLiveData.observe(viewLifecycleOwner) { adapter.setList(toItems(it.rows)) }
        // Network rows replace the cached ones and clear the no-more footer. Guess-you-like is
        // then requested, and it arrives later and is inserted above these rows.
        viewModel.refreshDataLiveData.observe(viewLifecycleOwner) {
            adapter.setList(toItems(it.rows))
            binding.refreshLayout.resetNoMoreData()
            viewModel.getUserLike()
            viewModel.getFilmLibraryStateList()
        }
        viewModel.addDataLiveData.observe(viewLifecycleOwner) {
            // An empty or null page ends paging with the no-more footer; a page with rows is
            // appended.
            if (it.rows.isNullOrEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else {
                adapter.addData(toItems(it.rows))
                binding.refreshLayout.finishLoadMore()
            }
        }
        // Both spinners are closed whatever the value is.
        viewModel.refreshStateLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // Inserted at index 0 so guess-you-like sits above the categories. Each emission inserts
        // another copy.
        viewModel.userLikeLiveData.observe(viewLifecycleOwner) { adapter.addData(0, toItems(it.rows)) }
        viewModel.comingLibraryLiveData.observe(viewLifecycleOwner) {
            adapter.updateComingSoonClassificationAdaptersIdChange(it.toMutableList())
        }
        viewModel.comingLibraryItemLiveData.observe(viewLifecycleOwner) {
            adapter.notifyComingSoonClassificationAdaptersChange(it)
        }
        LiveDataBus.get().with("home_add_lib_state", AddLibraryBean::class.java).observe(viewLifecycleOwner) {
            // The banner icon changes only when the added film is the banner's redirect target.
            // The coming-soon cards are updated for every add event.
            if (it.id != null && it.id == viewModel.bannerData?.redirectId) {
                viewModel.bannerLibraryLiveData.postValue(it.addLibrary)
            }
            viewModel.updateComingSoonClassificationAdaptersIdChange(it)
        }
        LiveDataBus.get().with("home_delete_lib_state", AddLibraryBean::class.java).observe(viewLifecycleOwner) {
            viewModel.selectBannerState(it)
            viewModel.updateComingSoonClassificationAdaptersIdsChange(it)
        }
        LiveDataBus.get().with("login_success", Int::class.java).observe(viewLifecycleOwner) {
            viewModel.getFilmLibraryState()
            viewModel.getFilmLibraryStateList()
            // On login both library states are refreshed, and guess-you-like is requested only if
            // it was never loaded.
            if (viewModel.userLikeData == null) viewModel.getUserLike()
        }
        LiveDataBus.get().with("logout", String::class.java).observe(viewLifecycleOwner) {
            // On logout the first row is removed only when guess-you-like was loaded and that row
            // is still of type 8, so a category row is never removed by mistake.
            if (viewModel.userLikeData != null && adapter.data.firstOrNull()?.itemType == 8) adapter.removeAt(0)
            viewModel.onLogout()
        }
    }

    private fun showBanner(banner: BannerBean?) {
        // a location without a banner shows no header
        header.root.visibility = if (banner == null) android.view.View.GONE else android.view.View.VISIBLE
        // The calls after this point need a banner; a null banner stops here with the header
        // already hidden.
        banner ?: return
        header.sdvHomeBanner.loadCommonNet(requireContext(), banner.imageUrl, R.drawable.ic_big_img_empty)
        // only a film banner can be put in the library
        header.llHomeLike.visibility = if (banner.redirectType == 3) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * A null type, or a type with no layout in resMap, becomes 1, so every row has a layout. For
     * example, type 8 stays 8 if resMap holds it, while an unknown type 99 becomes 1.
     */
    private fun toItems(rows: List<CategoryBean>?) = rows.orEmpty().map { bean ->
        val type = bean.type?.takeIf { HomePageAdapter.resMap.containsKey(it) } ?: 1
        HomePageAdapter.HomeMultiItemEntity(type).apply { this.bean = bean }
    }

    /** Library button of the banner: after the permission check, add or remove its film. */
    fun onKeyLogin() {
        // Once the fragment is detached, activity is null and nothing happens.
        activity?.let { viewModel.bannerAddLibState(it) }
    }

    /** Library button of a "coming soon" card. */
    fun onKeyLoginItem(item: com.nornelix.daqiandy.bean.CategoryHomeContent) {
        activity?.let { viewModel.selectItemLibrary(it, item) }
    }

    fun showRationalePermission(request: PermissionRequest) {
        // Cancelling the dialog cancels the pending permission request, and confirming lets it go
        // ahead.
        CommonDialogFragment.newInstance().show(
            childFragmentManager, getString(R.string.permission_tip2),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() = request.cancel()
            },
            object : CommonDialogFragment.ConfirmListener {
                override fun confirm() = request.proceed()
            }, confirmText = getString(R.string.permission_show)
        )
    }

    fun onPermissionDenied() {
        // A signed-in user who refused is only told so; a user who is not signed in is sent to the
        // login screen instead.
        if (viewModel.isLogin()) context.toast(getString(R.string.permission_denied))
        else startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    /**
     * A permanent refusal is handled the same way as a single refusal.
     */
    fun onPermissionNeverAskAgain() = onPermissionDenied()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
