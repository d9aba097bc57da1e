/*
 * Shows the message notification list in a RecyclerView with pull-to-refresh, backed by
 * MessageViewModel. initData sets the title, wires the listeners and observers, and then asks the
 * view model for the list. The list and the refresh outcome come back through LiveData, and item
 * clicks are handed to the view model. Two LiveDataBus keys let other screens either update one
 * item by its Long type or reload the whole list.
 */
package com.nornelix.daqiandy.ui.message

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.adapter.MessageAdapter
import com.nornelix.daqiandy.bean.MultipleMessageItem
import com.nornelix.daqiandy.databinding.ActivityMessageBinding
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ext.itemClick

class MessageActivity : BaseMvvmActivity<ActivityMessageBinding, MessageViewModel>() {
    override val viewModel: MessageViewModel by viewModels()

    lateinit var messageAdapter: MessageAdapter

    companion object {
        fun open(context: Context) {
            val intent = Intent(context, MessageActivity::class.java)
            context.startActivity(intent)
        }

        fun openInNewTask(context: Context) {
            val intent = Intent(context, MessageActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, for example the
            // application context; without it startActivity throws.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initData() {

        binding.title.tvTitle.text = "消息通知"

        // messageAdapter is lateinit and is first assigned in initListener, so this must run
        // before initObserver, whose callbacks call setList on it.
        initListener()

        initObserver()

        viewModel.getMessageList()
    }

    private fun initListener() {
        binding.title.llBack.click {
            finish()
        }

        messageAdapter =
            MessageAdapter(mutableListOf<MultipleMessageItem>())
        binding.rlvMessage.adapter = messageAdapter
        binding.rlvMessage.layoutManager = LinearLayoutManager(this)

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        // Only pull-to-refresh is enabled, because getMessageList sends no page body and returns
        // the whole list at once.
        binding.refreshLayout.setEnableLoadMore(false)
        //item点击
        messageAdapter.itemClick { adapter, view, position ->
            viewModel.clickItem(this,position)
        }
    }

    private fun initObserver() {

        viewModel.messageLiveData.observe(this) {
            messageAdapter.setList(it)
        }

        viewModel.refreshLiveData.observe(this) {
            // A map without this key is ignored. true ends the refresh as a success, while false
            // or null ends it as a failure.
            if (it.containsKey(RefreshAndMore.STATE_REFRESH.name)) {
                LogUtils.e("STATE_REFRESH===${it[RefreshAndMore.STATE_REFRESH.name]}")
                if (it[RefreshAndMore.STATE_REFRESH.name] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            }
        }

        // The Long posted under this key is passed to the view model, which updates the matching
        // item.
        LiveDataBus.get().with("message_item_type", Long::class.java).observe(this) { itemType ->
            viewModel.updateItem(this,itemType)
        }
        // 更新推送消息
        LiveDataBus.get().with("update_push_message", Boolean::class.java).observe(this) {
            viewModel.refresh()
        }
    }
}
