/*
 * Drives a filter screen: a RecyclerView whose FilterAdapter shows condition rows plus film
 * results, all fed by FilterViewModel LiveData, inside a refresh layout that supports
 * pull-to-refresh and load-more. initData sets the page size, starts the view model, builds the
 * adapter and then subscribes every observer. Condition selection, refresh and load-more each call
 * setRequest(false) on the adapter before asking the view model for data, and the refreshAndMore
 * observer calls setRequest(true) once the request finishes. Scrolling adds up the vertical offset
 * to fade a sticky title in or out. Teenager mode swaps the search bar for a teenager banner,
 * based on the stored password and on two bus events.
 */
package com.nornelix.daqiandy.ui.filter

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilterAdapter
import com.nornelix.daqiandy.bean.MultipleFilterBean
import com.nornelix.daqiandy.bean.SearchCondition
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilm
import com.nornelix.daqiandy.databinding.FragmentFilterBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.ui.search.SearchActivity
import com.nornelix.daqiandy.ui.teenager.TeenagerLockDialogFragment
import com.nornelix.daqiandy.utils.ViewAnimationUtil
import com.nornelix.daqiandy.widgets.WrapContentLinearLayoutManager
import com.umeng.analytics.MobclickAgent

class FilterFragment : BaseMvvmFragment<FragmentFilterBinding, FilterViewModel>() {
    override val viewModel: FilterViewModel by viewModels()
    lateinit var viewModel1: FilterViewModel
    /**
     * Running total of vertical scroll in pixels, summed from every onScrolled call; only a tap on
     * the selected-condition text resets it to 0.
     */
    var mDy: Int = 0
    /**
     * Stays null until the first showSkeletonView call; hiding does not set it back to null, so
     * the skeleton is built once and is not shown again after being hidden.
     */
    var skeletonScreen: SkeletonScreen? = null
    private lateinit var filterAdapter: FilterAdapter

    companion object {
        /**
         * Adapter position right after the first list entry, which the loading row and film
         * updates target.
         */
        private const val ITEM_ID = 1
    }

    private fun hideSkeletonView() {
        skeletonScreen?.hide()
    }

