/*
 * Extends the local video player with the film-detail screen's extras: a top button row that
 * differs for trailers and feature films, a center panel for network errors, off-Wi-Fi warnings
 * and ended previews, a five-second "view now" countdown after a trailer, an end-of-play
 * recommendation strip, a mute toggle, a danmaku overlay with a text input, and a casting view.
 * State callbacks from the base player call the changeUi and setScreen methods, which all end in a
 * ten-argument setAllControlsVisiblity that also drives the detail-only panels. Most taps are
 * forwarded to jzVideoListener or to the shared FilmDetailViewModel. Because detailPlayerBinding
 * and viewModel are lateinit, both must be set before any state callback runs. Danmaku setup and
 * the keyboard layout listener are created lazily on the first switch to fullscreen, and release
 * removes that listener.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import master.flame.danmaku.controller.DrawHandler

import com.google.android.exoplayer2.ui.SubtitleView
import com.nornelix.base.ext.click
import com.nornelix.base.ext.mbToGB
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.NormalClassificationAdapter
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.LayoutCastScreenStubBinding
import com.nornelix.daqiandy.databinding.LayoutDetailPlayerBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailViewModel
import com.nornelix.daqiandy.utils.HorizontalItemDecoration
import com.nornelix.daqiandy.utils.VolumeChangeHelper
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer

import com.google.android.exoplayer2.ui.CaptionStyleCompat

import com.nornelix.base.user.UserManager

/**
 * Holds the detail-screen state (viewModel, showSelectPart, recommends, muteState) that
 * cloneParams copies onto another DetailPlayer.
 */
class DetailPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LocalPlayer(context, attrs) {

    // bing辅助类
    lateinit var detailPlayerBinding: LayoutDetailPlayerBinding

    /**
     * One countdown for the trailer-end "view now" prompt; a new one cancels the old one, and the
     * replay, cancel, view-now and control-dismiss paths cancel it so playMainFilm is not fired
     * after the prompt is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The code here writes 0 for unmuted and 2 for muted by the button or by the volume reaching
     * its minimum; a value of 1 is treated by onPause, onResume and setScreenFullscreen as a mute
     * that is lifted on pause and on fullscreen and reapplied on resume.
     */
    var muteState: Int = 0

    /**
     * Created on the first onResume and kept; its listener is registered in onResume and its
     * receiver unregistered in onPause.
     */
    private var volumeChangeHelper: VolumeChangeHelper? = null

    /**
     * Null until the first showCastScreen inflates the cast ViewStub, so every ?. call on it does
     * nothing before casting starts.
     */
    var castScreenStubBinding: LayoutCastScreenStubBinding? = null

    private var tvSelectPart: TextView? = null

    lateinit var viewModel: FilmDetailViewModel

    /**
     * Read only when fullscreen or the cast view is set up, so a later change takes effect on the
     * next setScreenFullscreen or showCastScreen.
     */
    var showSelectPart = false

    private var svSubtitleView: SubtitleView? = null

    private var vHolder: View? = null

    /**
     * Source of the end-of-play recommendation strip; null or empty hides the strip while the
     * replay panel still shows.
     */
    var recommends: ArrayList<MovieResult.MovieBean>? = null

    /**
     * When true, a finished trailer shows neither the view-now button nor its countdown, so the
     * main film never starts by itself.
     */
    var moduleStopPlay = false

    private var danmakuContext: DanmakuContext? = null//弹幕配置上下文
    private var mParser: BaseDanmakuParser? = null//弹幕解析器

    private var isKeyboardOpened: Boolean = false//键盘是否打开
    /**
     * These three are captured on the first global-layout pass (input bar y, visible window
     * bottom, controller row height); later passes place the input bar relative to them.
     */
    private var inputDialogY: Float? = null
    private var inputDialogBottom: Int? = null
    private var inputBtnHeight: Float? = null
    /**
     * 24 dp in pixels, set only when the controller row was gone on that first pass; it is added
     * as an offset once the row shows again.
     */
    private var goneMargin: Float = 0f

    /**
     * Chooses which single margin setViewMargin writes.
     */
    enum class MarginType {
        START,
        END,
        TOP,
        BOTTOM
    }

    /**
     * Chooses the text, button style and click action that updateCenterInfo puts in the center
     * panel.
     */
    enum class CenterInfoState {
        ERROR,
        NO_WIFI,
        TRY_FINISHED
    }

    /**
     * The var moduleStopPlay already gets a JVM setter setModuleStopPlay(boolean), so this
     * function is renamed for the JVM to avoid a signature clash; Kotlin callers still write
     * setModuleStopPlay(...).
     */
    @JvmName("setModuleStopPlay1")
    fun setModuleStopPlay(visible: Boolean) {
        moduleStopPlay = visible
    }

