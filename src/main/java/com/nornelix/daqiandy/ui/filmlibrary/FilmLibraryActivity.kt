/*
 * Shows the film library as a grid with pull-to-refresh, load-more and an edit mode for selecting
 * and deleting entries. Taps and refresh gestures go to FilmLibraryViewModel. Its LiveData streams
 * come back to update the adapter, the bottom bar, the select-all icon, the delete button and the
 * refresh footer. A bus channel also adds or removes items. The recycler view must be built first,
 * because the listeners and observers use the lateinit adapter.
 */
package com.nornelix.daqiandy.ui.filmlibrary

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilmLibraryAdapter
import com.nornelix.daqiandy.bean.AddLibraryBean
import com.nornelix.daqiandy.bean.FilmLibrary
import com.nornelix.daqiandy.databinding.ActivityFilmLibraryBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration

class FilmLibraryActivity : BaseMvvmActivity<ActivityFilmLibraryBinding, FilmLibraryViewModel>() {
    override val viewModel: FilmLibraryViewModel by viewModels()
    private lateinit var filmLibraryAdapter: FilmLibraryAdapter
    /**
     * The fetch starts before the observers are registered. LiveData still hands its latest value
     * to a newly active observer, so the first result is not lost.
     */
    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.film_library_title)
        initRecycleView()
        viewModel.getFilmLibrary()
        initListener()
        initObserver()
    }

    private fun initListener() {
        binding.title.llBack.click { finish() }
        binding.title.llChange.click { viewModel.edit() }
        binding.imgSelect.click { viewModel.selectItem() }
        binding.tvDelete.click { viewModel.deleteFilmLibrary() }
        // A null editLiveData value fails the == true check, so it counts as not editing and the
        // tap opens the item.
        filmLibraryAdapter.itemClick { adapter, view, position ->
            if (viewModel.editLiveData.value == true) {
                filmLibraryAdapter.select(position)
                viewModel.changeState()
            } else {
                viewModel.openActivty(this, position)
            }
        }

    }

    private fun initObserver() {
        // A true value switches the header to the cancel label and shows the bottom bar. It also
        // calls viewModel.cancelEdit(). A false value restores the edit label and hides the bar.
        viewModel.editLiveData.observe(this) {
            binding.title.tvEdit.text =
                if (it) getString(R.string.film_lib_cancel) else getString(R.string.download_edit)
            filmLibraryAdapter.setEditState1(it)
            binding.ctBottom.visibility = if (it) View.VISIBLE else View.GONE
            if (it) {
                viewModel.cancelEdit()
            }

        }
        // Each full list delivery swaps in a copy, calls deleteState(), then redraws every row.
        viewModel.filmLibraryLiveData.observe(this) {
            LogUtils.e("filmLibraryLiveData")
            filmLibraryAdapter.setNewInstance(it.toMutableList())
            viewModel.deleteState()
            filmLibraryAdapter.notifyDataSetChanged()
        }
        viewModel.deleteStataLiveData.observe(this) {
            setClickBtn(it)
        }
        viewModel.selectStateLiveData.observe(this) {
            binding.imgSelect.isSelected = it
        }
        // The map is keyed by enum names, and the refresh key wins. For example,
        // {STATE_REFRESH=false} ends the refresh as failed, and any STATE_MORE entry is ignored.
        // If STATE_MORE is missing or null, load-more ends as failed.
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
        viewModel.loadDataLiveData.observe(this) {
            // The list is replaced, but only the row at the reported position is redrawn. A copy,
            // as above: a delete changes the view model's list off the main thread.
            filmLibraryAdapter.setNewInstance(it.data.toMutableList())
            filmLibraryAdapter.notifyItemChanged(it.position)
        }

        // Only the removal is animated here. RecyclerView expects the adapter's list to no longer
        // hold the item at that position.
        viewModel.deleteLiveData.observe(this) {
            filmLibraryAdapter.notifyItemRemoved(it)
        }

        // The channel is keyed by the literal "home_add_lib_state". A true addLibrary calls
        // addItem() and false calls deleteItem().
        LiveDataBus.getInstance().getChannel("home_add_lib_state", AddLibraryBean::class.java).observe(this) { bean ->
            if (bean.addLibrary) {
                viewModel.addItem()
            } else {
                viewModel.deleteItem()
            }

        }
        // With the footer following content, the no-more-data footer stays under the last row.
        // resetNoMoreData() re-enables load-more after a true value has turned it off.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }
    }

    private fun initRecycleView() {
        val list: MutableList<FilmLibrary> = mutableListOf()

        // Tablets get 4 columns and other devices 3. The decoration below is built with the same
        // count, so its per-column spacing matches the span count.
        val layoutManager =
            if (DeviceInfoUtils.isPad(this)) GridLayoutManager(this, 4) else GridLayoutManager(
                this,
                3
            )

        binding.rlvLibs.layoutManager = layoutManager

        if (DeviceInfoUtils.isPad(this)) {
            binding.rlvLibs.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DensityUtils.dp2px(this, 10f),
                    DensityUtils.dp2px(this, 12f),
                    false
                )
            )
        } else {
            binding.rlvLibs.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DensityUtils.dp2px(
                        this,
                        10f
                    ),
                    DensityUtils.dp2px(this, 12f),
                    false
                )
            )
        }
        // The adapter starts with an empty list. The empty view, with the rlv_empty_data text,
        // shows until the first list arrives.
        filmLibraryAdapter =
            FilmLibraryAdapter(list)
        binding.rlvLibs.adapter = filmLibraryAdapter
        val emptyView: View = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        val textView: TextView = emptyView.findViewById(R.id.tv_content)
        textView.text = getString(R.string.rlv_empty_data)
        filmLibraryAdapter.setEmptyView(emptyView)
        // Neither gesture completes here. The outcome comes back through refreshAndMoreLiveData,
        // whose observer finishes the refresh or load-more.
        binding.refreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.onLoadMore() }
    }


    /**
     * Clickability and the selected look are always set together, so the delete button never looks
     * active while ignoring taps.
     */
    private fun setClickBtn(click: Boolean) {
        if (click) {
            binding.tvDelete.isClickable = true
            binding.tvDelete.isSelected = true
        } else {
            binding.tvDelete.isClickable = false
            binding.tvDelete.isSelected = false

        }

    }

    companion object {
        fun open(context: Context) {
            val intent = Intent(context, FilmLibraryActivity::class.java)
            context.startActivity(intent)
        }
    }

}
