// Stand-in for LeLink cast SDK: finds one TV on the network and plays on it, reporting as the TV would.
package com.hpplay.sdk.source.api

import android.os.Handler
import android.os.Looper
import com.hpplay.sdk.source.bean.CastBean
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * Unlike the LeLink SDK, which discovers cast devices on the local network, this stub never
 * searches. startBrowse always posts one fixed TV, and stopBrowse does nothing. Playback is
 * imitated by a main-thread timer that reports the position each second against a fixed
 * 2700-second length, then reports completion, whatever the media.
 */
class LelinkSourceSDK private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private val tv = LelinkServiceInfo("客厅的电视", "stand-in-tv")
    private val connected = ArrayList<LelinkServiceInfo>()
    private var browseListener: IBrowseListener? = null
    private var connectListener: IConnectListener? = null
    private var playerListener: INewPlayerListener? = null
    private var bean: CastBean? = null
    private var position = 0L
    private var playing = false
    private val tick = object : Runnable {
        override fun run() {
            if (!playing) return
            val l = playerListener
            if (position >= DURATION) {
                playing = false
                l?.onCompletion(bean, DURATION.toInt())
                return
            }
            l?.onPositionUpdate(bean, DURATION, position)
            position++
            main.postDelayed(this, 1000)
        }
    }

    val connectInfos: List<LelinkServiceInfo>
        get() = ArrayList(connected)

    fun setBrowseResultListener(listener: IBrowseListener?) {
        browseListener = listener
    }

    fun startBrowse() {
        main.post { browseListener?.onBrowse(IBrowseListener.BROWSE_SUCCESS, listOf(tv)) }
    }

    fun stopBrowse() {}

    fun setConnectListener(listener: IConnectListener?) {
        connectListener = listener
    }

    fun connect(info: LelinkServiceInfo) {
        if (info !in connected) connected.add(info)
        main.post { connectListener?.onConnect(info, 0) }
    }

    fun disconnect(info: LelinkServiceInfo?) {
        stop(false)
        if (info != null && connected.remove(info)) main.post { connectListener?.onDisconnect(info, 0, 0) }
    }

    fun setNewPlayListener(listener: INewPlayerListener?) {
        playerListener = listener
    }

    /** The TV loads the media, starts at the given second and reports its position each second. */
    fun startPlayMedia(info: LelinkPlayerInfo) {
        main.removeCallbacks(tick)
        bean = CastBean(info.url)
        position = info.startPosition.toLong()
        val l = playerListener
        l?.onLoading(bean)
        playing = true
        l?.onStart(bean)
        main.post(tick)
    }

    /** In seconds. */
    fun seekTo(seconds: Int) {
        position = seconds.toLong().coerceIn(0, DURATION)
        playerListener?.onSeekComplete(bean, seconds)
    }

    fun pause() {
        if (!playing) return
        playing = false
        main.removeCallbacks(tick)
        playerListener?.onPause(bean)
    }

    fun resume() {
        if (playing || bean == null) return
        playing = true
        playerListener?.onStart(bean)
        main.post(tick)
    }

    fun stopPlay() = stop(true)

    private fun stop(report: Boolean) {
        val wasCasting = bean != null
        playing = false
        main.removeCallbacks(tick)
        bean = null
        if (report && wasCasting) playerListener?.onStop(null)
    }

    companion object {
        /** The length the TV reports for every medium, in seconds. */
        private const val DURATION = 2700L
        private val instance = LelinkSourceSDK()

        @JvmStatic
        fun getInstance(): LelinkSourceSDK = instance
    }
}
