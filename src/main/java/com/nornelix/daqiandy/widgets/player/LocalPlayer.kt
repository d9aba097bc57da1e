/*
 * A video player view built on BasePlayer that inflates its own layout, wires the speed,
 * play-next, lock and expand buttons, and forwards playback and UI events to an optional
 * JzVideoListener. The private isPlaying flag turns the base player's state callbacks into paired
 * onStatePlaying and onStateStop calls, so the listener hears each change only once. When
 * preloading starts, a bundled brands clip plays in fvvBrandsVideoView, and the main video starts
 * through mediaInterface.start() once the clip completes or fails, or when the player leaves
 * fullscreen. An in-player toast, iPlayerToast, steps aside while the top bar shows and comes back
 * after it hides.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornelix.base.ext.click
import com.nornelix.base.utils.AppUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R

open class LocalPlayer : BasePlayer {

    /**
     * Speed button. setScreenFullscreen and setScreenNormal dereference it with !!, so init must
     * have found it before either runs.
     */
    private var tvSpeed: TextView? = null
    /**
     * Toast container with three states: VISIBLE is shown, INVISIBLE is hidden behind the bars and
     * restored later, and GONE is dismissed.
     */
    private var iPlayerToast: View? = null
    private var ivPlayerExpand: View? = null
    /**
     * Whether the listener last received onStatePlaying. Every other state callback checks it, so
     * onStateStop fires once for each stretch of playing.
     */
    private var isPlaying = false
    /**
     * The last whole second sent through onProgressChanged. Starting at -1 makes the first
     * progress callback report even at 0 s.
     */
    var lastPosition = -1
    private var tvToastContent: TextView? = null
    /**
     * While false, playToast drops new toasts until hideToast sets it back to true.
     */
    private var playerToastReplaceAble = true
    /**
     * A single instance, so removeCallbacks can cancel the hide that an earlier playToast
     * scheduled.
     */
    private val hideToastRunnable = Runnable { hideToast() }
    var fvvBrandsVideoView: FilledVideoView? = null

    var jzVideoListener: JzVideoListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface JzVideoListener {

        /**
         * onClick in this class always passes 0L here.
         */
        fun replayClick(currentPosition: Long) {}

        fun shareClick() {}

        fun backClick() {}

        //清晰度点击
        fun clarity() {}

        //锁屏
        fun isLock() {}

        /**
         * Both values are whole seconds, taken from milliseconds by integer division by 1000.
         */
        fun onProgressChanged(position: Int, duration: Int) {}

        /**
         * Position in whole seconds, sent both when the seek bar is released and when a drag-seek
         * on the video surface ends.
         */
        fun onStopTrackingTouch(position: Int) {}

        fun onKeyBoardOpen() {}

        fun onKeyBoardClose() {}

        fun onLogin() {}

        fun sendBulletComment(text: String) {}

        fun speedClick() {}

        fun playNext() {}

        //播放状态流转，可以根据回调状态自己做相关 事情
        fun onStatePlaying() = Unit
        fun onStateStop() = Unit
        fun onStateComplete() = Unit
        fun selectPartsClick() = Unit

        fun onQuitCastScreen(currentPosition: Long) {}

        fun playMainFilm() = Unit
        fun throwingScreenClick() = Unit

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_local_player
    }

    override fun initBind() {
        // Attaches the layout from getLayoutId under this view itself.
        inflate(context, layoutId, this)
    }

    override fun init(context: Context?) {
        super.init(context)
        LogUtils.e("jzVideoListener:$jzVideoListener")
        tvSpeed = findViewById(R.id.tv_speed)
        iPlayerToast = findViewById(R.id.iPlayerToast)
        tvToastContent = findViewById(R.id.tvToastContent)
        ivPlayerExpand = findViewById(R.id.ivPlayerExpand)
        tvSpeed?.click(this)
        ivPlayNext?.click { jzVideoListener?.playNext() }
        // Unlocking restores the controls that match the current state. Locking notifies the
        // listener and dismisses the controls, and the lock view is set back to VISIBLE afterwards
        // so it stays on screen.
        bottomLockView?.click {
            if (isLock) {
                isLock = false
                this.changeUiToUnlock()
                startDismissControlViewTimer()
            } else {
                isLock = true
                jzVideoListener?.isLock()
                it.visibility = INVISIBLE
                dismissControlViewOnUi()
                it.visibility = VISIBLE
                startDismissControlViewTimer()
            }
        }

        fvvBrandsVideoView = findViewById(R.id.fvvBrandsVideoView)
        // Width 0 in a ConstraintLayout means match-constraint, so for this channel the brands
        // view is sized by its constraints.
        if (AppUtils.channel(context) == "GuWu") {
            val layoutParams = fvvBrandsVideoView?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.width = 0
            fvvBrandsVideoView?.layoutParams = layoutParams
        }
        // Flips the selection, stores it in element 0 of the shared isPlayerExpanded() holder, and
        // lets initExpanded sync the button from that holder.
        ivPlayerExpand?.click {
            val newValue = !it.isSelected
            isPlayerExpanded().set(0, newValue)
            initExpanded()
            startDismissControlViewTimer()
        }
    }

    override fun initExpanded() {
        super.initExpanded()
        // The button follows the stored flag, which onResume reads again.
        ivPlayerExpand?.isSelected = isPlayerExpanded()[0]
    }

    override fun setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN
        topContainer.setPadding(0, Utils.dp2px(19f).toInt(), 0, 0)
        titleTextView.visibility = VISIBLE
        tvSpeed!!.visibility = VISIBLE
        changeUiToPlayingShow()
        startDismissControlViewTimer()
        // Fills objects only when it is null, so an existing value is kept.
        if (jzDataSource?.objects == null) {
            jzDataSource?.objects = arrayOf(SCREEN_FULLSCREEN)
        }
        // Brings back a toast that setScreenNormal hid.
        if (iPlayerToast != null && iPlayerToast!!.visibility == INVISIBLE) {
            iPlayerToast!!.visibility = VISIBLE
        }
        // Fullscreen uses the full-screen bottom layout and hides the thin bottom progress bar.
        setLayoutBottomNormalScreen(false)
        bottomProgressBar?.visibility = GONE
    }

    /**
     * Mirrors setScreenFullscreen: it uses smaller top padding, hides the title, speed and lock
     * views, and swaps to the normal bottom layout.
     */
    override fun setScreenNormal() {
        screen = SCREEN_NORMAL
        topContainer.setPadding(0, Utils.dp2px(12f).toInt(), 0, 0)
        titleTextView.visibility = GONE
        tvSpeed!!.visibility = GONE
        bottomLockView?.visibility = GONE
        // While llViewNowOrCancel or the centre info (a trial's end, an error) is visible, the
        // playing controls are not re-shown: leaving fullscreen at the end keeps that prompt.
        if (findViewById<View?>(R.id.llViewNowOrCancel)?.visibility != VISIBLE &&
            findViewById<View?>(R.id.llCenterInfoLayout)?.visibility != VISIBLE) {
            changeUiToPlayingShow()
            startDismissControlViewTimer()
        }
        // A toast shown in fullscreen is set INVISIBLE here, so setScreenFullscreen can show it
        // again later.
        if (iPlayerToast != null && iPlayerToast!!.visibility == VISIBLE) {
            iPlayerToast!!.visibility = INVISIBLE
        }
        setLayoutBottomNormalScreen(true)
    }

    open fun onResume() {
        initExpanded()
    }

    open fun onPause() {
    }

    /**
     * 解锁后按当前状态恢复控制栏
     */
    private fun changeUiToUnlock() {
        // The clarity text is refreshed only while the top bar is hidden. States other than
        // preparing, playing and pause leave the controls untouched.
        if (topContainer.visibility != VISIBLE) {
            clarity.text = jzDataSource?.currentKey?.toString()
        }
        when (state) {
            STATE_PREPARING, STATE_PREPARING_CHANGE_URL, STATE_PREPARING_PLAYING -> {
                changeUiToPreparing()
            }

            STATE_PLAYING -> {
                changeUiToPlayingShow()
            }
            STATE_PAUSE -> {
                changeUiToPauseShow()
            }
        }
    }

    /**
     * Exactly one of the two bottom layouts is visible at any time.
     */
    private fun setLayoutBottomNormalScreen(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.layout_bottom_normal_screen)?.visibility = VISIBLE
            findViewById<View>(R.id.layout_bottom_full_screen)?.visibility = GONE
        } else {
            findViewById<View>(R.id.layout_bottom_normal_screen)?.visibility = GONE
            findViewById<View>(R.id.layout_bottom_full_screen)?.visibility = VISIBLE
        }
    }

    override fun changeBarState(
        barView: View?,
        location: Int,
        state: BarState,
        onAnimationEnd: (() -> Unit)?
    ) {
        var endRun = onAnimationEnd
        // At location 0 the toast yields to the bar. On show, a visible toast becomes INVISIBLE.
        // On hide, an INVISIBLE toast becomes VISIBLE once the animation ends, and then the
        // caller's callback runs. Other locations pass through unchanged.
        if (location == 0) {
            if (state == BarState.STATE_SHOW) {
                if (iPlayerToast?.visibility == VISIBLE) {
                    iPlayerToast?.visibility = INVISIBLE
                }
            } else if (state == BarState.STATE_HIDE) {
                if (iPlayerToast?.visibility == INVISIBLE) {
                    endRun = {
                        iPlayerToast?.visibility = VISIBLE
                        onAnimationEnd?.invoke()
                    }
                }
            }
        }
        super.changeBarState(barView, location, state, endRun)
    }

    /**
     * If bottomContainer is visible, the toast is set INVISIBLE so it reappears when the bars
     * hide; otherwise it becomes VISIBLE and slides in from the left unless it was already
     * showing. It hides after delay ms (4000 by default), or stays until hideToast when delay is 0
     * or less. Passing replaceAble false blocks later toasts until this one is hidden.
     */
    fun playToast(content: CharSequence, delay: Long = 4000L, replaceAble: Boolean = true) {
        if (!playerToastReplaceAble) return
        playerToastReplaceAble = replaceAble
        var wasFadeToRight = false
        if (iPlayerToast?.visibility == VISIBLE) wasFadeToRight = true
        val currentVisibility = if (bottomContainer.visibility == VISIBLE) INVISIBLE else VISIBLE
        iPlayerToast?.visibility = currentVisibility
        tvToastContent?.text = content
        // Makes any link spans in the content clickable.
        tvToastContent?.movementMethod = LinkMovementMethod.getInstance()
        if (!wasFadeToRight && currentVisibility == VISIBLE) {
            var startAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_from_left)
            iPlayerToast?.startAnimation(startAnimation)
        }
        // Cancels the earlier hide, so the old timer can't cut this toast short.
        iPlayerToast?.removeCallbacks(hideToastRunnable)
        if (delay > 0) {
            iPlayerToast?.postDelayed(hideToastRunnable, delay)
        }
    }

    fun hideToast() {
        // In fullscreen a visible toast animates out and then goes GONE, and an INVISIBLE toast
        // goes GONE at once. A visible toast in normal screen is left as it is, but new toasts are
        // allowed again in every case.
        if (iPlayerToast != null && iPlayerToast?.visibility == VISIBLE && screen == SCREEN_FULLSCREEN) {
            var endAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_to_left)
            endAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    iPlayerToast?.visibility = GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            iPlayerToast?.startAnimation(endAnimation)
        } else if (iPlayerToast != null && iPlayerToast?.visibility == INVISIBLE) {
            iPlayerToast?.visibility = GONE
        }
        playerToastReplaceAble = true
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        // Example: 12,999 ms gives 12 and 13,000 ms gives 13, so the listener hears once per new
        // second.
        val currentPositionSec = (position / 1000).toInt()
        if (currentPositionSec != lastPosition) {
            jzVideoListener?.onProgressChanged(currentPositionSec, (duration / 1000).toInt())
            lastPosition = currentPositionSec
        }
    }


    override fun startPreloading() {
        super.startPreloading()
        // The brands clip plays every time preloading starts.
        startBrandsVideo()
    }

    fun restartBrandsVideo() {
        // The clip restarts only while preloading is still set, the clip is on screen, and the
        // player is fullscreen.
        if (preloading) {
            if (fvvBrandsVideoView?.visibility == VISIBLE && screen == SCREEN_FULLSCREEN) {
                startBrandsVideo()
            }
        }
    }

    fun stopBrandsVideo() {
        if (fvvBrandsVideoView?.visibility == VISIBLE) {
            fvvBrandsVideoView?.stopPlayback()
        }
    }

    /**
     * Completion and error take the same path: hide the clip and start the main video.
     */
    private fun startBrandsVideo() {
        setBrandsVideoVisible(true)
        fvvBrandsVideoView?.setVideoURI(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.brands_video))
        fvvBrandsVideoView?.start()
        fvvBrandsVideoView?.setOnCompletionListener {
            setBrandsVideoVisible(false)
            startVideoAfterPreloading()
        }
        fvvBrandsVideoView?.setOnErrorListener { _, _, _ ->
            setBrandsVideoVisible(false)
            startVideoAfterPreloading()
            true
        }
    }

    override fun startVideoAfterPreloading() {
        // Clearing preloading first stops restartBrandsVideo and gotoNormalScreen from acting on
        // the clip afterwards.
        preloading = false
        mediaInterface.start()
    }

    /**
     * The clip and the video texture are never shown together.
     */
    open fun setBrandsVideoVisible(visible: Boolean) {
        if (visible) {
            fvvBrandsVideoView?.visibility = VISIBLE
            textureViewContainer?.visibility = INVISIBLE
        } else {
            fvvBrandsVideoView?.visibility = GONE
            textureViewContainer?.visibility = VISIBLE
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        seekBar?.let {
            // Example: progress 50 of max 100 with duration 120,000 ms gives 50 × 120 / 100 = 60
            // s. Multiplying before dividing keeps the precision.
            val time = (seekBar.progress * (duration / 1000) / seekBar.max).toInt()
            jzVideoListener?.onStopTrackingTouch(time)
        }

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val onTouch = super.onTouch(v, event)
        // When the finger lifts after a drag-seek on the video surface (mChangePosition), the seek
        // time is reported with the same formula as the seek bar. The base result is returned
        // unchanged.
        if (v.id == R.id.surface_container) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (mChangePosition) {
                        val time = (progressBar.progress * (duration / 1000) / progressBar.max).toInt()
                        jzVideoListener?.onStopTrackingTouch(time)
                    }
                }
            }
        }
        return onTouch
    }

    fun setPlayNextVisibility(visibility: Int) {
        ivPlayNext?.visibility = visibility
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // Sends stop and then complete, but only if playback had been reported as playing.
        if (isPlaying) {
            jzVideoListener?.onStateStop()
            isPlaying = false
            jzVideoListener?.onStateComplete()
        }
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        if (!isPlaying) {
            jzVideoListener?.onStatePlaying()
            isPlaying = true
        }
    }

    override fun updateStartImage() {
        // The pause icon shows only in STATE_PLAYING; every other state shows the play icon.
        if (state == STATE_PLAYING) {
            ivBarStart?.setImageResource(R.drawable.ic_player_bar_pause)
        } else {
            ivBarStart?.setImageResource(R.drawable.ic_player_bar_play)
        }
    }

    override fun setAllControlsVisiblity(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        thumbImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        // When locked in fullscreen, only the lock view at location 2 follows bottomCon. The other
        // arguments are ignored, so the bars stay hidden.
        if (isLock && screen == SCREEN_FULLSCREEN) {
            changeBarState(
                bottomLockView,
                2,
                if (bottomCon == View.VISIBLE) BarState.STATE_SHOW else BarState.STATE_HIDE
            )
        } else {
            super.setAllControlsVisiblity(
                topCon,
                bottomCon,
                startBtn,
                loadingPro,
                thumbImg,
                bottomPro,
                retryLayout
            )
        }
    }

    override fun onStatePreparingPlaying() {
        super.onStatePreparingPlaying()
        // This check and the ones in the state callbacks below it close a playing stretch with a
        // single onStateStop.
        if (isPlaying) {
            jzVideoListener?.onStateStop()
            isPlaying = false
        }
    }

    override fun onStateError() {
        super.onStateError()
        if (isPlaying) {
            jzVideoListener?.onStateStop()
            isPlaying = false
        }
    }

    override fun onStatePause() {
        super.onStatePause()
        if (isPlaying) {
            jzVideoListener?.onStateStop()
            isPlaying = false
        }
    }

    override fun onStatePreparingChangeUrl() {
        super.onStatePreparingChangeUrl()
        if (isPlaying) {
            jzVideoListener?.onStateStop()
            isPlaying = false
        }
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        if (isPlaying) {
            jzVideoListener?.onStateStop()
            isPlaying = false
        }
    }

    override fun onStateNormal() {
        super.onStateNormal()
        if (isPlaying) {
            jzVideoListener?.onStateStop()
            isPlaying = false
        }
    }

    override fun gotoNormalScreen() {
        // Leaving fullscreen unlocks the player. If the brands clip was showing during preloading,
        // the clip is skipped and the main video starts.
        isLock = false
        val wasBrandsVisible = fvvBrandsVideoView?.visibility == VISIBLE
        stopBrandsVideo()
        if (preloading && wasBrandsVisible) {
            setBrandsVideoVisible(false)
            startVideoAfterPreloading()
        }
        super.gotoNormalScreen()
    }

    override fun clearFloatScreen() {
        // Clearing the float screen uses the same path as returning to normal screen.
        gotoNormalScreen()
    }

    override fun onClick(v: View) {
        // The base handling runs first. Replay is reported only in STATE_AUTO_COMPLETE, and always
        // from position 0.
        super.onClick(v)
        when (v.id) {
            R.id.back -> jzVideoListener?.backClick()
            R.id.tv_speed -> {
                dismissControlViewOnUi()
                jzVideoListener?.speedClick()
            }
            R.id.ivReplayBtn, R.id.tvReplayText-> {
                if (state == STATE_AUTO_COMPLETE) {
                    jzVideoListener?.replayClick(0L)
                }
            }
        }
    }
}