    override fun init(context: Context?) {
        super.init(context)
        tvSelectPart = findViewById(R.id.tv_select_parts)
        svSubtitleView = findViewById(R.id.svSubtitleView)
        vHolder = findViewById(R.id.v_holder)

        // detailPlayerBinding is read right after super.init, so initBind must already have
        // inflated it.
        detailPlayerBinding.tvReplayText.click(this)
        detailPlayerBinding.ivReplayBtn.click(this)
        tvSelectPart?.click(this)
        detailPlayerBinding.tvCancelViewNow.click(this)
        detailPlayerBinding.rlViewNow.click(this)
        detailPlayerBinding.ivPlayerShare.click(this)
        detailPlayerBinding.screen.click(this)
        detailPlayerBinding.ivPlayerMute.click(this)
        // Mute tap: the new mute state is the inverse of the button's selected state, stored as 2
        // or 0, and the auto-hide timer restarts so the controls stay up after the tap.
        detailPlayerBinding.ivPlayerMute.click {
            val isMute = !it.isSelected
            muteState = if (isMute) {
                2
            } else {
                0
            }
            setMute(isMute)
            startDismissControlViewTimer()
        }
        // The next-episode button notifies both the listener and the view model.
        ivPlayNext?.click {
            jzVideoListener?.playNext()
            viewModel.playNextEpisode()
        }
        detailPlayerBinding.ivPopupsBtn.click {
            // The popups button is selected exactly when the danmaku view is hidden;
            // setScreenFullscreen reads that selection to decide whether to show the view again.
            if (detailPlayerBinding.dvDanmakuView.isShown) {//显示就隐藏
                detailPlayerBinding.dvDanmakuView.hide()
                // 关闭输入法
                if (context != null) {
                    SoftKeyBoardUtil.closeKeyboard(context)
                }
            } else {//隐藏就显示
                detailPlayerBinding.dvDanmakuView.show()
            }
            it.isSelected = !detailPlayerBinding.dvDanmakuView.isShown
            // INVISIBLE rather than GONE keeps the input's space, so the bar layout does not shift
            // when danmaku is toggled.
            detailPlayerBinding.etEditPopups.visibility =
                if (detailPlayerBinding.dvDanmakuView.isShown) View.VISIBLE else View.INVISIBLE
            startDismissControlViewTimer()
        }
        // Parks focus on the time label so the danmaku input does not start focused;
        // dismissKeyboard does the same later.
        currentTimeTextView.requestFocus()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_detail_player
    }

    /**
     * Keeps the frame on screen as the poster, which shows while a changed URL (another clarity)
     * prepares, so the picture holds instead of going black.
     */
    fun cachePreview() {
        textureView?.bitmap?.let { posterImageView.setImageBitmap(it) }
    }


