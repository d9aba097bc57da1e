package com.nornelix.daqiandy.alibaba

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import com.google.gson.Gson
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.PushBean
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.message.MessageActivity
import com.nornelix.daqiandy.ui.message.reply.MessageReplyActivity
import com.nornelix.daqiandy.ui.update.UpdateActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity

/**
 * The push channel's notifications, as the push SDK hands them over: a delivered one refreshes the unread
 * badges ("update_push_message"), and a tapped one opens the screen its PushBean (the extras as JSON) links
 * to, with the message centre for links that have no screen of their own.
 */
class PushMessageReceiver : MessageReceiver() {

    override fun onNotification(context: Context, title: String?, summary: String?, extraMap: Map<String, String>?) {
        LiveDataBus.get().with("update_push_message", Boolean::class.java).postValue(true)
    }

    override fun onNotificationOpened(context: Context, title: String?, summary: String?, extraMap: String?) {
        val bean = extraMap?.let { Gson().fromJson(it, PushBean::class.java) }
        when (bean?.redirectCategory) {
            3 -> VideoFeatureActivity.openInNewTask(context, bean.linkTargetId)
            5 -> MessageReplyActivity.openInNewTask(context, 1, context.getString(R.string.message_reply_title))
            6 -> MessageReplyActivity.openInNewTask(context, 2, context.getString(R.string.message_like_title))
            7 -> UpdateActivity.openInNewTask(context)
            12 -> CharacterTopicActivity.openInNewTask(context, bean.linkTargetId)
            else -> MessageActivity.openInNewTask(context)
        }
    }
}
