// Stand-in for DanmakuFlameMaster's DanmakuView: keeps the bullet comments and the danmaku clock, shows/hides; draws nothing.
package master.flame.danmaku.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * Keeps parsed and added comments and a pausable uptime clock, reporting prepared on a later
 * main-loop turn; unlike DanmakuFlameMaster's view, it draws nothing.
 */
class DanmakuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var callback: DrawHandler.Callback? = null
    private var danmakuContext: DanmakuContext? = null
    private var prepared = false
    private var started = false
    private var baseTime = 0L
    private var pausedAt = 0L

    /** The comments from the parser and every one added since, with their times. */
    var danmakus: IDanmakus = Danmakus()
        private set

    val isPaused: Boolean get() = !started || pausedAt != 0L

    /** Milliseconds on the danmaku clock: time since start(), less the paused spans. */
    val currentTime: Long
        get() = if (!started) 0L else (if (pausedAt != 0L) pausedAt else SystemClock.uptimeMillis()) - baseTime

    fun setCallback(callback: DrawHandler.Callback?) {
        this.callback = callback
    }

    fun prepare(parser: BaseDanmakuParser?, config: DanmakuContext?) {
        danmakuContext = config
        val density = resources.displayMetrics.density
        parser?.displayer = object : IDisplayer {
            override val density = density
        }
        danmakus = parser?.parse() ?: Danmakus()
        Handler(Looper.getMainLooper()).post {
            prepared = true
            callback?.prepared()
        }
    }

    fun isPrepared(): Boolean = prepared

    /**
     * Ignored, as is enableDanmakuDrawingCache below; the library shows the frame rate and caches
     * drawn comments.
     */
    fun showFPS(show: Boolean) {}

    fun enableDanmakuDrawingCache(enable: Boolean) {}

    fun start() {
        started = true
        baseTime = SystemClock.uptimeMillis()
        pausedAt = 0L
    }

    fun pause() {
        if (started && pausedAt == 0L) pausedAt = SystemClock.uptimeMillis()
    }

    fun resume() {
        if (!started || pausedAt == 0L) return
        baseTime += SystemClock.uptimeMillis() - pausedAt
        pausedAt = 0L
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = INVISIBLE
    }

    fun addDanmaku(item: BaseDanmaku) {
        danmakus.addItem(item)
    }
}
