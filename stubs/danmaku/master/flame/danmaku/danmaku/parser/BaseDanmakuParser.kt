// Stand-in for DanmakuFlameMaster's BaseDanmakuParser: yields the initial bullet comments and knows the displayer.
package master.flame.danmaku.danmaku.parser

import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer

abstract class BaseDanmakuParser {
    /** Set by the view when the parser is prepared on it. */
    var displayer: IDisplayer? = null

    abstract fun parse(): IDanmakus
}
