/*
 * Shows the download list in a RecyclerView backed by DownloadAdapter and hands every user action
 * to DownloadViewModel. The view model's LiveData streams push the resulting changes back into the
 * adapter and the layout. The screen also listens on LiveDataBus channels for download progress,
 * local deletions, logout and login. The home button posts back_home on that bus instead of
 * navigating directly.
 */
package com.nornelix.daqiandy.ui.download

import android.view.View
import androidx.fragment.app.viewModels
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DownloadAdapter
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.databinding.FragmentDownloadBinding
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.utils.diff.DiffDownloadCallback
import com.nornelix.daqiandy.widgets.WrapContentLinearLayoutManager
import com.umeng.analytics.MobclickAgent

class DownloadFragment : BaseMvvmFragment<FragmentDownloadBinding, DownloadViewModel>() {

    override val viewModel: DownloadViewModel by viewModels()
    private lateinit var downloadAdapter: DownloadAdapter
    /**
     * Set true in onResume and false in onPause. download_task events are applied only while it is
     * true, so progress posted while the page is paused is not applied.
     */
    var hindFra: Boolean = false

    override fun initData() {
        LogUtils.e("DownloadFragment initData")
        //下载列表展示
        val downloadList = ArrayList<MultipleDownloadItem>()
        downloadAdapter = DownloadAdapter(downloadList)
        binding.rlvDownload.adapter = downloadAdapter
        binding.rlvDownload.layoutManager = WrapContentLinearLayoutManager(activity)
        // Set before the observers are registered, so setDiffNewData has a callback to compare old
        // and new lists.
        downloadAdapter.setDiffCallback(DiffDownloadCallback())
        // Order matters: both calls touch downloadAdapter, a lateinit field that is only assigned
        // just above.
        initObserve()
        initListener()
    }


    private fun initListener() {

        binding.llChange.click {
            viewModel.edit()
        }
        downloadAdapter.addChildClickViewIds(R.id.ll_delete)
        //删除
        downloadAdapter.itemChildClick { adapter, view, position ->
            LogUtils.e("setOnItemChildClickListener")
            activity?.let {
                viewModel.delete(it, position)
            }
        }
        downloadAdapter.itemClick { adapter, view, position ->
            activity?.let {
                viewModel.clickItem(it, position)
            }
        }

        binding.tvGoHome.click {
            LiveDataBus.get().with(
                "back_home",
                Boolean::class.java
            ).postValue(true)
        }
    }

    private fun initObserve() {
        // A whole new list, applied as a diff so only the rows that changed are updated.
        viewModel.downloadLiveData.observe(this, {
            downloadAdapter.setDiffNewData(it as MutableList<MultipleDownloadItem>?)
        })
        // The emitted value is ignored. Every row is rebound with ITEM_PAYLOAD as a partial
        // change; with 5 items, positions 0 to 4 all receive the payload.
        viewModel.downloadDiffLiveData.observe(this, {
            downloadAdapter.notifyItemRangeChanged(
                0,
                downloadAdapter.itemCount,
                DownloadAdapter.ITEM_PAYLOAD
            )
        })
        // After a delete, the list is replaced outright with setList rather than diffed.
        viewModel.downloadDeleteLiveData.observe(this, {
            downloadAdapter.setList(it as MutableList<MultipleDownloadItem>?)
        })

        // True means edit mode: the label switches to the finish text, and the adapter gets the
        // same flag.
        viewModel.editLiveData.observe(this, {
            if (it) {
                binding.tvEdit.text = getString(R.string.download_edit_finish)
            } else {
                binding.tvEdit.text = getString(R.string.download_edit)
            }
            downloadAdapter.setEditState1(it)
        })
        viewModel.emptyStatLiveData.observe(this, {
            if (it) {
                binding.groupEmpty.visibility = View.VISIBLE
                binding.rlvDownload.visibility = View.GONE
            } else {
                binding.rlvDownload.visibility = View.VISIBLE
                binding.groupEmpty.visibility = View.GONE
            }
        })
        LiveDataBus.get().with("download_task", FilmEntity::class.java)
            .observe(this, {
                LogUtils.e("hindFra===$hindFra")
                if (hindFra) {
                    activity?.let { it1 -> viewModel.updateView(it1, it) }
                }
            })
        LiveDataBus.get().with("download_local_clear", String::class.java)
            .observe(this, {
                viewModel.deleteEposide(it)
            })
        LiveDataBus.get()
            .with("download_local_item", MultipleDownloadItem::class.java)
            .observe(this, {
                viewModel.deleteEposideItem(it)
            })
        // Shows the empty state at once rather than waiting for emptyStatLiveData, then asks the
        // view model to clear the tasks.
        LiveDataBus.get().with("logout", String::class.java)
            .observe(this, {
                //清除下载列表
                binding.groupEmpty.visibility = View.VISIBLE
                binding.rlvDownload.visibility = View.GONE
                activity?.let { it1 -> viewModel.clearTask(it1) }
            })

        // Only a positive value reloads the list; zero or a negative value is ignored.
        LiveDataBus.get().with("login_success", Int::class.java).observe(this, {
            //登录成功
            if(it>0){
                activity?.let { it1 -> viewModel.initData(it1) }
            }
        })
    }


    override fun onPause() {
        super.onPause()
        hindFra = false
        MobclickAgent.onPageEnd("DownloadFragment")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("DownloadFragment onResume")
        // Reloads the list on every resume, so returning to the page re-reads it.
        activity?.let { viewModel.initData(it) }
        hindFra = true
        MobclickAgent.onPageStart("DownloadFragment")
    }

    companion object {
        private const val ITEM_ID = 2
    }
}
