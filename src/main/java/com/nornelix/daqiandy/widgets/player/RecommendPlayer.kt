/*
 * Provides a video player view that clips its drawing to rounded corners and reports playback
 * events to one OnPlayerListener. Progress, completion, volume and poster taps reach the listener
 * through the listener field, and lastPosition is shared between progress reporting and the poster
 * tap. The Wi-Fi and error overlays are built in updateCenterInfo on the view binding, so initBind
 * must have run first. Corner radii come from XML attributes in the two-argument constructor or
 * from the setters, and each setter invalidates the view so dispatchDraw rebuilds the clip.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.media.AudioManager
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.jzvd.Jzvd
import com.nornelix.base.ext.click
import com.nornelix.base.ext.mbToGB
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.LayoutRecommendVideoBinding
import com.nornelix.daqiandy.utils.VolumeChangeHelper

class RecommendPlayer : BasePlayer {

    private var playerToastReplaceAble = true
    lateinit var recommendPlayerBinding: LayoutRecommendVideoBinding
    private var iPlayerToast: View? = null
    private var tvToastContent: TextView? = null
    private var ivPlayerExpand: View? = null
    private var volumeChangeHelper: VolumeChangeHelper? = null
    private var tvSpeed: TextView? = null
    private var radius = 0
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var rightBottomRadius = 0
    private var leftBottomRadius = 0
    /**
     * Starts at -1 so the first progress callback is always forwarded, even at position 0. It then
     * holds the last forwarded position, which the poster tap passes on.
     */
    var lastPosition:Long=-1;
    var fvvBrandsVideoView: FilledVideoView? = null
    private var poster1: ImageView? = null
    var listener: OnPlayerListener? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    /**
     * A value above zero overrides all four per-corner radii in dispatchDraw; zero hands control
     * back to the corner setters.
     */
    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }

    fun setLeftTopRadius(leftTopRadius: Int) {
        this.leftTopRadius = leftTopRadius
        invalidate()
    }

    fun setRightTopRadius(rightTopRadius: Int) {
        this.rightTopRadius = rightTopRadius
        invalidate()
    }

    fun setRightBottomRadius(rightBottomRadius: Int) {
        this.rightBottomRadius = rightBottomRadius
        invalidate()
    }

    fun setLeftBottomRadius(leftBottomRadius: Int) {
        this.leftBottomRadius = leftBottomRadius
        invalidate()
    }

    /**
     * Registers a new VolumeChangeListener on each call and reuses any helper that already exists.
     * Volume up reports unmuted to the listener, and volume down to the minimum reports muted.
     */
    private fun setVolumeHelper() {
        if (volumeChangeHelper == null) {
            volumeChangeHelper = VolumeChangeHelper(context)
        }
        volumeChangeHelper?.registerVolumeChangeListener(object :
            VolumeChangeHelper.VolumeChangeListener {
            override fun onVolumeUp() {
                listener?.setMuteListener(false)
            }

            override fun onVolumeDownToMin() {
                listener?.setMuteListener(true)
            }
        })
    }

    /**
     * updateCenterInfo only builds content for NO_WIFI and ERROR. TRY_FINISHED shows the overlay
     * but leaves its previous text and button as they were.
     */
    enum class CenterInfoState {
        ERROR, NO_WIFI, TRY_FINISHED
    }

    private var videoSize: Long? = null
    fun setVideoSize(videoSize: Long?) {
        this.videoSize = videoSize
    }

    /**
     * Requires recommendPlayerBinding to be set by initBind, or accessing the lateinit property
     * throws. The overlay is made visible before the branch, and only the replay button hides it
     * again.
     */
    private fun updateCenterInfo(state: CenterInfoState) {
        recommendPlayerBinding.llCenterInfoLayout.visibility = View.VISIBLE
        when (state) {
            CenterInfoState.NO_WIFI -> {
                // Tells the listener to pause at the current position before asking whether to
                // continue on mobile data.
                listener?.pause(getCurrentPositionWhenPlaying())
                recommendPlayerBinding.tvInfoTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
                // With a known size, the title is flow1 + size + flow2, and only the size is
                // coloured. For example, if flow1 is 5 characters and the size text is 4, the span
                // covers 5 to 9. EXCLUSIVE_EXCLUSIVE keeps later text inserted at those edges
                // uncoloured.
                if (videoSize != null) {
                    val stringBuilder = SpannableStringBuilder()
                    stringBuilder.append(resources.getString(R.string.player_view_state_consume_flow1))
                    val startIndex = stringBuilder.length
                    stringBuilder.append(videoSize!!.mbToGB())
                    val endIndex = stringBuilder.length
                    stringBuilder.append(resources.getString(R.string.player_view_state_consume_flow2))
                    val color = resources.getColor(R.color.yellow_nav_text_selected)
                    stringBuilder.setSpan(
                        ForegroundColorSpan(color),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    recommendPlayerBinding.tvInfoTitle.text = stringBuilder
                } else {
                    recommendPlayerBinding.tvInfoTitle.text =
                        resources.getString(R.string.player_view_state_consume_flow)
                }
                recommendPlayerBinding.tvInfoSubTitle.visibility = View.VISIBLE
                recommendPlayerBinding.tvInfoSubTitle.text =
                    resources.getString(R.string.player_view_state_consume_subtitle)
                recommendPlayerBinding.tvReplayBtn.text =
                    resources.getString(R.string.player_view_now)
                recommendPlayerBinding.tvReplayBtn.setBackgroundResource(R.mipmap.ic_replay_bg)
                recommendPlayerBinding.tvReplayBtn.setTextColor(
                    resources.getColor(R.color.yellow_nav_text_selected)
                )
                recommendPlayerBinding.tvReplayBtn.click {
                    recommendPlayerBinding.llCenterInfoLayout.visibility = View.GONE
                    // Sets the library's static Wi-Fi tip flag before replaying. It is
                    // process-wide, so it affects every player, not just this one.
                    Jzvd.WIFI_TIP_DIALOG_SHOWED = true
                    listener?.replayClick(getCurrentPositionWhenPlaying());
                }
            }
            CenterInfoState.ERROR -> {
                recommendPlayerBinding.tvInfoTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f
                )
                recommendPlayerBinding.tvInfoTitle.text =
                    resources.getString(R.string.player_view_state_net_error)
                // The subtitle is hidden here because the NO_WIFI branch may have left it visible,
                // and both branches share the same views.
                recommendPlayerBinding.tvInfoSubTitle.visibility = View.GONE
                recommendPlayerBinding.tvReplayBtn.text =
                    resources.getString(R.string.player_view_refresh)
                recommendPlayerBinding.tvReplayBtn.setBackgroundResource(R.mipmap.ic_replay_bg)
                recommendPlayerBinding.tvReplayBtn.setTextColor(
                    resources.getColor(R.color.yellow_nav_text_selected)
                )
                recommendPlayerBinding.tvReplayBtn.click {
                    recommendPlayerBinding.llCenterInfoLayout.visibility = View.GONE
                    listener?.replayClick(getCurrentPositionWhenPlaying());
                }
            }
            else -> {
            }
        }
    }


    /**
     * Builds a new clip path on every draw from the measured size. A positive radius rounds all
     * corners equally. Otherwise the eight-value array gives x and y radii in clockwise order from
     * the top left. With radius 0 and leftTopRadius 12, only the top-left corner is rounded. If
     * all values are 0, the clip is a plain rectangle.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        if (radius > 0) {
            val rect =
                RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            path.addRoundRect(
                rect,
                radius.toFloat(),
                radius.toFloat(),
                Path.Direction.CW
            )
        } else {
            val rect =
                RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            path.addRoundRect(
                rect, floatArrayOf(
                    leftTopRadius.toFloat(),
                    leftTopRadius.toFloat(),
                    rightTopRadius.toFloat(),
                    rightTopRadius.toFloat(),
                    rightBottomRadius.toFloat(),
                    rightBottomRadius.toFloat(),
                    leftBottomRadius.toFloat(),
                    leftBottomRadius.toFloat()
                ), Path.Direction.CW
            )
            // The anti-alias and bitmap-filter draw filter is only set in the per-corner branch.
            canvas.drawFilter = PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )
        }
        // Clipping must happen before super.dispatchDraw so that the children, including the video
        // surface, are drawn inside the rounded outline.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }

    /**
     * 初始化UI
     */
    override fun init(context: Context?) {
        super.init(context);
        // The volume helper is set up here, so it exists from initialisation on rather than
        // waiting for the listener to be set.
        setVolumeHelper();
        fvvBrandsVideoView = findViewById(R.id.fvvBrandsVideoView);
        poster1 = findViewById(R.id.poster1);
        // A poster tap reports lastPosition, which is -1 if no progress has been forwarded yet.
        poster1?.click {
            listener?.clickPlayer(lastPosition)
        }
    }

    /**
     * Only the two-argument constructor calls this, so a view built in code keeps all radii at 0
     * until a setter is used. Each attribute falls back to 0 when absent. The typed array must be
     * recycled after reading.
     */
    fun initAttrs(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.JzvdStdRound)
        radius = array.getDimensionPixelSize(R.styleable.JzvdStdRound_jz_radius, 0)
        leftTopRadius =
            array.getDimensionPixelSize(R.styleable.JzvdStdRound_jz_left_top_radius, 0)
        rightTopRadius =
            array.getDimensionPixelSize(R.styleable.JzvdStdRound_jz_right_top_radius, 0)
        rightBottomRadius =
            array.getDimensionPixelSize(R.styleable.JzvdStdRound_jz_right_bottom_radius, 0)
        leftBottomRadius =
            array.getDimensionPixelSize(R.styleable.JzvdStdRound_jz_left_bottom_radius, 0)
        array.recycle()

    }


    override fun getLayoutId(): Int {
        return R.layout.layout_recommend_video
    }

    /**
     * Inflates the layout with attachToRoot set to true, so its views become children of this
     * player, and keeps the binding that updateCenterInfo depends on.
     */
    override fun initBind() {
        recommendPlayerBinding =
            LayoutRecommendVideoBinding.inflate(LayoutInflater.from(context), this, true)

    }

    override fun onCompletion() {
        super.onCompletion()
        LogUtils.e("jzvdStdRv onProgress===onCompletion")
        // Completion is reported as progress 100 with zero position and duration. lastPosition is
        // not reset here.
        listener?.seekTimePosition(100, 0L, 0L)
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        // Skips repeated callbacks at the same position, so the listener only sees changes. A
        // replay that restarts at an already-reported position is not forwarded again.
        if (position!=lastPosition){
            listener?.seekTimePosition(progress, position, duration)
            lastPosition=position
        }

    }


    /**
     * Shows the in-view NO_WIFI overlay instead of a dialog. That overlay also pauses playback
     * through the listener.
     */
    override fun showWifiDialog() {
        LogUtils.e("showWifiDialog")

        updateCenterInfo(CenterInfoState.NO_WIFI)
    }


    fun setMute(isMute: Boolean) {
        // ADJUST_MUTE and ADJUST_UNMUTE need API 23. On older versions this does nothing. The
        // change applies to the whole music stream, not just this player, and flags of 0 show no
        // system volume UI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            LogUtils.e("setMute:$isMute")
            val audioManager: AudioManager? =
                context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (isMute) {
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0
                )
            } else {
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0
                )
            }
        }
    }

    /**
     * Replaces the single listener field that all callbacks in this class use. Passing null
     * silences them.
     */
    fun setOnProgressListener(listener: OnPlayerListener?) {
        this.listener = listener
    }

    fun startResumePlay() {
        startVideo()
    }

    /**
     * Every position passed through this interface is in the player's own units, exactly as
     * reported by onProgress or getCurrentPositionWhenPlaying.
     */
    interface OnPlayerListener {
        fun seekTimePosition(progress: Int, position: Long, duration: Long)
        fun setMuteListener(isMute: Boolean)
        fun pause(currentPosition: Long);
        fun replayClick(currentPosition: Long);
        fun clickPlayer(currentPosition: Long);
    }
}
