/*
 * Adds a custom Jzvd player with a message panel for three situations: a playback error, a
 * mobile-data warning and a finished preview. Each panel has a title, a subtitle and a replay
 * button. Jzvd's UI callbacks (complete, error, wifi warning, control visibility, screen changes)
 * are overridden. They route into a private eight-argument setAllControlsVisiblity that shows or
 * hides the panel. The panel's visibility also decides whether the video surface receives click
 * and touch events. Replay taps and missing URLs are handed to jzVideoListener as a playClick with
 * a start position, so the owner decides how to reload.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.jzvd.Jzvd
import com.nornelix.base.ext.click
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.LayoutHighlightPlayerBinding

class HighlightPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BasePlayer(context, attrs) {

    /**
     * Reading it before initBind assigns it throws, and init reads it right after super.init, so
     * initBind must have run by then.
     */
    lateinit var bind: LayoutHighlightPlayerBinding

    /**
     * Optional; when null, replay taps and missing-URL checks do nothing beyond the UI changes.
     */
    var jzVideoListener: JzVideoListener? = null


    override fun getLayoutId(): Int = R.layout.layout_highlight_player



    override fun initBind() {
        // Attaching to this makes the inflated views children of the player, so the base layout
        // and the binding share the same views.
        bind = LayoutHighlightPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    }

    override fun init(context: Context?) {
        super.init(context)
        // Sends replay taps to onClick's tvReplayBtn branch.
        bind.tvReplayBtn.click(this)
    }


    /**
     * 设置UI文案
     */
    private fun updateCenterInfo(state: CenterInfoState) {
        bind.tvReplayBtn.click(this)
        when(state){
            CenterInfoState.ERROR -> {
                // 网络错误播放失败
                bind.tvInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                bind.tvInfoTitle.text = resources.getString(R.string.player_view_state_net_error)
                bind.tvInfoSubTitle.visibility = View.GONE
                bind.tvReplayBtn.text = resources.getString(R.string.player_view_refresh)
                bind.tvReplayBtn.setBackgroundResource(R.mipmap.ic_replay_bg)
                bind.tvReplayBtn.setTextColor(resources.getColor(R.color.yellow_nav_text_selected))
            }
            CenterInfoState.NO_WIFI -> {
                // 流量提醒
                bind.tvInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                bind.tvInfoTitle.text = resources.getString(R.string.player_view_state_consume_flow)
                bind.tvInfoSubTitle.visibility = View.VISIBLE
                bind.tvInfoSubTitle.text = resources.getString(R.string.player_view_state_consume_subtitle)
                bind.tvReplayBtn.text = resources.getString(R.string.player_view_now)
                bind.tvReplayBtn.setBackgroundResource(R.mipmap.ic_replay_bg)
                bind.tvReplayBtn.setTextColor(resources.getColor(R.color.yellow_nav_text_selected))
                // This replaces the onClick routing set in init; updateCenterInfo sets it back for
                // later states.
                bind.tvReplayBtn.click {
                    // This static Jzvd flag is shared by every player in the process, so accepting
                    // here also suppresses the warning for the others.
                    Jzvd.WIFI_TIP_DIALOG_SHOWED = true
                    // A paused player resumes through the start button's own click handling; in
                    // any other state startVideo begins playback again.
                    if (this@HighlightPlayer.state == Jzvd.STATE_PAUSE) {
                        startButton.performClick()
                    } else {
                        startVideo()
                    }
                }

            }
            CenterInfoState.TRY_FINISHED -> {
                // 试看完
                bind.tvInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                bind.tvInfoTitle.text = resources.getString(R.string.player_view_state_finished)
                bind.tvInfoSubTitle.visibility = View.GONE
                bind.tvReplayBtn.text = resources.getString(R.string.player_replay)
                bind.tvReplayBtn.setBackgroundResource(R.mipmap.ic_replay_bg)
                bind.tvReplayBtn.setTextColor(resources.getColor(R.color.yellow_nav_text_selected))
            }
            else -> {

            }
    }
    }

    override fun dismissControlViewOnUi() {
        super.dismissControlViewOnUi()
        // In normal, error and completed states the panel carries a message, so only other states
        // hide it and give surface events back to this view.
        if (state != Jzvd.STATE_NORMAL && state != Jzvd.STATE_ERROR && state != Jzvd.STATE_AUTO_COMPLETE) {
            bind.llCenterInfoLayout.visibility = View.INVISIBLE
            textureViewContainer?.setOnClickListener(this)
            textureViewContainer?.setOnTouchListener(this)
        }
    }

    /**
     * In normal screen the top bar is always forced INVISIBLE whatever topCon asks. While the
     * panel is visible the surface loses its click and touch listeners, so taps on the video
     * cannot toggle controls behind the message.
     */
    private fun setAllControlsVisiblity(
        topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int,
        thumbImg: Int, bottomPro: Int, retryLayout: Int, centerInfoLayout: Int
    ) {
        super.setAllControlsVisiblity(
            if (screen == SCREEN_NORMAL) View.INVISIBLE else topCon,
            bottomCon,
            startBtn,
            loadingPro,
            thumbImg,
            bottomPro,
            retryLayout
        )
        bind.llCenterInfoLayout.visibility = centerInfoLayout
        if (centerInfoLayout == View.VISIBLE) {
            textureViewContainer?.setOnClickListener(null)
            textureViewContainer?.setOnTouchListener(null)
        } else {
            textureViewContainer?.setOnClickListener(this)
            textureViewContainer?.setOnTouchListener(this)
        }
    }

    /**
     * Calls from the base class always pass View.GONE for the panel, so any ordinary UI change
     * clears the message.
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
        setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout, View.GONE)
    }

    override fun setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN
        topContainer?.visibility = VISIBLE
        topContainer.setPadding(0, Utils.dp2px(19f).toInt(), 0, 0)
        titleTextView.visibility = View.VISIBLE
        // If the button's params are not LinearLayout params, the margin change is skipped.
        // Reassigning them is what makes the new margin take effect.
        val layoutParams = bind.tvReplayBtn.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.topMargin = Utils.dp2px(25f).toInt()
        layoutParams?.let { bind.tvReplayBtn.layoutParams = it }
        fullscreenButton.visibility = View.GONE
        bottomProgressBar?.visibility = GONE
        // The playing UI is shown first, then the timer hides it again after a delay.
        changeUiToPlayingShow()
        startDismissControlViewTimer()
        if (jzDataSource?.objects == null) {
            val tmpObjs = arrayOf<Any?>(1)
            jzDataSource?.objects = tmpObjs
        }
        // Fullscreen and normal screen each have their own bottom bar; only one is visible at a
        // time.
        bind.layoutBottomNormalScreen.visibility = GONE
        bind.layoutBottomFullScreen.visibility = VISIBLE
    }

    override fun setScreenNormal() {
        screen = SCREEN_NORMAL
        topContainer?.visibility = INVISIBLE
        topContainer.setPadding(0, Utils.dp2px(12f).toInt(), 0, 0)
        titleTextView.visibility = View.GONE
        val layoutParams = bind.tvReplayBtn.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.topMargin = Utils.dp2px(20f).toInt()
        layoutParams?.let { bind.tvReplayBtn.layoutParams = it }
        fullscreenButton.visibility = View.VISIBLE
        // The thin bottom progress bar appears only while playing.
        if (state == STATE_PLAYING) {
            bottomProgressBar?.visibility = View.VISIBLE
        }
        //如果有网络错误中间的thumb被显示出来了，所以这里不再显示
        if (bind.llCenterInfoLayout.visibility != View.VISIBLE) {
            startDismissControlViewTimer()
        }
        bind.layoutBottomNormalScreen.visibility = VISIBLE
        bind.layoutBottomFullScreen.visibility = GONE
    }

    /**
     * Every state except STATE_PLAYING, including error and complete, shows the start icon.
     */
    override fun updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setImageResource(R.drawable.ic_highlight_player_pause)
        } else {
            startButton.setImageResource(R.drawable.ic_highlight_player_start)
        }
    }


    /**
     * Does not call super. If playback ends in fullscreen, the panel is made visible before
     * gotoNormalScreen, so setScreenNormal sees it and skips the dismiss timer.
     */
    override fun changeUiToComplete() {
        updateStartImage()
        setAllControlsVisiblity(
            View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
            View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
            View.INVISIBLE, View.VISIBLE
        )
        if (screen == SCREEN_FULLSCREEN) {
            gotoNormalScreen()
        }
        updateCenterInfo(CenterInfoState.TRY_FINISHED)
    }

    /**
     * super runs first, and the eight-argument call then overrides its visibility choices with the
     * panel shown. Cancelling the timer keeps the controls from being hidden on a schedule.
     */
    override fun changeUiToError() {
        super.changeUiToError()
        cancelDismissControlViewTimer()
        when(screen) {
            SCREEN_NORMAL -> {
                updateStartImage()
                setAllControlsVisiblity(
                    View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE
                )
            }
            SCREEN_FULLSCREEN -> {
                updateStartImage()
                setAllControlsVisiblity(
                    View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE
                )
            }
            else -> {

            }
        }

        // This runs after the when, so a screen value other than normal or fullscreen still gets
        // the error text, though without the visibility change.
        updateCenterInfo(CenterInfoState.ERROR)
    }

    /**
     * Replaces Jzvd's wifi dialog with the panel: it builds the error layout, then overwrites its
     * texts and button action with the NO_WIFI ones.
     */
    override fun showWifiDialog() {
        changeUiToError()
        updateCenterInfo(CenterInfoState.NO_WIFI)
    }

    override fun checkUrlIfNeeded(): Boolean {
        // A currentUrl that is not a String, for example a Uri, counts as missing because the as?
        // cast yields null.
        if (jzDataSource?.urlsMap.isNullOrEmpty() || (jzDataSource?.currentUrl as? String).isNullOrBlank()) {
            // Position 0 asks the owner to supply a URL and start from the beginning; true tells
            // the caller this player has handled it.
            jzVideoListener?.playClick(0)
            return true
        }
        return false
    }

    override fun onClick(v: View) {
        // Jzvd would toggle fullscreen a second time.
        if (v.id != R.id.fullscreen) super.onClick(v)
        when (v.id) {
            R.id.fullscreen -> {
                // After completion the fullscreen button does nothing.
                if (state == STATE_AUTO_COMPLETE) {
                    return
                }
                if (screen == SCREEN_FULLSCREEN) {
                    //quit fullscreen
                    clickBack()
                } else {
                    gotoFullscreen()
                }
            }


            R.id.back -> {
                clickBack()
            }

            R.id.tvReplayBtn -> {
                // After completion playback restarts at 0. Otherwise the current position is
                // passed, so an error at 42 s resumes at 42000. NO_WIFI taps use their own handler
                // and do not come here.
                if (state == STATE_AUTO_COMPLETE) {
                    jzVideoListener?.playClick(0)
                } else {
                    jzVideoListener?.playClick(getCurrentPositionWhenPlaying())
                }
            }

        }
    }

    /**
     * Chooses which texts and replay action updateCenterInfo applies.
     */
    enum class CenterInfoState {
        ERROR, NO_WIFI, TRY_FINISHED  // 播放失败、没有流量提醒、试看结束
    }

    /**
     * currentPosition is the position to start from; this class passes 0 or
     * getCurrentPositionWhenPlaying().
     */
    interface JzVideoListener {
        fun playClick(currentPosition: Long)
    }

}
