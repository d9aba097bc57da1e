// Stand-in for DanmakuFlameMaster's IDisplayer: the screen the comments are drawn for.
package master.flame.danmaku.danmaku.model

interface IDisplayer {
    val density: Float

    companion object {
        const val DANMAKU_STYLE_STROKEN = 2
    }
}
