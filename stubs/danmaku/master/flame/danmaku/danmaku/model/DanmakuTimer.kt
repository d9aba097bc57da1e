// Stand-in for DanmakuFlameMaster's DanmakuTimer: the danmaku clock handed to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model

class DanmakuTimer(var currMillisecond: Long = 0L)
