// Stand-in for DanmakuFlameMaster's Danmakus: the bullet comments, kept in time order.
package master.flame.danmaku.danmaku.model.android

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus

class Danmakus : IDanmakus {
    val items = ArrayList<BaseDanmaku>()

    override fun addItem(item: BaseDanmaku): Boolean {
        val at = items.indexOfFirst { it.time > item.time }
        items.add(if (at < 0) items.size else at, item)
        return true
    }
}
