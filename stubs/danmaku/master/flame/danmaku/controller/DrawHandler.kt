// Stand-in for DanmakuFlameMaster's DrawHandler: only its Callback, through which the view reports its state.
package master.flame.danmaku.controller

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer

class DrawHandler private constructor() {
    interface Callback {
        fun prepared()
        fun updateTimer(timer: DanmakuTimer?)
        fun danmakuShown(danmaku: BaseDanmaku?)
        fun drawingFinished()
    }
}
