/*
 * Shows the downloaded episodes of one parent film as a list where the user can toggle edit mode,
 * open an entry or delete it. initData reads the parent id and title from the launching intent,
 * builds the adapter over an empty list, wires the listeners, asks the view model to load, then
 * subscribes to its LiveData streams. Each stream drives one kind of adapter update: diffed
 * replacement, full-list replacement after a delete, payload-only refresh of every row, or
 * edit-state change. Bus events under "download_task" are passed to the view model.
 */
package com.nornelix.daqiandy.ui.episode

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DownloadAdapter
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.databinding.ActivityEpisodeDownloadBinding
import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.utils.diff.DiffDownloadCallback
import com.nornelix.daqiandy.widgets.WrapContentLinearLayoutManager
import java.util.ArrayList

class EpisodeDownloadActivity :
    BaseMvvmActivity<ActivityEpisodeDownloadBinding, EpisodeDownloadViewModel>() {
    override val viewModel: EpisodeDownloadViewModel by viewModels()
    private lateinit var downloadAdapter: DownloadAdapter
    companion object{
        private const val EPISODE_ID = "movieId"
        private const val EPISODE_NAME = "episodeName"
        /**
         * Either extra may be null; a null id makes initData skip loading entirely.
         */
        fun open(context: Context,movieParentId:String?,episodeName:String?){
            val intent = Intent(context, EpisodeDownloadActivity::class.java)
            intent.putExtra(EPISODE_ID,movieParentId)
            intent.putExtra(EPISODE_NAME,episodeName)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        val movieParentId = intent.getStringExtra(EPISODE_ID)
        val episodeName = intent.getStringExtra(EPISODE_NAME)
        val datas =
            ArrayList<MultipleDownloadItem>()
        downloadAdapter = DownloadAdapter(datas)
        binding.rlvDownload.adapter = downloadAdapter
        binding.rlvDownload.layoutManager = WrapContentLinearLayoutManager(this)
        binding.title.tvTitle.text=episodeName
        // The diff callback must be in place before episodeLiveData delivers data to
        // setDiffNewData.
        downloadAdapter.setDiffCallback(DiffDownloadCallback())
        initListener()
        // Without a parent id nothing is requested, so the list stays empty.
        if (movieParentId != null) {
            viewModel.moveId = movieParentId
            viewModel.getData(this,movieParentId)
        }
        // Observers attach after getData, but LiveData hands the latest value to a new observer,
        // so a value set during loading still arrives.
        initObserver()
    }

    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }
        binding.title.llChange.click {
            viewModel.edit()
        }

        downloadAdapter.itemClick { _, _, position ->
            viewModel.clickItem(this, position)
        }

        // Child clicks reach itemChildClick only for view ids registered here.
        downloadAdapter.addChildClickViewIds(R.id.ll_delete)


        downloadAdapter.itemChildClick { _, _, position ->
            LogUtils.e("setOnItemChildClickListener")
            viewModel.delete(this, position)
        }
    }

    private fun initObserver() {
        viewModel.editLiveData.observe(this) {
            binding.title.tvEdit.text =
                if (it) getString(R.string.download_edit_finish) else getString(R.string.download_edit)
            downloadAdapter.setEditState1(it)

        }
        viewModel.episodeLiveData.observe(this) {
            downloadAdapter.setDiffNewData(it)
        }

        viewModel.downloadDiffLiveData.observe(this) {
            // Refreshes every row with a payload instead of a full rebind; with 5 items this
            // covers positions 0 through 4.
            downloadAdapter.notifyItemRangeChanged(0,downloadAdapter.itemCount,DownloadAdapter.ITEM_PAYLOAD)
        }

        viewModel.downloadDeleteLiveData.observe(this) {
            downloadAdapter.setList(it)
        }

        LiveDataBus.of().with("download_task", FilmEntity::class.java)
            .observe(this) {
                LogUtils.e("LiveBusConstant.DOWNLOAD_TASK")
                viewModel.updateView(this, it)
            }

        // Once the list is empty, the parent id is posted under "download_local_clear" before the
        // screen closes.
        viewModel.emptyStatLiveData.observe(this) {
            if (it) {
                LiveDataBus.of()
                    .with("download_local_clear", String::class.java)
                    .postValue(viewModel.moveId)
                finish()
            }
        }

    }
}
