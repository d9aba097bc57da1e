// Stand-in for DanmakuFlameMaster's DanmakuFactory: makes new bullet comments.
package master.flame.danmaku.danmaku.model.android

import master.flame.danmaku.danmaku.model.BaseDanmaku

class DanmakuFactory {
    fun createDanmaku(type: Int): BaseDanmaku? = BaseDanmaku(type)
}
