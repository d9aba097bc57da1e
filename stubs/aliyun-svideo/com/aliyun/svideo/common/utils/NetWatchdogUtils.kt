// Stand-in for Aliyun short-video common utils: watches the network and reports its changes.
package com.aliyun.svideo.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class NetWatchdogUtils(context: Context?) {
    interface NetChangeListener {
        fun onWifiTo4G()
        fun on4GToWifi()
        fun onNetUnConnected()
        fun onReNetConnected(isReconnect: Boolean)
    }

    private val context = context?.applicationContext
    private var listener: NetChangeListener? = null
    private var lastType: Int? = null
    private var watching = false

    @Suppress("DEPRECATION")
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) = check()
    }

    fun setNetChangeListener(listener: NetChangeListener?) {
        this.listener = listener
    }

    /** The first report comes on the next main-loop turn: a connected network counts as connected again. */
    @Suppress("DEPRECATION")
    fun startWatch() {
        val c = context ?: return
        if (watching) return
        watching = true
        c.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        android.os.Handler(android.os.Looper.getMainLooper()).post { if (watching) check() }
    }

    fun stopWatch() {
        if (!watching) return
        watching = false
        runCatching { context?.unregisterReceiver(receiver) }
    }

    @Suppress("DEPRECATION")
    private fun check() {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        val type = if (info?.isConnected == true) info.type else -1
        val last = lastType
        if (type == last) return
        lastType = type
        val l = listener ?: return
        when {
            type == -1 -> l.onNetUnConnected()
            last == null || last == -1 -> l.onReNetConnected(last == -1)
            type == ConnectivityManager.TYPE_WIFI -> l.on4GToWifi()
            else -> l.onWifiTo4G()
        }
    }
}
