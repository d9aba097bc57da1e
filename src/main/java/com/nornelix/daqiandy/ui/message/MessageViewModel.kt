package com.nornelix.daqiandy.ui.message

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleMessageItem
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.ui.message.reply.MessageReplyActivity

class MessageViewModel : BaseViewModel() {
    private val messageRepository: MessageRepository by lazy { MessageRepository() }
    var messages = mutableListOf<MultipleMessageItem>()
    var messageLiveData: MutableLiveData<List<MultipleMessageItem>> = MutableLiveData()
    var refreshLiveData: MutableLiveData<HashMap<String, Boolean>> = MutableLiveData()
    var isLoad = true


    fun clickItem(context: MessageActivity, position: Int) {
        var item = messages[position]
        var itemID = item.bean?.id
        if (itemID == 1L) {  //评论回复
            if (!isLogin()) {
                LoginModelModel.getInstance().oneKeyLogin(context)
            } else {
                val title = context.getString(R.string.message_reply_title)
                MessageReplyActivity.open(context, itemID, title)
            }
        } else if (itemID == 2L) {
            if (!isLogin()) {
                LoginModelModel.getInstance().oneKeyLogin(context)
            } else {
                val title = context.getString(R.string.message_like_title)
                MessageReplyActivity.open(context, itemID, title)
            }
        } else if (itemID == 3L) {
            val title = context.getString(R.string.message_system_title)
            MessageReplyActivity.open(context, itemID, title)
        } else if (itemID == 4L) {
            val title = context.getString(R.string.message_app_title)
            MessageReplyActivity.open(context, itemID, title)
        } else if (itemID == 5L) {
            val title = context.getString(R.string.message_active_title)
            MessageReplyActivity.open(context, itemID, title)
        } else if (itemID == 6L) {
            val title = context.getString(R.string.message_heple_title)
            MessageReplyActivity.open(context, itemID, title)
        }
    }

    fun getMessageList() {
        val map = HashMap<String, Boolean>()
        launch({
            val state = messageRepository.getMessageList()
            if (state is ResState.Success) {
                state.data?.let { list ->
                    for (messageType in list) {
                        messages.add(MultipleMessageItem(0, messageType))
                    }
                    messageLiveData.postValue(messages)
                }
                map[RefreshAndMore.STATE_REFRESH.name] = true
            } else if (state is ResState.Error) {
                LogUtils.log("ResState.===" + state.exception)
                toastStr.postValue(state.exception.msg)
                map[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }, {
            // Error
            map[RefreshAndMore.STATE_REFRESH.name] = false
        }, {
            refreshLiveData.postValue(map)
            isLoad = false
        }, false)
    }

    fun refresh() {
        messages.clear()
        getMessageList()
    }

    fun updateItem(messageActivity: MessageActivity, categoryId: Long?) {
        for (item in messages) {
            if (item.bean?.id == categoryId) {
                item.bean?.unreadCount = 0
            }
        }
        messageLiveData.postValue(messages)
    }
}
