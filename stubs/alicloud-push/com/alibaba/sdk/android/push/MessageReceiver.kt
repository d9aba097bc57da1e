// Stand-in for Alibaba Cloud push SDK: the app's receiver of the push channel's notifications. A notification
// reaches it as a broadcast to the app's package: RECEIVE when it is delivered, NOTIFICATION_OPENED when the
// user taps it, with the extras "title", "summary" and "extraMap" (its custom fields as a JSON object).
package com.alibaba.sdk.android.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.json.JSONObject

abstract class MessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val title = intent.getStringExtra("title")
        val summary = intent.getStringExtra("summary")
        val extraMap = intent.getStringExtra("extraMap")
        when (intent.action) {
            "com.alibaba.sdk.android.push.RECEIVE" -> onNotification(context, title, summary,
                extraMap?.let { JSONObject(it) }?.let { o -> o.keys().asSequence().associateWith { o.getString(it) } })
            "com.alibaba.push2.action.NOTIFICATION_OPENED" -> onNotificationOpened(context, title, summary, extraMap)
        }
    }

    protected abstract fun onNotification(context: Context, title: String?, summary: String?, extraMap: Map<String, String>?)

    protected abstract fun onNotificationOpened(context: Context, title: String?, summary: String?, extraMap: String?)
}
