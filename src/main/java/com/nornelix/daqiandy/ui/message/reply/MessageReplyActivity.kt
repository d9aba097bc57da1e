/*
 * Shows a message list for one category, with pull-to-refresh and load-more handled by the view
 * model. The launchers put the category id and title into the intent. initData reads them, hands
 * the id to the view model, and sets up listeners and observers before starting the first load, so
 * the first results reach a ready adapter. The view model reports back through live data: whole
 * lists, replaced ranges, whether a refresh or load-more succeeded, and whether more pages remain.
 */
package com.nornelix.daqiandy.ui.message.reply

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.MessageAdapter
import com.nornelix.daqiandy.databinding.ActivityMessageReplyBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.widgets.recycleviewdivide.LinearDivider

class MessageReplyActivity : BaseMvvmActivity<ActivityMessageReplyBinding, MessageReplyViewModel>() {

    companion object {
        const val CATEGORYID = "categoryId"
        const val TITLE = "title"

        fun open(context: Context, categoryId: Long?, title: String) {
            val intent = Intent(context, MessageReplyActivity::class.java)
            // A null categoryId is stored as a null extra, so initData reads the default 0.
            intent.putExtra(CATEGORYID, categoryId)
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }

        /**
         * Leaving title null makes initData show the fallback title.
         */
        fun openInNewTask(context: Context, categoryId: Long?, title: String? = null) {
            val intent = Intent(context, MessageReplyActivity::class.java)
            intent.putExtra(CATEGORYID, categoryId)
            intent.putExtra(TITLE, title)
            // NEW_TASK lets a non-activity context, such as a service or receiver, start this
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override val viewModel: MessageReplyViewModel by viewModels()
    lateinit var messageAdapter: MessageAdapter

    private fun initListener() {
        binding.title.llBack.click { finish() }
        messageAdapter = MessageAdapter(mutableListOf())
        binding.rlvMessage.adapter = messageAdapter
        binding.rlvMessage.layoutManager = LinearLayoutManager(this)
        // The divider is 10dp converted to pixels; for example, a density of 3.0 gives 30px.
        binding.rlvMessage.addItemDecoration(LinearDivider(getCompatColor(R.color.color_15161D), (resources.displayMetrics.density * 10).toInt(), true))
        val view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        view.findViewById<TextView>(R.id.tv_content).text = "暂无消息"
        // The adapter shows this view instead of rows while its list is empty.
        messageAdapter.setEmptyView(view)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener{
            viewModel.onLoadMore()
        }
        // Only the position is passed on; the view model finds the item itself.
        messageAdapter.setOnItemClickListener { adapter, view, position ->
            viewModel.clickItem(this, position)
        }
        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Only taps on the head image are handled; other child ids do nothing.
                R.id.img_head -> {
                    viewModel.clickItemHeadImg(this, position)
                }
            }
        }
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initObserver() {
        viewModel.refreshAndMoreLiveData.observe(this, Observer {
            // The map is read as a refresh result if it holds the refresh key, otherwise as a
            // load-more result. Any value other than true, including a missing one, marks the
            // action as failed, so {STATE_MORE: null} calls finishLoadMore(false).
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
        })
        viewModel.messageInfoLiveData.observe(this, Observer {
            messageAdapter.setList(it)
        })
        // Once no more data is flagged, the footer stays right after the last item.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        viewModel.noMoreDataMutableLiveData.observe(this, Observer {
            if (it == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // Clears the no-more-data state so load-more works again, for example after a
                // refresh.
                binding.refreshLayout.resetNoMoreData()
            }
        })
        viewModel.loadDataLiveData.observe(this, Observer {
            // Replaces the adapter's list, then redraws only the reported range; position 20 with
            // 10 items redraws rows 20 to 29.
            messageAdapter.setNewInstance(it.data.toMutableList())
            messageAdapter.notifyItemRangeChanged(it.position, it.data.size)
        })
    }

    override fun initData() {
        val title = intent.getStringExtra(TITLE)
        binding.title.tvTitle.setText(title ?: "消息通知")
        val categoryID = intent.getLongExtra(CATEGORYID, 0)
        viewModel.categoryId=categoryID
        initListener()
        initObserver()
        // This runs last so the observers are registered before any result arrives.
        viewModel.initData()
    }

}
