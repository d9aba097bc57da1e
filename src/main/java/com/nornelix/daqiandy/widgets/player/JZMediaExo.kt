/*
 * Runs Jzvd's media engine on a SimpleExoPlayer. prepare builds a new player for each data source,
 * adding its request headers, repeat mode, an optional subtitle and the shared SAVED_SURFACE, then
 * starts a buffer poll. ExoPlayer's Player.Listener events become Jzvd's MediaPlayer-style calls:
 * onPrepared, onInfo, onError, onCompletion and onSeekComplete. onSurfaceTextureAvailable saves
 * the first texture and calls prepare; later textures are swapped for the saved one. release stops
 * the poll, frees the player and clears the saved surface and the cues.
 */
package com.nornelix.daqiandy.widgets.player

import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize

/**
 * JiaoZi's media engine on ExoPlayer: network (HTTP, HLS), local files and resources, the
 * data source's headers and looping, and an external subtitle track shown in a SubtitleView.
 * It is built and called on the main thread, and reports to the Jzvd there, as JZMediaSystem does.
 */
open class JZMediaExo(jzvd: Jzvd) : JZMediaInterface(jzvd), Player.Listener {

    private var player: SimpleExoPlayer? = null
    private var svSubtitleView: SubtitleView? = null
    /**
     * prepared turns the first STATE_READY into onPrepared. buffering pairs each BUFFERING_START
     * with one BUFFERING_END.
     */
    private var prepared = false
    private var buffering = false

    /**
     * Reposts itself every 300 ms while a player exists. It ends when player is null or release
     * removes it.
     */
    private val bufferTick = object : Runnable {
        override fun run() {
            val exo = player ?: return
            jzvd.setBufferProgress(exo.bufferedPercentage)
            handler.postDelayed(this, 300)
        }
    }

    /** Cues of the subtitle track go to [view] (null: not shown). */
    fun setSvSubtitleView(view: SubtitleView?) {
        svSubtitleView = view
    }

    override fun prepare() {
        // Frees any earlier player so repeated prepares do not leave one running.
        release()
        handler = Handler(Looper.getMainLooper())
        val context = jzvd.context.applicationContext
        val source = jzvd.jzDataSource
        // Allows redirects between http and https. A null headerMap sends no extra headers.
        val http = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(source.headerMap ?: emptyMap<String, String>())
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSourceFactory(context, http))
        val exo = SimpleExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build()
        player = exo
        prepared = false
        buffering = false
        exo.addListener(this)
        exo.repeatMode = if (source.looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exo.setMediaItem(mediaItem(source.currentUrl.toString(), source.objects?.firstOrNull()))
        // Preparing does not start playback; start() sets playWhenReady.
        exo.playWhenReady = false
        SAVED_SURFACE?.let { exo.setVideoSurface(Surface(it)) }
        exo.prepare()
        handler.post(bufferTick)
    }

    private fun mediaItem(url: String, subtitle: Any?): MediaItem {
        val builder = MediaItem.Builder().setUri(url)
        // Matches ".m3u8" anywhere, in any case, so HLS is chosen even when a query string follows
        // the extension.
        if (url.contains(".m3u8", ignoreCase = true)) builder.setMimeType(MimeTypes.APPLICATION_M3U8)
        // The episode's subtitle bean (set by the film page); read through its url getter.
        val subtitleUrl = subtitle?.let { runCatching { it.javaClass.getMethod("getUrl").invoke(it) as? String }.getOrNull() }
        if (!subtitleUrl.isNullOrEmpty()) {
            // Example: "…/sub.VTT?t=1" gives "vtt". An unknown extension is treated as SubRip.
            val mime = when (subtitleUrl.substringBefore('?').substringAfterLast('.').lowercase()) {
                "vtt" -> MimeTypes.TEXT_VTT
                "ass", "ssa" -> MimeTypes.TEXT_SSA
                "ttml", "xml", "dfxp" -> MimeTypes.APPLICATION_TTML
                else -> MimeTypes.APPLICATION_SUBRIP
            }
            builder.setSubtitles(listOf(MediaItem.Subtitle(Uri.parse(subtitleUrl), mime, null, C.SELECTION_FLAG_DEFAULT)))
        }
        return builder.build()
    }

    override fun start() {
        player?.playWhenReady = true
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    /**
     * Reports the intent to play, so it is true while buffering after start.
     */
    override fun isPlaying(): Boolean = player?.playWhenReady == true

    override fun seekTo(time: Long) {
        player?.seekTo(time)
    }

    /** Like JZMediaSystem: the saved surface is dropped only when a player was running. */
    override fun release() {
        // With no player this returns early and SAVED_SURFACE is kept.
        val exo = player ?: return
        SAVED_SURFACE = null
        handler?.removeCallbacks(bufferTick)
        exo.removeListener(this)
        exo.release()
        player = null
        // Clears the cues so old subtitle text is not left on screen.
        svSubtitleView?.setCues(emptyList())
    }

    override fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    override fun getDuration(): Long {
        val duration = player?.duration ?: return 0L
        // Before the duration is known, ExoPlayer gives TIME_UNSET, which is reported as 0.
        return if (duration == C.TIME_UNSET) 0L else duration
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // ExoPlayer has one volume, so the two channels are averaged: 1.0 and 0.0 give 0.5.
        player?.volume = (leftVolume + rightVolume) / 2
    }

    override fun setSpeed(speed: Float) {
        player?.setPlaybackParameters(PlaybackParameters(speed))
    }

    override fun setSurface(surface: Surface?) {
        player?.setVideoSurface(surface)
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // Buffering before the first ready state is part of preparing and is not reported.
            Player.STATE_BUFFERING -> if (prepared && !buffering) {
                buffering = true
                jzvd.onInfo(MEDIA_INFO_BUFFERING_START, 0)
            }
            Player.STATE_READY -> if (!prepared) {
                prepared = true
                jzvd.onPrepared()
            } else if (buffering) {
                buffering = false
                jzvd.onInfo(MEDIA_INFO_BUFFERING_END, 0)
            }
            Player.STATE_ENDED -> jzvd.onCompletion()
        }
    }

    override fun onRenderedFirstFrame() {
        jzvd.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        jzvd.onError(MEDIA_ERROR_UNKNOWN, error.type)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Scales the width by the pixel aspect ratio: 720 at 1.333 gives 959.
        jzvd.onVideoSizeChanged((videoSize.width * videoSize.pixelWidthHeightRatio).toInt(), videoSize.height)
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Only seeks are reported; a loop wrapping around is not.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) jzvd.onSeekComplete()
    }

    override fun onCues(cues: MutableList<Cue>) {
        svSubtitleView?.setCues(cues)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val saved = SAVED_SURFACE
        if (saved == null) {
            SAVED_SURFACE = surface
            prepare()
        } else {
            // Puts the saved texture back into the view so the player keeps its surface.
            jzvd.textureView.setSurfaceTexture(saved)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning false keeps the texture alive after the view lets it go.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    private companion object {
        // MediaPlayer's codes, which Jzvd.onInfo / onError read.
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3
        const val MEDIA_INFO_BUFFERING_START = 701
        const val MEDIA_INFO_BUFFERING_END = 702
        const val MEDIA_ERROR_UNKNOWN = 1
    }
}
