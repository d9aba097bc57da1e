/*
 * Shows the user's collection as a grid and lets them refresh it, load more, open an item, or
 * switch to an edit mode where they select items and delete them. Taps and bus events call the
 * view model, and the view model answers through LiveData that this screen observes to update the
 * adapter, the bottom bar and the refresh layout. The adapter and the grid must be set up before
 * the listeners and observers are registered, because both use the adapter.
 */
package com.nornelix.daqiandy.ui.collection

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
import com.nornelix.daqiandy.adapter.CollectionAdapter
import com.nornelix.daqiandy.bean.Collection
import com.nornelix.daqiandy.databinding.ActivityCollectionBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration

class CollectionActivity : BaseMvvmActivity<ActivityCollectionBinding, CollectionViewModel>() {

    override val viewModel: CollectionViewModel by viewModels()
    /**
     * Assigned only in initRecycleView; any use before that throws, which is why initData builds
     * the grid first.
     */
    lateinit var collectionAdapter: CollectionAdapter

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, CollectionActivity::class.java))
        }
    }

    override fun initData() {
        binding.title.tvTitle.text=getString(R.string.collection_title)
        // The adapter is created here, so this call must come before initListener and
        // initObserver.
        initRecycleView()
        viewModel.getList()
        initListener()
        initObserver()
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
            viewModel.deleteCollection()
        }
        // A null edit state counts as not editing. In edit mode a tap toggles that item's
        // selection and has the view model recount it; otherwise the view model opens the item.
        collectionAdapter.itemClick { _, _, position ->
            if (viewModel.editLiveData.value==true){
                collectionAdapter.select(position)
                viewModel.changeState()
            }else{
                viewModel.openActivity(this,position)
            }
        }
    }

    private fun initObserver() {
        viewModel.editLiveData.observe(this) {
            binding.title.tvEdit.text=if (it) getString(R.string.film_lib_cancel) else getString(R.string.download_edit)
            collectionAdapter.setEditState1(it)
            binding.ctBottom.visibility= if (it)  View.VISIBLE else View.GONE
            // Runs only when edit mode turns on, not when it turns off.
            if (it){
                viewModel.cancelEdit()
            }
        }
        viewModel.collectionLiveData.observe(this) {
            LogUtils.e("filmLibraryLiveData")
            // The list is replaced wholesale, so a full notify follows rather than a ranged one. A
            // copy: the view model changes its list off the main thread before it posts it.
            collectionAdapter.setNewInstance(it.toMutableList())
            // Called after each full list replacement and before the redraw.
            viewModel.deleteState()
            collectionAdapter.notifyDataSetChanged()
        }
        // The delete button's enabled look follows this value through setClickBtn.
        viewModel.deleteStataLiveData.observe(this){ it->
            it.let {
                setClickBtn(it)
            }

        }
        viewModel.selectStateLiveData.observe(this){
            binding.imgSelect.isSelected=it
        }
        // Keys are enum names. A refresh key wins over everything else, and any other map is
        // treated as a load-more result. A missing value is not true, so {STATE_MORE: false} or an
        // empty map ends the load with failure.
        viewModel.refreshAndMoreLiveData.observe(this) { map ->
            when {
                map.containsKey(RefreshAndMore.STATE_REFRESH.name) -> {//刷新的监听
                    LogUtils.e("STATE_REFRESH===${map[RefreshAndMore.STATE_REFRESH.name]}")
                    if (map[RefreshAndMore.STATE_REFRESH.name] == true) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishRefresh(false)
                    }
                }
                else -> {//加载的监听
                    LogUtils.e("STATE_MORE===${map[RefreshAndMore.STATE_MORE.name]}")
                    if (map[RefreshAndMore.STATE_MORE.name] == true) {
                        binding.refreshLayout.finishLoadMore()
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            }
        }
        // The whole list is swapped, but only the row at it.position is redrawn.
        viewModel.loadDataLiveData.observe(this){
            collectionAdapter.setNewInstance(it.data.toMutableList())
            collectionAdapter.notifyItemChanged(it.position)
        }
        // A bus event under "collection_cancel": true leads to deleteItem, and false leads to
        // addItem.
        LiveDataBus.get().with("collection_cancel",Boolean::class.java).observe(this){
            LogUtils.e("COLLECTION_CANCEL====$it")
            if (it){
                viewModel.deleteItem()
            }else{
                viewModel.addItem()
            }


        }
        // With no more data, the footer stays directly under the last item instead of at the
        // bottom of the view.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)

        viewModel.noMoreDataMutableLiveData.observe(this) { noMoreData ->
            if (noMoreData) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }
    }

    private fun initRecycleView() {
        val collectionList: MutableList<Collection> = ArrayList()
        // 设置LayoutManager
        val layoutManager =if (DeviceInfoUtils.isPad(this)){
            GridLayoutManager(this, 3)
        }else{
            GridLayoutManager(this, 2)
        }
        binding.rlvLibs.layoutManager = layoutManager
        // 添加分隔线
        val spacingItemDecoration =if (DeviceInfoUtils.isPad(this)){
            // Both spacings are given in dp and converted to pixels for this screen's density.
            GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 18f), DensityUtils.dp2px(this, 20f), true)
        }else{
            GridSpacingItemDecoration(2, DensityUtils.dp2px(this, 18f), DensityUtils.dp2px(this, 20f), true)
        }
        binding.rlvLibs.addItemDecoration(spacingItemDecoration)
        // Starts empty. Rows arrive later through collectionLiveData.
        collectionAdapter = CollectionAdapter(collectionList)
        binding.rlvLibs.adapter = collectionAdapter
        //        初始化空数据
        val emptyView: View =
            LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        emptyView.findViewById<TextView>(R.id.tv_content).text =getString(R.string.rlv_empty_data)
        collectionAdapter.setEmptyView(emptyView)
        // Pull-down and pull-up are handled by the view model, which reports back through
        // refreshAndMoreLiveData.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.onLoadMore()
        }

    }

    /**
     * Clickable and selected are always set together, so the button looks inactive exactly when it
     * ignores taps.
     */
    private fun setClickBtn(click: Boolean) {
        if (click) {
            binding.tvDelete.isClickable=true
            binding.tvDelete.isSelected=true
        } else {
            binding.tvDelete.isClickable=false
            binding.tvDelete.isSelected=false
        }
    }
}
