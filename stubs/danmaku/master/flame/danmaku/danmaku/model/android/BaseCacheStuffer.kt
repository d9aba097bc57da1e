// Stand-in for DanmakuFlameMaster's BaseCacheStuffer: how comments are drawn into the cache, with a proxy for preparation.
package master.flame.danmaku.danmaku.model.android

import master.flame.danmaku.danmaku.model.BaseDanmaku

abstract class BaseCacheStuffer {
    var proxy: Proxy? = null

    abstract class Proxy {
        abstract fun prepareDrawing(danmaku: BaseDanmaku?, fromWorkerThread: Boolean)
        abstract fun releaseResource(danmaku: BaseDanmaku?)
    }
}
