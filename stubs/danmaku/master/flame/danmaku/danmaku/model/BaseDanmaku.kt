// Stand-in for DanmakuFlameMaster's BaseDanmaku: one bullet comment, its text, time and looks.
package master.flame.danmaku.danmaku.model

class BaseDanmaku(val type: Int) {
    var text: CharSequence? = null
    var padding = 0
    var priority: Byte = 0
    var isLive = false

    /** When it appears, in ms of the danmaku clock. */
    var time = 0L
    var textSize = -1f
    var textColor = 0
    var textShadowColor = 0
    var borderColor = 0

    companion object {
        const val TYPE_SCROLL_RL = 1
        const val TYPE_FIX_TOP = 5
    }
}
