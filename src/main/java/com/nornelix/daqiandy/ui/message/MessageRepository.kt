/*
 * Gives MessageViewModel suspend calls to the message endpoints of UserService. Each call hands
 * its request body to the service and passes the response to executeResp from BaseRepository,
 * which returns it as a ResState.
 */
package com.nornelix.daqiandy.ui.message

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.MessageBean
import com.nornelix.daqiandy.bean.MessageInfoBean
import com.nornelix.daqiandy.bean.MessageReplyBean
import com.nornelix.daqiandy.requestBody.MessageInfoBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import com.nornelix.daqiandy.requestBody.ReadMessageBody

class MessageRepository : BaseRepository() {
    /**
     * Fetched once for each repository instance from the HttpManager singleton and shared by every
     * call below.
     */
    private var mService = HttpManager.getInstance().getService(UserService::class.java)

    suspend fun getMessageInfo(messageInfoBody: MessageInfoBody): ResState<MessageInfoBean> {
        return executeResp(mService.getMessageInfo(messageInfoBody))
    }

    suspend fun getMessageLikeList(pageSizeBody: PageSizeBody): ResState<MessageReplyBean> {
        return executeResp(mService.getMessageLikeList(pageSizeBody))
    }

    /**
     * Unlike the reply and like lists, this call takes no PageSizeBody, so the server decides what
     * the whole list contains.
     */
    suspend fun getMessageList(): ResState<List<MessageBean>> {
        return executeResp(mService.getMessageList())
    }

    suspend fun getMessageReplyList(pageSizeBody: PageSizeBody): ResState<MessageReplyBean> {
        return executeResp(mService.getMessageReplyList(pageSizeBody))
    }

    suspend fun readMessageInfo(readMessageBody: ReadMessageBody): ResState<String> {
        return executeResp(mService.readMessageInfo(readMessageBody))
    }
}