    private fun initFilmView() {
        val multipleFilterList = arrayListOf<MultipleFilterBean>()

        filterAdapter = FilterAdapter(multipleFilterList, selectListener = object : FilterAdapter.onSelectConditionListener {
            override fun select(
                item: SearchCondition,
                parentPosition: Int,
                data: MutableList<SearchConditionBean>
            ) {
                // Sets the request flag to false before asking for filtered data; the
                // refreshAndMore observer sets it back to true.
                filterAdapter.setRequest(false)
                viewModel.selectCondition(parentPosition, item, data)
            }

        }, object : FilterAdapter.onClickFilm {
            override fun click(bean: SearchConditionFilm) {
                viewModel.clickFilm(activity, bean)
            }
        })

        binding.rlvFilter.adapter = filterAdapter
        val wrapContentLinearLayoutManager = WrapContentLinearLayoutManager(context)
        binding.rlvFilter.layoutManager = wrapContentLinearLayoutManager

        viewModel.refreshAndMoreLiveData.observe(this) {
            // The map carries either the refresh key or the load-more key; a map with neither key
            // falls to the load-more branch, where a null value counts as failure.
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
            // Runs after both success and failure, so the adapter is released even when a request
            // fails.
            filterAdapter.setRequest(true)

        }
        binding.refreshLayout.setOnRefreshListener {
            binding.llTitle.visibility = View.GONE
            filterAdapter.setRequest(false)
            viewModel.onRefresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            filterAdapter.setRequest(false)
            viewModel.onLoadMore()
        }
        binding.rlvFilter.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: scrolling down 300 and then up 100 leaves mDy at 200, so with a
                // firstItemHeight of 250 the title stays faded out.
                mDy += dy
                // Skips the fade logic while the list is empty.
                if (wrapContentLinearLayoutManager.itemCount > 0) {
                    if (mDy > filterAdapter.firstItemHeight) {
                        ViewAnimationUtil.fadeIn(binding.llTitle)
                    } else {
                        ViewAnimationUtil.fadeOut(binding.llTitle)
                    }
                }
            }

        })
        binding.tvSelectTxt.click {
            // Jumping to the top and zeroing mDy keeps the offset total in line with the real
            // scroll position.
            wrapContentLinearLayoutManager.scrollToPosition(0)
            binding.llTitle.visibility = View.GONE
            mDy = 0

        }


    }

    private fun initObserver() {
        // A true status switches to teenager mode; the password-success event passes the inverse,
        // so a successful entry leaves teenager mode. Both events then reload the data.
        LiveDataBus.getInstance().with("set_teenager_pwd", Boolean::class.java).observe(this) { status ->
            initTeenagerModel(status)
            viewModel.onRefresh()
        }
        LiveDataBus.getInstance().with("teenager_pwd_success", Boolean::class.java)
            .observe(this) {
                initTeenagerModel(!it)
                viewModel.onRefresh()
            }
        viewModel.loading1LiveData.observe(this) {
            // Index 0 is read below, so an empty list has to stop here.
            if (viewModel.multipleFilterList.isNullOrEmpty()) {
                LogUtils.e("viewModel.multipleFilterList==")
                return@observe
            }
            // While loading, the first entry is kept and a type-2 row is placed at ITEM_ID. For
            // example, [conditions, filmA, filmB] becomes [conditions, type2].
            if (it) {
                val footerBean = viewModel.multipleFilterList[0]
                viewModel.multipleFilterList.clear()
                viewModel.multipleFilterList.add(footerBean)
                viewModel.multipleFilterList.add(MultipleFilterBean(2))
                filterAdapter.setNewInstance(viewModel.multipleFilterList)
                filterAdapter.notifyItemChanged(ITEM_ID)
            } else {
                // Removes the type-2 loading row only if it sits at ITEM_ID, so film items in that
                // position are left alone.
                if (viewModel.multipleFilterList.size >= 2 && viewModel.multipleFilterList[ITEM_ID].itemType == 2) {
                    viewModel.multipleFilterList.removeAt(ITEM_ID)
                }
                filterAdapter.setNewInstance(viewModel.multipleFilterList)

                filterAdapter.notifyItemChanged(ITEM_ID)

            }
        }
        viewModel.skeletonViewLiveData.observe(this) {
            LogUtils.e("skeletonViewLiveData===$it")

            // True means loading is done, so the placeholder is hidden.
            if (it) {
                hideSkeletonView()
            } else {
                showSkeletonView()
            }
        }
        viewModel.searchTipLiveData.observe(this) {
            binding.ivFilterSearch.visibility = View.VISIBLE
            binding.tvSearch.text = it
        }
        viewModel.multipleFilterLiveData.observe(this) {
            LogUtils.e("FilterFragment===111==${it.size}")
            // Passes a copy, so the adapter does not share the LiveData's list.
            filterAdapter.refreshData( it.toMutableList())
        }
        viewModel.multipleFilterFilmLiveData.observe(this) {
            filterAdapter.setNewInstance(it as MutableList<MultipleFilterBean>)

            filterAdapter.notifyItemChanged(ITEM_ID)
        }
        viewModel.multipleMoreFilmLiveData.observe(this) {
            // Reads the old size before the data is replaced, so the notify targets the first
            // appended position. For example, with 21 existing items, position 21 is refreshed.
            val beginIndex = filterAdapter.data.size
            filterAdapter.setNewInstance(it as MutableList<MultipleFilterBean>)

            filterAdapter.notifyItemChanged(beginIndex)
        }
        viewModel.selectConditionLiveData.observe(this) {
            binding.tvSelectTxt.text = it
        }
        // Keeps the footer attached to the last item once there is no more data.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }

    }

    private fun showSkeletonView() {
        // Stops a second skeleton being bound over the first.
        if (skeletonScreen != null) {
            return
        }
        skeletonScreen = Skeleton.bind(binding.rootView)
            .load(R.layout.layout_skeleton_view_filt)
            .duration(1000)
            .color(R.color.shimmer_color)
            .angle(0)
            .build()
            .show()
    }

    override fun initData() {
        // Tablets request 40 items per page and other devices request 30; the size must be set
        // before viewModel.initData runs.
        if (DeviceInfoUtils.isPad(context)) {
            viewModel.size = 40
        } else {
            viewModel.size = 30
        }
        // The observers are registered after this call, but LiveData hands the latest value to
        // each new observer, so values set during initData still reach the views.
        viewModel.initData()
        initFilmView()
        initObserver()
        binding.llSearch.click {
            UMEventUtil.FilterFragmentEvent(1)
            activity?.let { it1 -> SearchActivity.open(it1) }
        }
        // Teenager mode is on at startup whenever a password is stored.
        initTeenagerModel(!TeenagerUtil.pwd.isNullOrEmpty())
        binding.tvQuit.click {
            TeenagerLockDialogFragment.newInstance().show(
                childFragmentManager, getString(R.string.teenager_quit), getString(
                    R.string.teenager_quit_tip
                ), null, isQuit = true
            )
        }
    }

    private fun initTeenagerModel(teenager : Boolean) {
        if (teenager) {
            binding.llSearch.visibility = View.INVISIBLE
            binding.rlTeenager.visibility = View.VISIBLE
        } else {
            binding.llSearch.visibility = View.VISIBLE
            binding.rlTeenager.visibility = View.INVISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the Umeng page session that onResume opens, so the time on this page is recorded
        // between the two calls.
        MobclickAgent.onPageEnd("FilterFragment");
    }
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("FilterFragment");
    }
}
