/*
 * Shows a paged, editable list of history items backed by HistoryViewModel. initData builds the
 * adapter and its empty view, connects pull-to-refresh and load-more to the view model, and
 * requests the first list. It then installs observers and click listeners, and both of those steps
 * need the adapter to exist already. LiveData from the view model drives what the screen shows:
 * the list contents, when refresh and load-more finish, edit mode, and the no-more-data footer.
 */
package com.nornelix.daqiandy.ui.history

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.HistoryAdapter
import com.nornelix.daqiandy.bean.MultipleHistoryItem
import com.nornelix.daqiandy.databinding.ActivityHistoryBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.widgets.CommonDialogFragment

class HistoryActivity : BaseMvvmActivity<ActivityHistoryBinding, HistoryViewModel>() {

    companion object {
        fun open(context: Context) {
            val intent = Intent(context, HistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initData. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var historyAdapter: HistoryAdapter

    override val viewModel: HistoryViewModel by viewModels()

    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.history_title)
        historyAdapter = HistoryAdapter(arrayListOf())
        binding.rlvHistory.adapter = historyAdapter
        binding.rlvHistory.layoutManager = LinearLayoutManager(this@HistoryActivity)
        // Inflated without a parent and given to the adapter, which shows it while the list is
        // empty.
        val loadingView = LayoutInflater.from(this@HistoryActivity).inflate(
            R.layout.layout_empty,
            null, false
        )
        loadingView.findViewById<TextView>(R.id.tv_content).text =
            getString(R.string.history_empty)
        historyAdapter.setEmptyView(loadingView)
        binding.refreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.onLoadMore() }
        // Observers are added after this request. LiveData still hands a newly added observer the
        // latest value already set, so an early result is not lost.
        viewModel.getHistoryList()
        initObserver()
        initListener()
    }

    private fun initListener() {
        binding.title.llBack.click { finish() }

        // Registering ll_delete lets taps on that view reach the child-click listener below
        // instead of the item click.
        historyAdapter.addChildClickViewIds(R.id.ll_delete)
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            viewModel.clickItem(this, position)
        }
        historyAdapter.setOnItemChildClickListener { adapter, view, position ->
            viewModel.clickDeleteItem(position)
        }

        binding.title.llChange.click {
            viewModel.edit()
        }
        // Clearing everything waits for confirmation. deleteHistoryAll runs only from the dialog's
        // confirm callback.
        binding.title.llClear.click {
            CommonDialogFragment.newInstance().show(
                supportFragmentManager,
                getString(R.string.history_tip),
                null,
                object : CommonDialogFragment.ConfirmListener {
                    override fun confirm() {
                        viewModel.deleteHistoryAll()
                    }
                })
        }
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER")
    private fun initObserver() {
        // The map is keyed by enum names. A map holding the STATE_REFRESH key ends a refresh and
        // any other map ends a load-more. A value of true finishes that action as successful,
        // while false or a missing value finishes it as failed.
        viewModel.refreshAndMoreLiveData.observe(this@HistoryActivity) {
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
        viewModel.loadDataLiveData.observe(this@HistoryActivity) {
            // The whole data list is replaced with the emitted one, and then only the row at the
            // emitted position is redrawn.
            historyAdapter.setNewInstance(it.data as MutableList<MultipleHistoryItem>?)
            historyAdapter.notifyItemChanged(it.position)
        }
        viewModel.historyLiveData.observe(this@HistoryActivity) {
            historyAdapter.setList(it)
        }

        // In edit mode the clear button appears and the label switches to the finish text. Outside
        // edit mode the button is INVISIBLE, so it keeps its layout space.
        viewModel.editLiveData.observe(this@HistoryActivity) {
            binding.title.tvEdit.text =
                if (it) {
                    binding.title.llClear.visibility = View.VISIBLE
                    getString(R.string.download_edit_finish)
                } else {
                    binding.title.llClear.visibility = View.INVISIBLE
                    getString(R.string.download_edit)
                }
            historyAdapter.setEditState(it)
        }

        binding.refreshLayout.setEnableLoadMore(true)

        // When true, the footer shows that there is no more data and stops further load-more. When
        // false, that state is reset so load-more can run again.
        viewModel.noMoreDataMutableLiveData.observe(this@HistoryActivity) {
            if (it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.resetNoMoreData()
            }
        }
    }
}
