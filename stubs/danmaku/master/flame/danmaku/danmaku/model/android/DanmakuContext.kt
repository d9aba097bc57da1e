// Stand-in for DanmakuFlameMaster's DanmakuContext: the bullet-comment settings, kept as set.
package master.flame.danmaku.danmaku.model.android

/**
 * Stores each setting as given and never reads it back, whereas in DanmakuFlameMaster these
 * settings change how comments are laid out and drawn.
 */
class DanmakuContext private constructor() {
    @JvmField
    val mDanmakuFactory = DanmakuFactory()
    private var danmakuStyle = 0
    private var danmakuStyleValue = 0f
    private var duplicateMergingEnabled = true
    private var scrollSpeedFactor = 1f
    private var scaleTextSize = 1f
    private var cacheStuffer: BaseCacheStuffer? = null
    private var maximumLines: Map<Int, Int>? = null
    private var overlapping: Map<Int, Boolean>? = null
    private var margin = 0

    fun setDanmakuStyle(style: Int, value: Float) = apply { danmakuStyle = style; danmakuStyleValue = value }
    fun setDuplicateMergingEnabled(enabled: Boolean) = apply { duplicateMergingEnabled = enabled }
    fun setScrollSpeedFactor(factor: Float) = apply { scrollSpeedFactor = factor }
    fun setScaleTextSize(scale: Float) = apply { scaleTextSize = scale }
    fun setCacheStuffer(stuffer: BaseCacheStuffer, proxy: BaseCacheStuffer.Proxy?) = apply {
        stuffer.proxy = proxy
        cacheStuffer = stuffer
    }
    fun setMaximumLines(maxLinesPair: Map<Int, Int>?) = apply { maximumLines = maxLinesPair }
    fun preventOverlapping(preventPair: Map<Int, Boolean>?) = apply { overlapping = preventPair }
    fun setDanmakuMargin(margin: Int) = apply { this.margin = margin }

    companion object {
        @JvmStatic
        fun create() = DanmakuContext()
    }
}
