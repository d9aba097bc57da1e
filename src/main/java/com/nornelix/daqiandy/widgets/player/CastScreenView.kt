/*
 * Shows the controls for a Lelink screen-casting session and drives playback through
 * LelinkSourceSDK. Changing orientation removes and re-inflates the layout, and initView then
 * restores the cached title, status text, progress, play state and button visibilities. show()
 * starts a cast and registers playerListener, whose SDK callbacks update the UI through post.
 * Buttons and the seek bar send commands to the SDK or report to the Callback. While the user
 * drags the seek bar, position reports from the SDK are ignored so they do not move the bar.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import cn.jzvd.JZUtils

import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.utils.DeviceUtils
import com.hpplay.sdk.source.api.INewPlayerListener
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.bean.CastBean
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class CastScreenView : ConstraintLayout, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Position and duration are held in milliseconds. The SDK reports seconds, which are
     * multiplied by 1000 when they arrive.
     */
    var position: Long = 0L
    internal var currentServerInfo: LelinkServiceInfo? = null
    /**
     * Held in the companion object, so every instance shares the play state and it survives
     * re-inflation. 1 means playing and 0 means not playing.
     */
    companion object {
        private var playerState = 0
    }

    private var selectPartVisibility: Int?= null
    private var playNextVisibility: Int?= null
    private var tvChangeCollection: View?= null
    /**
     * Caches the last status text passed to changeState, which is not always a device name, so
     * initView can show it again after re-inflation.
     */
    private var deviceName: String? = null
    private var title: CharSequence? = null
    internal var TAG: String = "CastScreenTag"
    internal var currentTimeTextView: TextView? = null
    private var tvCurrentTip: TextView? = null
    private var totalTimeTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var tvDeviceName: TextView? = null
    internal var progressBar: SeekBar? = null
    private var ivBarStart: ImageView? = null
    private var ivPlayNext: ImageView? = null
    internal var duration: Long = 0
    internal var isTrackingTouch = false
    var callback: Callback? = null

    constructor(context: Context?) : this(context, null) {
    }

    /**
     * Inflates the landscape or portrait layout at once, so the view fields are filled before any
     * other call.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        if (DeviceUtils.isLand(context)) {
            changeToLand()
        } else {
            changeToPort()
        }
    }

    /**
     * Ignores null or blank text. The text is cached right away, but the view is changed later
     * through post, so it is safe to call from SDK threads.
     */
    private fun changeState(info: String?) {
        info?.takeIf { it.isNotBlank() }?.let { textString ->
            deviceName = textString
            post {
                tvDeviceName?.text = textString
                tvDeviceName?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * removeAllViews runs before inflating, so the old layout's views and listeners are dropped
     * before the new ones are bound.
     */
    fun changeToLand() {
        removeAllViews()
        initView(R.layout.layout_cast_screen_land)
    }

    fun changeToPort() {
        removeAllViews()
        initView(R.layout.layout_cast_screen)
    }

    private fun initView(@LayoutRes layout: Int) {
        // With attachToRoot set to true, inflate returns this layout, so each lookup searches the
        // new children. Any id missing from a layout leaves its field null, and the null-safe
        // calls skip that control.
        val rootView = LayoutInflater.from(context).inflate(layout, this, true)
        currentTimeTextView = rootView.findViewById(R.id.current)
        totalTimeTextView = rootView.findViewById(R.id.total)
        progressBar = rootView.findViewById(R.id.bottom_seek_progress)
        tvCurrentTip = rootView.findViewById(R.id.tvCurrentTip)
        titleTextView = rootView.findViewById(R.id.title)
        tvDeviceName = rootView.findViewById(R.id.tvDeviceName)
        ivBarStart = rootView.findViewById(R.id.ivBarStart)
        ivPlayNext = rootView.findViewById(R.id.ivPlayNext)
        tvChangeCollection = rootView.findViewById(R.id.tvChangeCollection)
        rootView.findViewById<View>(R.id.back)?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.tvChangeDevice)?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.tvChangeDefinition)?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.tvCastScreenQuit)?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.fullscreen)?.setOnClickListener(this)
        tvChangeCollection?.setOnClickListener(this)
        ivPlayNext?.setOnClickListener(this)
        ivBarStart?.setOnClickListener(this)
        progressBar?.setOnSeekBarChangeListener(this)

        // Replays the cached state into the new views. Cached null visibilities leave the layout's
        // defaults in place.
        titleTextView?.text = title
        initProgressBar(duration, position)
        updatePlayState(playerState)
        changeState(deviceName)
        setPlayNextVisibility(playNextVisibility)
        setSelectPartVisibility(selectPartVisibility)
    }

    /**
     * Centres the time tip over the seek bar thumb. For example, with x 0, padding 20 on each
     * side, width 540, progress 40 and max 100, the track is 500 wide and the thumb sits at 20 +
     * 40×500/100 = 220. A tip 60 wide is then placed at 190.
     */
    private fun resetCurrentTip() {
        val atPx = progressBar?.let { progressBar ->
            tvCurrentTip?.let { tvCurrentTip ->
                val padding = progressBar.paddingStart
                val rightPadding = progressBar.paddingEnd
                val width = progressBar.width - padding - rightPadding
                val left = progressBar.x + padding
                (left + progressBar.progress.toFloat() * width / progressBar.max) - tvCurrentTip.width / 2f
            }
        }
        atPx?.let {
            tvCurrentTip?.x = it
            tvCurrentTip?.text = currentTimeTextView?.text
        }
    }

    /**
     * seek is in milliseconds. The status text is formatted from a resource string with the device
     * name, or with an empty string if the name is null.
     */
    fun show(
        serviceInfo: LelinkServiceInfo,
        title: CharSequence,
        url: String?,
        seek: Long = 0
    ) {
        this.title = title
        titleTextView?.text = title
        val state = resources.getText(R.string.cast_screen_state).toString()
        changeState(
            String.format(
                state,
                serviceInfo.name ?: ""
            )
        )
        startPlayCastScreen(serviceInfo, url, seek)
    }

    private fun startPlayCastScreen(
        serverInfo: LelinkServiceInfo,
        url: String?,
        seek: Long = 0
    ) {
        currentServerInfo = serverInfo
        // The listener is registered and the device is stored even when url is blank, but media
        // only starts playing when url is not blank.
        LelinkSourceSDK.getInstance().setNewPlayListener(playerListener)
        url?.takeIf { it.isNotBlank() }?.let { castUrl ->
            val lelinkPlayerInfo = LelinkPlayerInfo()
            lelinkPlayerInfo.url = castUrl
            // The SDK takes whole seconds, so 95500 ms becomes 95.
            val positionSec = (seek / 1000).toInt()
            lelinkPlayerInfo.setStartPosition(positionSec)
            lelinkPlayerInfo.setType(102)
            lelinkPlayerInfo.setLelinkServiceInfo(serverInfo)
            LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo)
            // The start position is set on the player info, and seekTo is also sent after
            // startPlayMedia.
            LelinkSourceSDK.getInstance().seekTo(positionSec)
        }
    }

    private fun changeState(textId: Int) {
        changeState(resources.getString(textId))
    }

    /**
     * Any state other than 1 shows the play icon. The icon reflects what a tap on ivBarStart will
     * do next.
     */
    internal fun updatePlayState(state: Int) {
        playerState = state
        if (state == 1) {
            ivBarStart?.setImageResource(R.drawable.ic_player_bar_pause)
        } else {
            ivBarStart?.setImageResource(R.drawable.ic_player_bar_play)
        }
    }

    /**
     * Both values are in milliseconds, and the bar works as a percentage. A duration of 600000 and
     * a position of 150000 give progress 25.
     */
    fun initProgressBar(duration: Long, position: Long) {
        this.duration = duration
        this.position = position
        duration.let { total ->
            val timeCurrent = JZUtils.stringForTime(position)
            currentTimeTextView?.text = timeCurrent
            totalTimeTextView?.text = JZUtils.stringForTime(duration)
            tvCurrentTip?.text = timeCurrent
            // With a duration of zero or less, the texts still update but the bar keeps its old
            // progress, which also avoids dividing by zero.
            if (total > 0) {
                progressBar?.progress = (100 * position / total).toInt()
            }
        }

    }

    /**
     * Each UI change is wrapped in post, so the SDK may call these methods from any thread.
     */
    private val playerListener: INewPlayerListener = object : INewPlayerListener {
        override fun onStart(bean: CastBean?) {
            post {
                val state = resources.getText(R.string.cast_screen_state).toString()
                changeState(
                    String.format(
                        state,
                        currentServerInfo?.name ?: ""
                    )
                )
                updatePlayState(1)
            }
        }

        override fun onStop(bean: CastBean?) {
            post {
                changeState(R.string.cast_screen_finished)
                updatePlayState(0)
            }
        }

        override fun onLoading(bean: CastBean?) {
            post {
                changeState(R.string.cast_screen_loading)
            }
        }

        override fun onPause(bean: CastBean?) {
            post {
                changeState(R.string.cast_screen_paused)
                updatePlayState(0)
            }
        }

        override fun onPositionUpdate(bean: CastBean?, duration: Long, position: Long) {
            if (!isTrackingTouch) {
                // These fields are set directly on the callback thread, while the views are only
                // changed inside post.
                this@CastScreenView.duration = duration * 1000L
                this@CastScreenView.position = position * 1000L
                val timeCurrent =
                    JZUtils.stringForTime(position * 1000)
                post {
                    currentTimeTextView?.text = timeCurrent
                    // Computed from the raw seconds. Position 30 with duration 120 gives 25.
                    progressBar?.progress = (100f * position / duration).toInt()
                    callback?.onPositionUpdate(this@CastScreenView.position)
                }
            }
        }

        override fun onCompletion(bean: CastBean?, duration: Int) {
            post {
                changeState(R.string.cast_screen_completed)
                updatePlayState(0)

                // Called after the state is reset, so the Callback can start the next item on the
                // same device.
                callback?.castNext(currentServerInfo)
            }
        }

        override fun onError(bean: CastBean?, what: Int, extra: Int) {
            post {
                changeState(R.string.cast_screen_net_disconnect)
                updatePlayState(0)
            }
        }

        override fun onInfo(bean: CastBean?, what: Int, extra: Int) {
        }

        override fun onInfo(bean: CastBean?, what: Int, extra: String?) {
        }

        override fun onSeekComplete(bean: CastBean?, pPosition: Int) {
        }

        override fun onVolumeChanged(bean: CastBean?, percent: Float) {
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.back) {
            callback?.clickBack()
        } else if (id == R.id.tvChangeDevice) {
            callback?.onCallChangeDevice()
        } else if (id == R.id.tvChangeDefinition) {
            callback?.onCallDefinition()
        } else if (id == R.id.tvCastScreenQuit) {
            callback?.onQuit(position)
        } else if (id == R.id.tvChangeCollection) {
            callback?.onCallSelect()
        } else if (id == R.id.fullscreen) {//缩小
            callback?.onCallFullScreen()
        } else if (id == R.id.ivBarStart) {//播放/暂停
            // The icon and the cached state flip before the SDK call, without waiting for onStart
            // or onPause to confirm it.
            if (playerState == 0) {
                updatePlayState(1)
                LelinkSourceSDK.getInstance().resume()
            } else {
                updatePlayState(0)
                LelinkSourceSDK.getInstance().pause()
            }
            // 下一集
        } else if (id == R.id.ivPlayNext) {
            callback?.castNext(currentServerInfo)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && seekBar != null) {
            // Only user drags are handled here. Progress 25 with a duration of 600000 ms shows
            // 150000 ms.
            currentTimeTextView?.text = JZUtils.stringForTime(progress * duration / 100)
            resetCurrentTip()
        }
    }

    /**
     * Position reports from the SDK are ignored from this point, so they cannot pull the thumb
     * away during a drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true
        tvCurrentTip?.visibility = View.VISIBLE
        resetCurrentTip()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Reports stay ignored for 2000 ms after release, so updates that arrive before the seek
        // takes effect do not move the bar back.
        postDelayed({ isTrackingTouch = false }, 2000)
        tvCurrentTip?.visibility = View.INVISIBLE
        // Progress 50 with a duration of 600000 ms gives 300000 ms, which is sent to the SDK as
        // 300 seconds.
        val pos = (seekBar?.progress ?: 0) * duration / 100
        LelinkSourceSDK.getInstance().seekTo((pos / 1000).toInt())
    }

    /**
     * A null value is ignored. A non-null value is also cached so that initView can apply it to a
     * re-inflated layout.
     */
    fun setPlayNextVisibility(visibility: Int?) {
        if (visibility != null) {
            ivPlayNext?.visibility = visibility
            playNextVisibility = visibility
        }
    }

    fun setSelectPartVisibility(visibility: Int?) {
        if (visibility != null) {
            tvChangeCollection?.visibility = visibility
            selectPartVisibility = visibility
        }
    }

    /**
     * Hands navigation and casting decisions to the host. onQuit and onPositionUpdate receive
     * positions in milliseconds.
     */
    interface Callback {
        fun castNext(currentServerInfo: LelinkServiceInfo?)

        fun onCallChangeDevice()

        fun onCallDefinition()

        fun onQuit(position: Long)

        fun clickBack()

        fun onCallSelect()

        fun onCallFullScreen()

        fun onPositionUpdate(position: Long)
    }
}