    /**
     * attachToParent is true, so the layout's views become children of this player and
     * findViewById in init can reach them.
     */
    override fun initBind() {
        // 初始化bind
        detailPlayerBinding =
            LayoutDetailPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onClick(v: View) {
        // JzvdStd would open its own clarity popup over the app's picker, and toggle fullscreen
        // a second time.
        if (v.id != R.id.clarity && v.id != R.id.fullscreen) super.onClick(v)
        when (v.id) {
            R.id.clarity -> {
                dismissControlViewOnUi()
                jzVideoListener?.clarity()
            }
            R.id.fullscreen -> {
                // A finished video ignores the fullscreen button.
                if (state == STATE_AUTO_COMPLETE) return
                if (screen == SCREEN_FULLSCREEN) {
                    clickBack()
                } else {
                    gotoFullscreen()
                }
            }
            R.id.tv_select_parts -> {
                jzVideoListener?.selectPartsClick()
            }
            R.id.ivReplayBtn, R.id.tvReplayText -> {
                // Replay acts here only after completion: it hides the replay and recommendation
                // panel and stops the view-now countdown.
                if (state == STATE_AUTO_COMPLETE) {
                    showRecommend(false)
                    countDownTimer?.cancel()
                }
            }
            R.id.tvCancelViewNow -> {
                // Cancel hides both prompt buttons and stops the countdown, leaving the trailer on
                // its end screen.
                detailPlayerBinding.tvCancelViewNow.visibility = View.INVISIBLE
                detailPlayerBinding.rlViewNow.visibility = View.INVISIBLE
                countDownTimer?.cancel()
            }
            R.id.rlViewNow -> {
                // View-now skips the rest of the countdown and starts the main film at once.
                detailPlayerBinding.llViewNowOrCancel.visibility = View.INVISIBLE
                countDownTimer?.cancel()
                jzVideoListener?.playMainFilm()
            }
            R.id.screen -> {
                jzVideoListener?.throwingScreenClick()
            }
            R.id.ivPlayerShare -> {
                jzVideoListener?.shareClick()
            }
            R.id.ivPlayerMute -> {
                val isMute = !v.isSelected
                muteState = if (isMute) {
                    2
                } else {
                    0
                }
                setMute(isMute)
                startDismissControlViewTimer()
            }

        }
    }

    override fun onClickUiToggle() {
        super.onClickUiToggle()
        // When the top container ends up hidden after the toggle, the clarity label is refreshed
        // from the current source key.
        if (topContainer.visibility != View.VISIBLE) {
            clarity.text = jzDataSource?.currentKey?.toString()
        }
    }

    /**
     * Every base-class visibility call routes here with the center info, trailer-finish and
     * recommend layouts forced GONE, so any base state change clears those panels.
     */
    override fun setAllControlsVisiblity(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        thumbImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        setAllControlsVisiblity(
            topCon,
            bottomCon,
            startBtn,
            loadingPro,
            thumbImg,
            bottomPro,
            retryLayout,
            View.GONE,
            View.GONE,
            View.GONE
        )
    }

    private fun setAllControlsVisiblity(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        thumbImg: Int,
        bottomPro: Int,
        retryLayout: Int,
        centerInfoLayout: Int,
        trailerFinishLayout: Int,
        recommendLayout: Int
    ) {
        // Showing any of the three detail panels turns off the screen lock so their buttons can be
        // tapped.
        if (centerInfoLayout == View.VISIBLE || trailerFinishLayout == View.VISIBLE || recommendLayout == View.VISIBLE) {
            setLock(false)
        }
        // Feature films never show the center start button; only trailers pass startBtn through.
        super.setAllControlsVisiblity(
            topCon,
            bottomCon,
            if (viewModel.isTrailer) startBtn else View.INVISIBLE,//isTrailer 中间显示暂停按钮
            loadingPro,
            thumbImg,
            bottomPro,
            retryLayout
        )
        detailPlayerBinding.llCenterInfoLayout.visibility = centerInfoLayout
        detailPlayerBinding.llViewNowOrCancel.visibility = trailerFinishLayout
        showRecommend(recommendLayout == View.VISIBLE)
        // While the center panel is up, taps on the video surface are detached so they cannot
        // toggle the controls over it; dismissControlViewOnUi and later calls reattach them.
        if (centerInfoLayout == View.VISIBLE) {
            textureViewContainer?.setOnClickListener(null)
            textureViewContainer?.setOnTouchListener(null)
        } else {
            textureViewContainer?.setOnClickListener(this)
            textureViewContainer?.setOnTouchListener(this)
        }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        updateTopBar(false)
    }

    /**
     * Does not call super: errors show the center panel with a refresh button instead of the base
     * error layout.
     */
    override fun changeUiToError() {
        updateStartImage()
        updateCenterInfo(CenterInfoState.ERROR)
    }

    private fun updateCenterInfo(centerInfoState: CenterInfoState) {
        // Leaves only the top container and the center panel visible, stops the auto-hide timer so
        // the panel stays, and hides the top button row.
        setAllControlsVisiblity(
            View.VISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.VISIBLE,
            View.INVISIBLE,
            View.INVISIBLE
        )
        cancelDismissControlViewTimer()
        updateTopBar(true)

        when (centerInfoState) {
            CenterInfoState.ERROR -> {
                detailPlayerBinding.tvInfoTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f
                )
                detailPlayerBinding.tvInfoTitle.text =
                    resources.getString(R.string.player_view_state_net_error)
                detailPlayerBinding.tvInfoSubTitle.visibility = View.GONE
                detailPlayerBinding.tvReplayBtn.text =
                    resources.getString(R.string.player_view_refresh)
                detailPlayerBinding.tvReplayBtn.setBackgroundResource(R.mipmap.ic_replay_bg)
                detailPlayerBinding.tvReplayBtn.setTextColor(
                    resources.getColor(
                        R.color.yellow_nav_text_selected
                    )
                )
                // Each branch rebinds tvReplayBtn's click, replacing the action set by the
                // previous state; here refresh replays from the current position.
                detailPlayerBinding.tvReplayBtn.click {
                    jzVideoListener?.replayClick(currentPositionWhenPlaying)
                }

            }
            CenterInfoState.NO_WIFI -> {
                detailPlayerBinding.tvInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // With a known size, the colour span covers only the size text between start and
                // end; without one a generic message is shown.
                if (viewModel.videoSize != null) {
                    val span = SpannableStringBuilder()
                    span.append(resources.getString(R.string.player_view_state_consume_flow1))
                    val start = span.length
                    span.append(viewModel.videoSize!!.mbToGB())
                    val end = span.length
                    span.append(resources.getString(R.string.player_view_state_consume_flow2))
                    val color = resources.getColor(R.color.yellow_nav_text_selected)

                    val builder =
                        ForegroundColorSpan(color)
                    span.setSpan(builder, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    detailPlayerBinding.tvInfoTitle.text = span
                } else {
                    detailPlayerBinding.tvInfoTitle.text =
                        resources.getString(R.string.player_view_state_consume_flow)
                }
                detailPlayerBinding.tvInfoSubTitle.visibility = View.VISIBLE
                detailPlayerBinding.tvInfoSubTitle.text =
                    resources.getString(R.string.player_view_state_consume_subtitle)
                detailPlayerBinding.tvReplayBtn.text =
                    resources.getString(R.string.player_view_now)
                detailPlayerBinding.tvReplayBtn.setBackgroundResource(R.mipmap.ic_replay_bg)
                detailPlayerBinding.tvReplayBtn.setTextColor(
                    resources.getColor(
                        R.color.yellow_nav_text_selected
                    )
                )
                detailPlayerBinding.tvReplayBtn.click {
                    // Setting the flag before replaying makes showWifiDialogIfNeeded return false
                    // from then on, so the warning is not shown again while the flag holds.
                    WIFI_TIP_DIALOG_SHOWED = true
                    jzVideoListener?.replayClick(currentPositionWhenPlaying)
                }
            }
            CenterInfoState.TRY_FINISHED -> {
                detailPlayerBinding.tvInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                detailPlayerBinding.tvInfoTitle.text =
                    resources.getString(R.string.player_view_state_try_finished)
                detailPlayerBinding.tvInfoSubTitle.visibility = View.VISIBLE
                // Fills the subtitle's format placeholder with the app name.
                val strings = String.format(
                    resources.getString(R.string.player_view_state_try_finished_subtitle),
                    resources.getString(R.string.app_name)
                )
                detailPlayerBinding.tvInfoSubTitle.text = strings
                detailPlayerBinding.tvReplayBtn.text =
                    resources.getString(R.string.player_toast_login_now)
                detailPlayerBinding.tvReplayBtn.setBackgroundResource(R.drawable.shape_bg_player_login_btn)
                detailPlayerBinding.tvReplayBtn.setTextColor(resources.getColor(R.color.black))
                detailPlayerBinding.tvReplayBtn.click { jzVideoListener?.onLogin() }
            }
        }
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        updateTopBar(false)

        // Danmaku runs only in fullscreen for feature films, so only there is it resumed on play
        // and paused on pause.
        if (!viewModel.isTrailer) {
            val dvDanmakuView = detailPlayerBinding.dvDanmakuView
            if (screen == SCREEN_FULLSCREEN && dvDanmakuView.isPaused) {
                dvDanmakuView.resume()
            }
        }
    }

    override fun onStatePause() {
        super.onStatePause()
        if (!viewModel.isTrailer) {
            val dvDanmakuView = detailPlayerBinding.dvDanmakuView
            if (screen == SCREEN_FULLSCREEN && !dvDanmakuView.isPaused) {
                dvDanmakuView.pause()
            }
        }
    }

    private fun updateTopBar(clear: Boolean) {
        // clear hides the whole row; otherwise trailers get only the mute button and features get
        // expand, share and cast.
        if (clear) {
            detailPlayerBinding.llTopFunctionButtons.visibility = View.GONE
        } else {
            detailPlayerBinding.llTopFunctionButtons.visibility = View.VISIBLE
            if (viewModel.isTrailer) {
                detailPlayerBinding.ivPlayerMute.visibility = View.VISIBLE
                detailPlayerBinding.ivPlayerExpand.visibility = View.GONE
                detailPlayerBinding.ivPlayerShare.visibility = View.GONE
                detailPlayerBinding.screen.visibility = View.GONE
            } else {
                detailPlayerBinding.ivPlayerMute.visibility = View.GONE
                detailPlayerBinding.ivPlayerExpand.visibility = View.VISIBLE
                detailPlayerBinding.ivPlayerShare.visibility = View.VISIBLE
                detailPlayerBinding.screen.visibility = View.VISIBLE
            }
        }
        // Both title margins equal the row's last measured width plus its end margin plus 10 dp,
        // keeping a centered title clear of the buttons: a 300 px row with a 42 px margin at
        // density 3 gives 300 + 42 + 30 = 372 px on each side.
        val min =
            detailPlayerBinding.llTopFunctionButtons.width + (detailPlayerBinding.llTopFunctionButtons.layoutParams as ConstraintLayout.LayoutParams).marginEnd +
                    (10 * context.resources.displayMetrics.density).toInt()
        val layoutParams = titleTextView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = min
        layoutParams.marginEnd = min
        titleTextView.layoutParams = layoutParams
    }

    override fun changeUiToPreparing() {
        super.changeUiToPreparing()
        updateTopBar(false)
    }


    override fun changeUiToPreparingClear() {
        super.changeUiToPreparingClear()
        updateTopBar(false)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        updateTopBar(false)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        updateTopBar(false)
    }

    override fun changeUIToPreparingPlaying() {
        super.changeUIToPreparingPlaying()
        updateTopBar(false)
    }

    override fun changeUIToPreparingChangeUrl() {
        // Unlike the other preparing states, this one leaves the top button row as it is.
        super.changeUIToPreparingChangeUrl()
    }

    override fun changeUiToComplete() {
        // For trailers tmpStartBtn is passed into the trailer-finish slot, so the view-now/cancel
        // row shows in both screen modes; features in fullscreen get the recommend slot VISIBLE
        // instead.
        val tmpStartBtn = if (viewModel.isTrailer) View.VISIBLE else View.INVISIBLE
        val tmpTrailerFinishedLayout = if (viewModel.isTrailer) View.INVISIBLE else View.VISIBLE
        when (screen) {
            SCREEN_NORMAL -> {
                updateStartImage()
                setAllControlsVisiblity(
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE,
                    tmpStartBtn,
                    View.INVISIBLE
                )
            }
            SCREEN_FULLSCREEN -> {
                updateStartImage()
                // A feature that was only a preview ends in fullscreen with the trial-finished
                // login panel.
                if (!viewModel.isTrailer && viewModel.isPreview == true) {//试看结束
                    updateCenterInfo(CenterInfoState.TRY_FINISHED)
                } else {
                    setAllControlsVisiblity(
                        View.VISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        View.INVISIBLE,
                        tmpStartBtn,
                        tmpTrailerFinishedLayout
                    )
                }
            }
        }

        //预告片播放完毕显示
        if (viewModel.isTrailer) {
            updateTopBar(true)
            if (viewModel.hasMainVideo) {
                // moduleStopPlay hides both buttons and returns before any countdown starts.
                if (moduleStopPlay) {
                    detailPlayerBinding.tvCancelViewNow.visibility = View.INVISIBLE
                    detailPlayerBinding.rlViewNow.visibility = View.INVISIBLE
                    return
                } else {
                    detailPlayerBinding.tvCancelViewNow.visibility = View.VISIBLE
                    detailPlayerBinding.rlViewNow.visibility = View.VISIBLE
                }
                countDownTimer?.cancel()
                // Five seconds ticking every 100 ms fill the progress ring: at 3000 ms left, (5000
                // - 3000) * 100 / 5000 = 40. On finish the row hides and the main film starts.
                countDownTimer = object : CountDownTimer(5000, 100) {
                    override fun onTick(millisUntilFinished: Long) {
                        detailPlayerBinding.fpbViewNowProgress.progress =
                            ((5000 - millisUntilFinished) * 100f / 5000)
                        detailPlayerBinding.fpbViewNowProgress.invalidate()
                    }

                    override fun onFinish() {
                        detailPlayerBinding.llViewNowOrCancel.visibility = View.INVISIBLE
                        jzVideoListener?.playMainFilm()
                    }
                }
                countDownTimer?.start()
            } else {
                detailPlayerBinding.tvCancelViewNow.visibility = View.GONE
                detailPlayerBinding.rlViewNow.visibility = View.GONE
            }
        } else {
            updateTopBar(false)
        }
    }

    override fun setScreenNormal() {
        super.setScreenNormal()
        // Normal-screen sizes: narrower margins and a 50 dp start button with no padding.
        setViewMargin(backButton, MarginType.START, 8)
        setViewMargin(detailPlayerBinding.llTopFunctionButtons, MarginType.END, 14)
        setViewSize(startButton, 50, 50)
        startButton.setPadding(0, 0, 0, 0)
        updateStartImage()
        // A paused trailer keeps its start button visible so it can be resumed from the small
        // player.
        if (state == STATE_PAUSE && viewModel.isTrailer) {
            startButton.visibility = View.VISIBLE
        }
        setViewMargin(detailPlayerBinding.tvReplayBtn, MarginType.TOP, 20)
        setViewMargin(detailPlayerBinding.tvCancelViewNow, MarginType.TOP, 16)
        clarity.visibility = View.GONE
        fullscreenButton.visibility = View.VISIBLE
        tvSelectPart?.visibility = View.GONE
        bottomProgressBar?.visibility = View.VISIBLE
        // The danmaku view is hidden in normal screen whenever isPrepared() returns true.
        if (detailPlayerBinding.dvDanmakuView.isPrepared()) {
            detailPlayerBinding.dvDanmakuView.hide()
        }
        castScreenStubBinding?.csvCastScreenView?.changeToPort()
    }

    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        setViewMargin(backButton, MarginType.START, 44)
        setViewMargin(
            detailPlayerBinding.llTopFunctionButtons,
            MarginType.END,
            50
        )
        // A 53 x 58 dp button with 10 dp padding on every side leaves a 33 x 38 dp area for the
        // icon.
        setViewSize(startButton, 53, 58)
        val padding = (10 * context.resources.displayMetrics.density).toInt()
        startButton.setPadding(padding, padding, padding, padding)
        updateStartImage()
        checkNext()
        setViewMargin(detailPlayerBinding.tvReplayBtn, MarginType.TOP, 25)
        setViewMargin(detailPlayerBinding.tvCancelViewNow, MarginType.TOP, 25)
        // The clarity picker shows only when the source has more than one URL.
        if (jzDataSource?.urlsMap?.size == 1) {
            clarity.visibility = View.GONE
        } else {
            clarity.text = jzDataSource?.currentKey?.toString()
            clarity.visibility = View.VISIBLE
        }

        if (showSelectPart) {
            tvSelectPart?.visibility = View.VISIBLE
        } else {
            tvSelectPart?.visibility = View.GONE
        }
        fullscreenButton.visibility = View.GONE
        bottomProgressBar?.visibility = View.GONE

        // A muteState of 1 is lifted on entering fullscreen and reset to 0.
        if (muteState == 1) {
            setMute(false)
            muteState = 0
        }

        //预告片隐藏底部按钮
        if (viewModel.isTrailer) {
            detailPlayerBinding.clControllerBtns.visibility = View.GONE
        } else {
            detailPlayerBinding.clControllerBtns.visibility = View.VISIBLE
        }

        // Danmaku and keyboard handling are set up only on the first fullscreen entry.
        initConfig()

        // Selected popups button means the user hid danmaku, so the view stays hidden.
        if (detailPlayerBinding.dvDanmakuView.isPrepared()) {
            if (detailPlayerBinding.ivPopupsBtn.isSelected) {
                detailPlayerBinding.dvDanmakuView.hide()
            } else {
                detailPlayerBinding.dvDanmakuView.show()
            }
        }

        castScreenStubBinding?.csvCastScreenView?.changeToLand()
    }

