package com.nornelix.daqiandy.alibaba

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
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
 * The push channel's notifications: any arrival refreshes the unread badges ("update_push_message"),
 * and a tapped notification opens the screen its PushBean (the extras as JSON) links to, with the
 * message centre for links that have no screen of their own.
 */
class PushMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LiveDataBus.get().with("update_push_message", Boolean::class.java).postValue(true)
        if (intent.action != ACTION_OPENED) return
        val bean = intent.getStringExtra(EXTRA_MAP)?.let { Gson().fromJson(it, PushBean::class.java) }
        when (bean?.redirectCategory) {
            3 -> VideoFeatureActivity.open1(context, bean.linkTargetId)
            5 -> MessageReplyActivity.open1(context, 1, context.getString(R.string.message_reply_title))
            6 -> MessageReplyActivity.open1(context, 2, context.getString(R.string.message_like_title))
            7 -> UpdateActivity.open1(context)
            12 -> CharacterTopicActivity.open1(context, bean.linkTargetId)
            else -> MessageActivity.open1(context)
        }
    }

    companion object {
        const val ACTION_RECEIVED = "com.nornelix.daqiandy.push.RECEIVED"
        const val ACTION_OPENED = "com.nornelix.daqiandy.push.OPENED"
        const val EXTRA_MAP = "extraMap"
    }
}
