// Stand-in for DanmakuFlameMaster's IDanmakus: a collection of bullet comments.
package master.flame.danmaku.danmaku.model

interface IDanmakus {
    fun addItem(item: BaseDanmaku): Boolean
}
