/*
 * Register stores the listener, takes the current music volume as the baseline and registers one
 * receiver on the application context. Each volume broadcast for the music stream is checked
 * against the minimum, then against the last seen volume, which is updated afterwards. Unregister
 * drops both receiver and listener, so a later register starts afresh with a new receiver.
 */
package com.nornelix.daqiandy.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Follows the media volume through the system's volume-change broadcast and tells the listener
 * when it is raised, or lowered to the minimum (the players show that as muted).
 */
class VolumeChangeHelper(context: Context) {

    interface VolumeChangeListener {
        fun onVolumeDownToMin()
        fun onVolumeUp()
    }

    private val appContext = context.applicationContext
    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var listener: VolumeChangeListener? = null
    private var receiver: BroadcastReceiver? = null
    /**
     * The baseline is reset on each register, so the first broadcast is compared with the volume
     * at that moment, not at construction.
     */
    private var lastVolume = musicVolume()

    private fun musicVolume() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    /** Replaces the listener; the receiver is registered once until [unregisterReceiver]. */
    fun registerVolumeChangeListener(listener: VolumeChangeListener) {
        this.listener = listener
        lastVolume = musicVolume()
        // A repeated register only swaps the listener, since the receiver reads the current
        // listener on each broadcast.
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The broadcast is also sent for other streams; a missing stream extra reads as -1
                // and is ignored too.
                if (intent?.action != VOLUME_CHANGED_ACTION ||
                    intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC
                ) return
                val volume = musicVolume()
                // The minimum is checked first, so reaching it always reports down-to-min; e.g.
                // with minimum 0, 5 to 6 reports a rise, 6 to 5 reports nothing, 1 to 0 reports
                // the minimum.
                if (volume <= audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)) {
                    this@VolumeChangeHelper.listener?.onVolumeDownToMin()
                } else if (volume > lastVolume) {
                    this@VolumeChangeHelper.listener?.onVolumeUp()
                }
                lastVolume = volume
            }
        }
        appContext.registerReceiver(receiver, IntentFilter(VOLUME_CHANGED_ACTION))
    }

    fun unregisterReceiver() {
        receiver?.let {
            try {
                // Unregistering a receiver that is no longer registered throws
                // IllegalArgumentException, which is swallowed so this call does not fail.
                appContext.unregisterReceiver(it)
            } catch (_: IllegalArgumentException) {
            }
        }
        receiver = null
        listener = null
    }

    companion object {
        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        private const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
