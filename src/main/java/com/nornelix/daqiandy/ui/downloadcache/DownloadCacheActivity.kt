/*
 * Lists download entries in a RecyclerView and leaves all loading and changes to
 * DownloadViewModel. initData sets the title from the launch type, builds an empty DownloadAdapter
 * with a diff callback, starts the view model's load, and then attaches observers and click
 * listeners. Whole lists reach the adapter through setDiffNewData, while progress ticks only
 * trigger a payload rebind of the rows already shown. Bus events for task progress and local
 * deletions go straight to the view model. The edit flag changes the title text and the adapter's
 * mode, and an empty flag switches between the list and the empty view.
 */
package com.nornelix.daqiandy.ui.downloadcache

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DownloadAdapter
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.databinding.ActivityDownloadCacheBinding
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadViewModel
import com.nornelix.daqiandy.utils.diff.DiffDownloadCallback
import com.nornelix.daqiandy.widgets.WrapContentLinearLayoutManager

class DownloadCacheActivity : BaseMvvmActivity<ActivityDownloadCacheBinding, DownloadViewModel>() {
    override val viewModel: DownloadViewModel by viewModels()
    private lateinit var downloadAdapter: DownloadAdapter

    companion object {
        val TYPE_INPUT: String = "type_input"
        val TYPE_INPUT_MINE: Int = 1

        /**
         * With the default type of 0 the screen shows the cache title; passing TYPE_INPUT_MINE (1)
         * shows the mine_download title instead.
         */
        fun open(context: Context, type: Int = 0) {
            val intent = Intent(context, DownloadCacheActivity::class.java)
            intent.putExtra(TYPE_INPUT, type)
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        binding.title.llChange.click {
            viewModel.edit()
        }
        // Only views registered here fire itemChildClick, so taps on ll_delete reach
        // viewModel.delete with the row position.
        downloadAdapter.addChildClickViewIds(R.id.ll_delete)
        downloadAdapter.itemChildClick { adapter, view, position ->
            LogUtils.e("setOnItemChildClickListener")
            viewModel.delete(this, position)
        }
        downloadAdapter.itemClick { adapter, view, position ->
            viewModel.clickItem(this, position)
        }
    }

    private fun initObserve() {
        viewModel.downloadLiveData.observe(this) {
            // toMutableList gives the adapter its own copy, so the adapter never holds the same
            // list object the view model keeps.
            downloadAdapter.setDiffNewData(it.toMutableList())
        }
        viewModel.downloadDiffLiveData.observe(this) {
            // No diff runs here; every row is rebound with ITEM_PAYLOAD, so RecyclerView uses the
            // adapter's payload bind path instead of a full bind.
            downloadAdapter.notifyItemRangeChanged(0, downloadAdapter.itemCount, DownloadAdapter.ITEM_PAYLOAD)
        }
        viewModel.downloadDeleteLiveData.observe(this) {
            // Through the same differ as downloadLiveData, so a diff still running for an earlier
            // list can't land after this one and bring the deleted row back.
            downloadAdapter.setDiffNewData(it.toMutableList())
        }
        viewModel.editLiveData.observe(this) {
            binding.title.tvEdit.text = if (it) {
                getString(R.string.download_edit_finish)
            } else {
                getString(R.string.download_edit)
            }
            downloadAdapter.setEditState1(it)
        }
        // Each FilmEntity posted on "download_task" is passed to updateView, with this activity as
        // the context.
        LiveDataBus.get().with("download_task", FilmEntity::class.java).observe(this) {
            viewModel.updateView(this,it)
        }
        LiveDataBus.get().with("download_local_clear", String::class.java).observe(this) {
            viewModel.deleteEposide(it)
        }
        LiveDataBus.get().with("download_local_item", MultipleDownloadItem::class.java).observe(this) {
            viewModel.deleteEposideItem(it)
        }
        viewModel.emptyStatLiveData.observe(this) {
            if (it) {
                binding.ctEmpty.visibility = View.VISIBLE
                binding.rlvDownload.visibility = View.GONE
            } else {
                binding.rlvDownload.visibility = View.VISIBLE
                binding.ctEmpty.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        // If the extra is missing, this reads 0, which selects the cache title.
        var type = intent.getIntExtra(TYPE_INPUT, 0)
        binding.title.llBack.click {
            finish()
        }
        if (type == TYPE_INPUT_MINE) {
            binding.title.tvTitle.text = getString(R.string.mine_download)
        } else {
            binding.title.tvTitle.text = getString(R.string.cache_title)
        }
        val data = arrayListOf<MultipleDownloadItem>()
        // The adapter starts empty; rows appear only when the view model's LiveData delivers a
        // list.
        downloadAdapter = DownloadAdapter(data)
        binding.rlvDownload.adapter = downloadAdapter
        binding.rlvDownload.layoutManager = WrapContentLinearLayoutManager(this)
        // The diff callback is set before any list is submitted, so the first setDiffNewData
        // already uses it.
        downloadAdapter.setDiffCallback(DiffDownloadCallback())
        // Loading starts before initObserve runs, but LiveData gives its latest value to an
        // observer once the observer becomes active, so a list set in between still reaches the
        // adapter.
        viewModel.initData(this)
        initObserve()
        initListener()
    }
}
