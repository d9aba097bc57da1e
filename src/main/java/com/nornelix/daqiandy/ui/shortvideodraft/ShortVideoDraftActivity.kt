/*
 * Shows the user's short-video drafts in a grid and supports pull-to-refresh, load-more and an
 * edit mode for selecting and deleting drafts. initData builds the grid and adapter first, then
 * wires listeners and observers, and only then asks ShortVideoDraftViewModel for the draft list.
 * User actions are forwarded to the view model. Its LiveData results flow back to update the
 * adapter, the refresh layout, the select-all icon and the delete button. When a draft's download
 * dialog reports success, the downloaded task is handed back to the view model to start editing.
 */
package com.nornelix.daqiandy.ui.shortvideodraft

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.arialyy.aria.core.download.DownloadGroupEntity
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.event.PushDraftVideoEvent
import com.nornelix.base.event.PushVideoEvent
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.ShortVideoDraftAdapter
import com.nornelix.daqiandy.bean.ShortVideoUserList
import com.nornelix.daqiandy.databinding.ActivityShortVideoDraftBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.shortvideodraft.frg.DownloadDraftFragment
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 短视频草稿列表
 */
class ShortVideoDraftActivity : BaseMvvmActivity<ActivityShortVideoDraftBinding, ShortVideoDraftViewModel>() {

    /**
     * Assigned in initRecycleView. initListener and initObserver both read it, so they must run
     * after it or the lateinit access throws.
     */
    private lateinit var shortVideoDraftAdapter: ShortVideoDraftAdapter

    override val viewModel: ShortVideoDraftViewModel by viewModels()

    companion object {
        // Starts the draft screen with an intent that carries no extras.
        fun open(context: Context) {
            context.startActivity(Intent(context, ShortVideoDraftActivity::class.java))
        }
    }

    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }
        binding.title.llChange.click {
            viewModel.edit()
        }
        binding.imgSelect.click {
            viewModel.selectItem()
        }

        binding.tvDelete.click {
            viewModel.deleteDraft()
        }

        // In edit mode a tap toggles that item's selection and lets the view model recompute its
        // state. Otherwise the tapped position is passed to the view model together with this
        // activity as context.
        shortVideoDraftAdapter.itemClick { _, _, position ->
            if (viewModel.editLiveData.value == true){
                shortVideoDraftAdapter.select(position)
                viewModel.changeState()
            }else{
                viewModel.openActivty(this@ShortVideoDraftActivity,position)
            }
        }

        binding.imgSelect.click {
            viewModel.selectItem()
        }

        binding.tvDelete.click {
            viewModel.deleteDraft()
        }
    }


    // the adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER")
    private fun initObserver() {

        // Switches the title between the cancel and edit labels, sets the adapter's edit state,
        // and shows the bottom delete bar only while editing.
        viewModel.editLiveData.observe(this) { isEdit ->
            binding.title.tvEdit.text =
                if (isEdit) getString(R.string.film_lib_cancel) else getString(R.string.download_edit)
            shortVideoDraftAdapter.setEditState1(isEdit)
            binding.ctBottom.visibility = if (isEdit) View.VISIBLE else View.GONE
            if (isEdit) {
               viewModel.cancelEdit()
            }
        }

        // Each emitted map holds either the refresh key or the more key. A true value finishes the
        // matching animation as a success, and false or a missing value finishes it as a failure.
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
        // A full list replaces the adapter's contents, after deleteState has been called on the
        // view model.
        viewModel.draftDataLiveData.observe(this) {
            viewModel.deleteState()
            shortVideoDraftAdapter.setList(it)
        }

        viewModel.loadDataLiveData.observe(this) {
            // Replaces the adapter's backing list with the emitted data and then redraws only the
            // row at the emitted position.
            shortVideoDraftAdapter.setNewInstance(it.data as MutableList<ShortVideoUserList>)
            shortVideoDraftAdapter.notifyItemChanged(it.position)
        }
        viewModel.selectStateLiveData.observe(this) {
            binding.imgSelect.isSelected = it
        }
        viewModel.deleteStataLiveData.observe(this) {
           setClickBtn(it)
        }
        viewModel.deleteOneItemLiveData.observe(this){
            shortVideoDraftAdapter.removeAt(it)
        }
        // Once the no-more-data state is set, the footer stays directly under the last item.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        viewModel.noMoreDataMutableLiveData.observe(this) {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }
        viewModel.draftBeanLiveData.observe(this) {
            // Each emitted draft opens a new DownloadDraftFragment. On success, the downloaded
            // group task is passed to startEdit.
            val newInstance = DownloadDraftFragment.newInstance()
            newInstance.show(supportFragmentManager,it,object : DownloadDraftFragment.OnDownloadListener{
                override fun onSuccess(task: DownloadGroupEntity) {
                    viewModel.startEdit(this@ShortVideoDraftActivity,task)
                }

            })
        }
        LiveEventBus.get("push_video_success", PushVideoEvent::class.java)
            .observe(this) {
                // A push event flagged as successful triggers onRefresh and then clearCrash on the
                // view model.
                if (it.push) {
                    viewModel.onRefresh()
                    viewModel.clearCrash()
                }
            }
    }

    private fun initRecycleView() {
        // Tablets get five columns and phones get four. The spacing decoration receives one less
        // than the column count, e.g. 4 for the 5-column grid, with 2dp spacing both ways.
        val  gritView =    if (DeviceInfoUtils.isPad(this)){
                GridLayoutManager(this, 5)
            }else{
                GridLayoutManager(this, 4)
            }
        binding.rlvDratr.layoutManager = gritView
        val spacingItemDecoration =   if (DeviceInfoUtils.isPad(this)){
            GridSpacingItemDecoration(4, DensityUtils.dp2px(this, 2f), DensityUtils.dp2px(this, 2f),false)
        }else{
            GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 2f), DensityUtils.dp2px(this, 2f),false)
        }
        binding.rlvDratr.addItemDecoration(spacingItemDecoration)
        // The adapter starts with an empty list, and rows arrive only through the observers.
        shortVideoDraftAdapter = ShortVideoDraftAdapter(ArrayList())
        binding.rlvDratr.adapter = shortVideoDraftAdapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.onLoadMore()
        }
    }

    /**
     * Clickable and selected always change together, so the delete button looks active exactly
     * when it accepts taps.
     */
    private fun setClickBtn(click:Boolean){
        if(click){
            binding.tvDelete.isClickable = true
            binding.tvDelete.isSelected = true
        }else{
            binding.tvDelete.isClickable = false
            binding.tvDelete.isSelected = false
        }
    }

    override fun initData() {
        binding.title.tvTitle.text = "草稿箱"
        // The order matters: the adapter must exist before listeners and observers use it, and the
        // observers must be registered before the first load.
        initRecycleView()
        initListener()
        initObserver()
        viewModel.initTransCoder(this)
        viewModel.getShortVideoUserDraftList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the screen closes, a PushDraftVideoEvent carrying true and two nulls is posted on
        // the push_video_detail channel.
        LiveEventBus.get("push_video_detail", PushDraftVideoEvent::class.java)
            .post(PushDraftVideoEvent(true,null,null))
    }
}
