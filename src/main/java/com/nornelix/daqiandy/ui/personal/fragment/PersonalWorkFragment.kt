/*
 * Shows a user's works in a three-column grid with pull-to-refresh, load-more and a type filter,
 * all driven by PersonalWorkViewModel. The user id comes from the arguments in onCreate, then
 * initData builds the grid, registers observers and listeners, and only then asks the view model
 * to load, so the adapter exists before any callback uses it. View-model LiveData replace the
 * list, remove entries and close the refresh or load-more indicators. LiveEventBus events from
 * other screens trigger a refresh, an item deletion or a draft-count update.
 */
package com.nornelix.daqiandy.ui.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.event.PushVideoEvent
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.PersonalWorkAdapter
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.bean.MultiplePersonalWorkItem
import com.nornelix.daqiandy.databinding.FragmentPersonalWorkBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.event.ShortVideoDeleteDraftEvent
import com.nornelix.daqiandy.event.ShortVideoDeleteItemEvent
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Key under which newInstance stores the user id and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

class PersonalWorkFragment : BaseMvvmFragment<FragmentPersonalWorkBinding, PersonalWorkViewModel>() {
    /**
     * Stays null when no arguments were set, in which case initData does nothing.
     */
    private var id: Long? = null
    override val viewModel by viewModels<PersonalWorkViewModel>()
    private lateinit var personalWorkAdapter: PersonalWorkAdapter

    companion object {
        /**
         * Filter codes carried by each bottom-sheet entry and handed to
         * viewModel.updateSelectType.
         */
        const val SELECT_TYPE_ALL = 1
        const val SELECT_TYPE_PENDING_REVIEW = 2
        const val SELECT_TYPE_VIOLATION = 3
        const val SELECT_TYPE_PUSH = 4

        /**
         * The id travels in the arguments Bundle, which Android restores when the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(id: Long) =
            PersonalWorkFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_PARAM1, id)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getLong(ARG_PARAM1)
        }
    }

    override fun initData() {
        // Without an id the view model never gets a uid and no grid, observer or listener is set
        // up.
        val uid = id ?: return
        viewModel.uid = uid
        // initRlv must run first because initListener and initObserver use personalWorkAdapter, a
        // lateinit that throws if read before assignment.
        initRlv()
        initObserver()
        initListener()
        viewModel.initData()
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.onLoadMore()
        }

        // Built once and reused each time the sheet opens; the list order is the order shown.
        val selectList = mutableListOf(
            BottomSelectItemBean(getString(R.string.personal_work_type_all), SELECT_TYPE_ALL),
            BottomSelectItemBean(
                getString(R.string.personal_work_type_review),
                SELECT_TYPE_PENDING_REVIEW
            ),
            BottomSelectItemBean(
                getString(R.string.personal_work_type_violation),
                SELECT_TYPE_VIOLATION
            ),
            BottomSelectItemBean(getString(R.string.personal_work_type_push), SELECT_TYPE_PUSH)
        )

        binding.selectType.click {
            val bottomSelectFragment = BottomSelectListFragment.newInstance()
            bottomSelectFragment.show(
                childFragmentManager,
                getString(R.string.video_feature_select_type_title),
                selectList,
                object : BottomSelectListFragment.SelectListener {
                    override fun select(item: BottomSelectItemBean) {
                        // The label changes right away, before the view model reloads for the new
                        // type.
                        binding.tvTypeName.text = item.name
                        viewModel.updateSelectType(item)
                    }
                })
        }

        // The position indexes adapter data directly, and the cast assumes each entry is a
        // MultiplePersonalWorkItem.
        personalWorkAdapter.itemClick { _, _, position ->
            val data = personalWorkAdapter.data[position]
            val item = data as MultiplePersonalWorkItem
            // If the fragment is detached, activity is null and the click is dropped.
            activity?.let { viewModel.clickItem(item, it, position) }
        }
    }

    private fun initObserver() {
        viewModel.videoListLiveData.observe(this) {
            personalWorkAdapter.setList(it)
        }

        // Replace the adapter data and refresh from the previous end of the list
        viewModel.loadDataLiveData.observe(this) {
            val oldSize = personalWorkAdapter.data.size
            // toMutableList hands the adapter its own list, so later changes to the adapter do not
            // touch the emitted list.
            personalWorkAdapter.setNewInstance(it.toMutableList())
            personalWorkAdapter.notifyItemChanged(oldSize)
        }

        // Keeps the no-more-data footer directly under the last item instead of at the bottom of
        // the screen.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)

        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // Clears the no-more-data state so load-more works again, for example after a
                // refresh.
                binding.refreshLayout.resetNoMoreData()
            }
        }

        // Any map without the refresh key is treated as a load-more result; a missing or false
        // value counts as failure, so a map holding STATE_MORE false calls finishLoadMore(false).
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

        viewModel.isOtherLiveData.observe(this) {
            // A true value only hides the filter; a false value never shows it again.
            if (it) {
                binding.selectType.isVisible = false
            }
        }

        LiveEventBus.get(
            "push_video_success",
            PushVideoEvent::class.java
        ).observe(this) {
            if (it.push) {
                // Reloads from the first page so a newly pushed video appears.
                viewModel.onRefresh()
            }
        }

        LiveEventBus.get<ShortVideoDeleteItemEvent>(
            "short_video_details_delete"
        ).observe(this) {
            if (it.delete) {
                // The view model picks the item; the resulting position returns through
                // deletePositionLiveData.
                viewModel.deleteItem()
            }
        }

        viewModel.deletePositionLiveData.observe(this) {
            personalWorkAdapter.removeAt(it)
        }

        // The first item holds the draft count: decrease it, or drop the item when no drafts remain
        LiveEventBus.get<ShortVideoDeleteDraftEvent>(
            "short_video_draft_delete"
        ).observe(this) {
            if (!it.delete) return@observe
            val data = personalWorkAdapter.data[0]
            val item = data as MultiplePersonalWorkItem
            // With draftNum 5 and num 2 the item shows 3 and is rebound; with num 5 or more it is
            // removed.
            if (item.draftNum > it.num) {
                item.draftNum -= it.num
                personalWorkAdapter.notifyItemChanged(0)
            } else {
                personalWorkAdapter.removeAt(0)
            }
        }
    }

    private fun initRlv() {
        // Three spans, matching the column count given to the spacing decoration.
        val layoutManager = GridLayoutManager(activity, 3)
        binding.rlvWorks.layoutManager = layoutManager
        val gridSpacingItemDecoration = GridSpacingItemDecoration(
            3,
            DensityUtils.dp2px(context, 1f),
            DensityUtils.dp2px(context, 1f),
            false
        )
        binding.rlvWorks.addItemDecoration(gridSpacingItemDecoration)

        // Starts empty; rows arrive only through the observers.
        val videoList = arrayListOf<MultiplePersonalWorkItem>()
        personalWorkAdapter = PersonalWorkAdapter(videoList)
        binding.rlvWorks.adapter = personalWorkAdapter

        val emptyView =
            LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false)
        emptyView.findViewById<TextView>(R.id.tv_content).text =
            getString(R.string.personal_work_empty)
        // Shown whenever the adapter holds no data, including before the first load completes.
        personalWorkAdapter.setEmptyView(emptyView)
    }
}