    /**
     * Runs once; a non-null danmakuContext marks it done. Scrolling danmaku is limited to 3 lines
     * and overlapping is prevented for scrolling and top-fixed types. The parser returns an empty
     * Danmakus, so the view starts empty and every entry arrives through addDanmaku.
     */
    private fun initConfig() {
        if (danmakuContext != null) {//已经初始化过
            return
        }

        danmakuContext = DanmakuContext.create()
        val overlappingEnablePair = HashMap<Int, Int>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = 3
        val overlappingEnablePair2 = HashMap<Int, Boolean>()
        overlappingEnablePair2[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair2[BaseDanmaku.TYPE_FIX_TOP] = true

        try {
            danmakuContext?.setDanmakuStyle(
                IDisplayer.DANMAKU_STYLE_STROKEN,
                Utils.dp2px(0.5f).toFloat()
            )!!.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1f)
                .setCacheStuffer(SpannedCacheStuffer(), CsCacheStufferAdapter())
                .setMaximumLines(overlappingEnablePair).preventOverlapping(overlappingEnablePair2)
                .setDanmakuMargin(10)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The view starts drawing only after prepare reports back through this callback.
        detailPlayerBinding.dvDanmakuView.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                detailPlayerBinding.dvDanmakuView.start()
            }

            override fun updateTimer(timer: DanmakuTimer?) {

            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }

            override fun drawingFinished() {
            }
        })
        mParser = object : BaseDanmakuParser() {
            override fun parse(): Danmakus {
                return Danmakus()
            }
        }
        detailPlayerBinding.dvDanmakuView.prepare(mParser, danmakuContext)
        detailPlayerBinding.dvDanmakuView.showFPS(false)
        detailPlayerBinding.dvDanmakuView.enableDanmakuDrawingCache(true)
        // Blank text is ignored; other text clears the field and closes the keyboard, then
        // logged-in users see it added at once with a border and sent through the listener, while
        // guests are sent to login and the text is dropped. Returning true consumes the action in
        // every case.
        detailPlayerBinding.etEditPopups?.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            val content = v?.text.toString()
            if (content.isBlank()) {

            } else {
                v?.text = ""
                // 取消输入框, 关闭键盘
                dismissKeyboard()

                if (viewModel.isLogin()) {//登录用户
                    addDanmaku(content, true)
                    // 发送弹幕
                    jzVideoListener?.sendBulletComment(content)
                } else {
                    jzVideoListener?.onLogin()
                }
            }
            true
        }
        // This listener is added only here and removed by release.
        bottomContainer?.viewTreeObserver?.addOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
    }

    /**
     * Runs on every window layout: reports keyboard open and close, and in fullscreen keeps the
     * input bar above the keyboard.
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        bottomContainer?.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        // The gap between root height and visible frame height must exceed 100 dp to count as
        // open: a 1080 px root with 600 px visible gives 480 px, above 300 px at density 3.
        // Opening is reported only in fullscreen; closing in either mode.
        val heightDifference = screenHeight - (r.bottom - r.top)
        val offset = Utils.dp2px(100f) // 至少超过100dp 才认为键盘被打开了...
        // 键盘打开
        if (!isKeyboardOpened && screen == SCREEN_FULLSCREEN && heightDifference > offset) {
            isKeyboardOpened = true
            jzVideoListener?.onKeyBoardOpen()
        } else if (isKeyboardOpened && heightDifference < offset) { // 键盘关闭
            isKeyboardOpened = false
            jzVideoListener?.onKeyBoardClose()
        }

        val clControllerBtnsHeight = detailPlayerBinding.clControllerBtns.height
        if (inputDialogBottom == null) {
            // When the visible bottom lies in the upper half of the player, the container's own
            // bottom is used as the baseline instead.
            inputDialogBottom = if (r.bottom < (height / 2)) {
                bottomContainer?.bottom ?: r.bottom
            } else {
                r.bottom
            }
            if (detailPlayerBinding.clControllerBtns.visibility == View.GONE) {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                goneMargin = (24 * scale).toInt().toFloat()
            }
            inputDialogY = bottomContainer?.y
            inputBtnHeight = clControllerBtnsHeight.toFloat()
        } else {
            if (screen == SCREEN_FULLSCREEN) {
                val margin =
                    if (detailPlayerBinding.clControllerBtns.visibility == View.GONE)
                        0f
                    else
                        goneMargin
                // Baseline y 900, row height 120 unchanged, margin 0 and baseline bottom 1080: a
                // keyboard that lifts r.bottom to 600 gives 900 + 120 - 120 + 0 - 1080 + 600 =
                // 420, moving the bar up 480 px, and it returns to 900 when r.bottom is back at
                // 1080.
                val bottomY = inputDialogY!! + inputBtnHeight!! - clControllerBtnsHeight + margin -
                        inputDialogBottom!! + r.bottom
                bottomContainer?.y = bottomY
            }

        }
        val vHolderWidth = vHolder?.width
        // Runs on each layout pass in which v_holder is 0 wide: a 40 px start margin at density 2
        // becomes 40 / 2 / 2 = 10 dp, which setViewMargin writes back as 20 px.
        if (vHolderWidth != null && vHolderWidth == 0) {
            clarity?.let {
                setViewMargin(
                    it,
                    MarginType.START,
                    ((it.layoutParams as LinearLayout.LayoutParams).marginStart / 2 / context.resources.displayMetrics.density).toInt()
                )
            }
            tvSelectPart?.let {
                setViewMargin(
                    it,
                    MarginType.START,
                    ((it.layoutParams as LinearLayout.LayoutParams).marginStart / 2 / context.resources.displayMetrics.density).toInt()
                )
            }
        }
    }

    /**
     * Converts dp to px by display density, truncating: 14 dp at density 2.625 is 36.75, written
     * as 36 px. Only Linear, Relative and Constraint layout params are changed; others are set
     * back unchanged, and null params leave the view alone.
     */
    private fun setViewMargin(view: View, type: MarginType, dp: Int) {
        val layoutParams = view.layoutParams ?: return
        val margin = (context.resources.displayMetrics.density * dp).toInt()
        if (layoutParams is LinearLayout.LayoutParams) {
            when (type) {
                MarginType.START -> {
                    layoutParams.marginStart = margin
                }
                MarginType.END -> {
                    layoutParams.marginEnd = margin
                }
                MarginType.TOP -> {
                    layoutParams.topMargin = margin
                }
                MarginType.BOTTOM -> {
                    layoutParams.bottomMargin = margin
                }
            }
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            when (type) {
                MarginType.START -> {
                    layoutParams.marginStart = margin
                }
                MarginType.END -> {
                    layoutParams.marginEnd = margin
                }
                MarginType.TOP -> {
                    layoutParams.topMargin = margin
                }
                MarginType.BOTTOM -> {
                    layoutParams.bottomMargin = margin
                }
            }
        } else if (layoutParams is ConstraintLayout.LayoutParams) {
            when (type) {
                MarginType.START -> {
                    layoutParams.marginStart = margin
                }
                MarginType.END -> {
                    layoutParams.marginEnd = margin
                }
                MarginType.TOP -> {
                    layoutParams.topMargin = margin
                }
                MarginType.BOTTOM -> {
                    layoutParams.bottomMargin = margin
                }
            }
        }
        view.layoutParams = layoutParams
    }


    /**
     * Expects the view to already have layout params; both sizes are truncated dp-to-px
     * conversions.
     */
    private fun setViewSize(view: View, wDp: Int, hDp: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = (context.resources.displayMetrics.density * wDp).toInt()
        layoutParams.height = (context.resources.displayMetrics.density * hDp).toInt()
        view.layoutParams = layoutParams
    }

    /**
     * A muteState of 1 is lifted while paused but kept, so onResume mutes again.
     */
    override fun onPause() {
        super.onPause()
        volumeChangeHelper?.unregisterReceiver()
        if (muteState == 1) {
            setMute(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (volumeChangeHelper == null) {
            volumeChangeHelper = VolumeChangeHelper(context)
        }
        // Registered on each resume; hardware volume keeps the icon and muteState in step: volume
        // at minimum sets 2, volume up sets 0.
        volumeChangeHelper?.registerVolumeChangeListener(object :
            VolumeChangeHelper.VolumeChangeListener {
            override fun onVolumeDownToMin() {
                detailPlayerBinding.ivPlayerMute.isSelected = true
                muteState = 2
            }

            override fun onVolumeUp() {
                detailPlayerBinding.ivPlayerMute.isSelected = false
                muteState = 0
            }
        })
        if (muteState == 1) {
            setMute(true)
        }
    }

    /**
     * Taps on the poster and the surface first close the keyboard.
     */
    override fun clickPoster() {
        dismissKeyboard()
        super.clickPoster()
    }

    override fun clickSurfaceContainer() {
        dismissKeyboard()
        super.clickSurfaceContainer()
    }

    /**
     * Moving focus off the danmaku input also ends the early return in dismissControlViewOnUi.
     */
    private fun dismissKeyboard() {
        SoftKeyBoardUtil.closeKeyboard(context)
        //输入框复位
        if (screen == SCREEN_FULLSCREEN && detailPlayerBinding.etEditPopups.hasFocus()) {
            currentTimeTextView.requestFocus()
        }
    }

    override fun startVideo() {
        super.startVideo()
        // Subtitles are wired only for the JZMediaExo backend: white text with a black edge colour
        // at a fixed 18 dip.
        if (svSubtitleView != null && mediaInterface is JZMediaExo) {
            svSubtitleView!!.setStyle(CaptionStyleCompat(Color.WHITE, 0, 0, 2, Color.BLACK, null))
            svSubtitleView!!.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            (mediaInterface as JZMediaExo).setSvSubtitleView(svSubtitleView)
        }
    }

    /**
     * Any state other than playing shows the play icon; the center icon differs between normal and
     * fullscreen.
     */
    override fun updateStartImage() {
        if (state == STATE_PLAYING) {
            val pauseId: Int = if (screen == SCREEN_NORMAL) {
                R.drawable.ic_highlight_player_pause
            } else {
                R.drawable.ic_player_center_pause
            }
            startButton.setImageResource(pauseId)
            ivBarStart?.setImageResource(R.drawable.ic_player_bar_pause)
        } else {
            val playId: Int = if (screen == SCREEN_NORMAL) {
                R.drawable.ic_highlight_player_start
            } else {
                R.drawable.ic_player_center_play
            }
            startButton.setImageResource(playId)
            ivBarStart?.setImageResource(R.drawable.ic_player_bar_play)
        }
    }

    override fun setBrandsVideoVisible(visible: Boolean) {
        super.setBrandsVideoVisible(visible)
        // Subtitles are hidden with INVISIBLE while the brands video shows.
        if (visible) {
            svSubtitleView?.visibility = View.INVISIBLE
        } else {
            svSubtitleView?.visibility = View.VISIBLE
        }
    }

    /**
     * Needs viewModel set; the same visibility is mirrored to the cast view.
     */
    fun checkNext() {
        val visibility = if (viewModel.hasNextEpisode()) View.VISIBLE else View.GONE
        ivPlayNext?.visibility = visibility
        castScreenStubBinding?.csvCastScreenView?.setPlayNextVisibility(visibility)
    }

    override fun cloneParams(jzvd: BasePlayer) {
        super.cloneParams(jzvd)
        // Other player types only receive the base parameters.
        if (jzvd !is DetailPlayer) {
            return
        }
        jzvd.viewModel = viewModel
        jzvd.showSelectPart = showSelectPart
        jzvd.recommends = recommends
        jzvd.muteState = muteState
    }

    /**
     * Null when the cast view has never been inflated.
     */
    fun getCastScreenPosition(): Long? = castScreenStubBinding?.csvCastScreenView?.position

    // The detail screen's own back handling calls the player's back button action.
    public override fun clickBack() = super.clickBack()

    override fun getCurrentPositionWhenPlaying(): Long {
        // While casting, position comes from the cast view (0 when absent); otherwise from the
        // base player, or 0 without a media interface.
        return if (viewModel.isCastScreen) {
            getCastScreenPosition() ?: 0
        } else {
            if (mediaInterface != null)
                super.getCurrentPositionWhenPlaying()
            else
                0
        }
    }

    override fun gotoNormalScreen() {
        super.gotoNormalScreen()
        dismissKeyboard()
    }

    override fun dismissControlViewOnUi() {
        // Returns early while the user types in fullscreen so the controls stay up.
        if (screen == SCREEN_FULLSCREEN && detailPlayerBinding.etEditPopups.hasFocus()) return
        super.dismissControlViewOnUi()
        // Panels and surface taps are reset only outside normal, error and auto-complete, so the
        // error, trailer-end and recommendation panels survive the auto-hide.
        if (state != STATE_NORMAL && state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
            detailPlayerBinding.llCenterInfoLayout.visibility = View.INVISIBLE
            detailPlayerBinding.llViewNowOrCancel.visibility = View.INVISIBLE
            countDownTimer?.cancel()
            textureViewContainer?.setOnClickListener(this)
            textureViewContainer?.setOnTouchListener(this)
        }
        detailPlayerBinding.dvDanmakuView.alpha = 1f
    }

    /**
     * Each show builds a new adapter and layout manager from recommends; hiding hides both the
     * replay panel and the strip.
     */
    fun showRecommend(isShow: Boolean) {
        if (isShow) {
            detailPlayerBinding.clReplay.visibility = View.VISIBLE
            if (recommends.isNullOrEmpty()) {
                detailPlayerBinding.llPlayerRecommendView.visibility = View.GONE
            } else {
                detailPlayerBinding.llPlayerRecommendView.visibility = View.VISIBLE
                val list = ArrayList<CategoryHomeContent>()
                recommends?.forEach { list.add(it.toCategoryHomeContent()) }
                val normalClassificationAdapter = NormalClassificationAdapter(list)
                detailPlayerBinding.rvPlayerRecommend.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Item spacing of 60 dp horizontally and 3 dp vertically, converted to px.
                val horizontal = Utils.dp2px(60f).toInt()
                val vertical = Utils.dp2px(3f).toInt()
                detailPlayerBinding.rvPlayerRecommend.setItemDecoration(
                    HorizontalItemDecoration(
                        horizontal,
                        vertical
                    )
                )
                detailPlayerBinding.rvPlayerRecommend.adapter = normalClassificationAdapter
                // A tapped recommendation opens its detail page by redirectId.
                normalClassificationAdapter.itemClick { _, _, position ->
                    val contentListDTO = normalClassificationAdapter.data[position]
                    FilmDetailActivity.open(context, contentListDTO.redirectId)
                }
            }

        } else {
            detailPlayerBinding.clReplay.visibility = View.GONE
            detailPlayerBinding.llPlayerRecommendView.visibility = View.GONE
        }

    }

    /**
     * The base Wi-Fi dialog is replaced by the NO_WIFI center panel.
     */
    override fun showWifiDialog() {
        updateCenterInfo(CenterInfoState.NO_WIFI)
    }

    /** Shows the Wi-Fi prompt before a network source plays off Wi-Fi, once; true when it is shown. */
    fun showWifiDialogIfNeeded(): Boolean {
        val url = jzDataSource?.currentUrl?.toString() ?: return false
        // Sources whose URL starts with "file" or "/" are local and never warn; neither does a
        // Wi-Fi connection or an earlier confirmation.
        if (url.startsWith("file") || url.startsWith("/") || cn.jzvd.JZUtils.isWifiConnected(context) || WIFI_TIP_DIALOG_SHOWED) return false
        showWifiDialog()
        return true
    }


    fun showCastScreen(
        serviceInfo: LelinkServiceInfo,
        url: String?,
        title: String?,
        seek: Long = 0L
    ) {
        // Hides the brands video, flags casting and pauses local playback before the cast view
        // shows.
        fvvBrandsVideoView?.visibility = View.GONE

        viewModel.isCastScreen = true
        goOnPlayOnPause()

        SoftKeyBoardUtil.closeKeyboard(context)
        // A ViewStub replaces itself when inflated, so later calls find null here and keep the
        // existing binding.
        val stubCastScreen = findViewById<ViewStub>(R.id.vsCastScreen)
        stubCastScreen?.run {
            castScreenStubBinding = LayoutCastScreenStubBinding.bind(inflate())
        }
        castScreenStubBinding?.csvCastScreenView?.visibility = View.VISIBLE
        // The title falls back to the player's current title text.
        castScreenStubBinding?.csvCastScreenView?.show(
            serviceInfo,
            title ?: titleTextView.text,
            url,
            seek
        )
        // isCastScreen is already true, so currentPositionWhenPlaying here reads the cast view's
        // position rather than the local player's.
        castScreenStubBinding?.csvCastScreenView?.initProgressBar(
            duration,
            currentPositionWhenPlaying
        )
        castScreenStubBinding?.csvCastScreenView?.setPlayNextVisibility(ivPlayNext?.visibility)
        castScreenStubBinding?.csvCastScreenView?.setSelectPartVisibility(if (showSelectPart) View.VISIBLE else View.GONE)
        castScreenStubBinding?.csvCastScreenView?.callback = object :
            CastScreenView.Callback {
            override fun onCallChangeDevice() {
                jzVideoListener?.throwingScreenClick()
            }

            override fun onCallSelect() {
                jzVideoListener?.selectPartsClick()
            }

            override fun castNext(serviceInfo: LelinkServiceInfo?) {
                jzVideoListener?.playNext()
                viewModel.castNextEpisode(serviceInfo)
            }

            override fun clickBack() {
                this@DetailPlayer.clickBack()
            }

            override fun onCallDefinition() {
                jzVideoListener?.clarity()
            }

            override fun onCallFullScreen() {
                gotoFullscreen()
            }

            // Quitting clears the flag, stops and disconnects the device through the casting SDK,
            // hides the cast view, starts a preloaded video when in fullscreen and reports the
            // last position.
            override fun onQuit(position: Long) {
                viewModel.isCastScreen = false
                LelinkSourceSDK.getInstance().stopPlay()
                LelinkSourceSDK.getInstance().disconnect(serviceInfo)
                castScreenStubBinding?.csvCastScreenView?.visibility = View.GONE
                if (screen == SCREEN_FULLSCREEN && preloading) {
                    startVideoAfterPreloading()
                }
                jzVideoListener?.onQuitCastScreen(position)
            }

            // Cast positions are stored in the view model as they arrive.
            override fun onPositionUpdate(position: Long) {
                viewModel.setCastScreenFilmTime(position)
            }
        }
    }

    /**
     * Removes the layout listener added in initConfig; call it before the player is dropped.
     */
    fun release() {
        bottomContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
    }

    /**
     * setCacheStuffer needs a proxy; both hooks do nothing.
     */
    class CsCacheStufferAdapter : BaseCacheStuffer.Proxy() {

        override fun prepareDrawing(danmaku: BaseDanmaku?, fromWorkerThread: Boolean) {
        }

        override fun releaseResource(danmaku: BaseDanmaku?) {

        }
    }

    /**
     * Does nothing before initConfig has run. An entry shows 1200 ms after the danmaku clock and
     * bordered ones get priority 1. Text size scales with density: at density 3, 25 * (3 - 0.6) =
     * 60.
     */
    private fun addDanmaku(content: String, withBorder: Boolean) {
        if (danmakuContext == null || detailPlayerBinding.dvDanmakuView == null || mParser == null) {
            return
        }
        val danmaku = danmakuContext!!.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            ?: return
        danmaku.text = content
        danmaku.padding = 5
        danmaku.priority =
            if (withBorder) 1.toByte() else 0.toByte()
        danmaku.isLive = false
        danmaku.time = detailPlayerBinding.dvDanmakuView.currentTime + 1200
        danmaku.textSize = 25f * ((mParser?.displayer?.density
            ?: context.resources.displayMetrics.density) - 0.6f)
        danmaku.textColor = Color.WHITE
        danmaku.textShadowColor = Color.WHITE
        // Bordered entries get a white border and a black shadow; the rest keep a white shadow.
        if (withBorder) {
            danmaku.borderColor = Color.WHITE
            danmaku.textShadowColor = Color.BLACK
        }
        detailPlayerBinding.dvDanmakuView.addDanmaku(danmaku)
    }

    /**
     * Comments are posted 100 ms apart (the fourth at 300 ms) so they do not appear at once;
     * entries with null content are skipped. Logged-in users see their own comments, matched by
     * uid, with a border; guests see none bordered.
     */
    fun addDanmaku(list: List<BulletCommentBean>) {
        if (viewModel.isLogin()) {
            list.forEachIndexed { i, it ->
                postDelayed(
                    {
                        it.content?.let { item ->
                            addDanmaku(
                                item,
                                it.uid == UserManager.getUser()?.uid
                            )
                        }
                    },
                    i * 100L
                )
            }
        } else {//游客：按一定频率在视频上弹出弹幕
            list.forEachIndexed { i, it ->
                postDelayed({ it.content?.let { item -> addDanmaku(item, false) } }, i * 100L)
            }
        }
    }

    fun resetClarityText() {
        clarity.text = jzDataSource?.currentKey?.toString()
    }

    /**
     * Changes the device's music stream mute, not only this player's, so other media on that
     * stream is affected too; below API 23 nothing happens, the icon included.
     */
    fun setMute(isMute: Boolean) {
        LogUtils.e("setMute:$isMute")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mAudioManager: AudioManager? =
                context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (isMute) {
                mAudioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE,
                    0
                )
                detailPlayerBinding.ivPlayerMute.isSelected = true
            } else {
                mAudioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
                detailPlayerBinding.ivPlayerMute.isSelected = false
            }
        }
    }
}
