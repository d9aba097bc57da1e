// Stand-in for LeLink cast SDK: reports what the cast device's player does.
package com.hpplay.sdk.source.api

import com.hpplay.sdk.source.bean.CastBean

interface INewPlayerListener {
    fun onStart(bean: CastBean?)
    fun onStop(bean: CastBean?)
    fun onLoading(bean: CastBean?)
    fun onPause(bean: CastBean?)
    fun onPositionUpdate(bean: CastBean?, duration: Long, position: Long)
    fun onCompletion(bean: CastBean?, duration: Int)
    fun onError(bean: CastBean?, what: Int, extra: Int)
    fun onInfo(bean: CastBean?, what: Int, extra: Int)
    fun onInfo(bean: CastBean?, what: Int, extra: String?)
    fun onSeekComplete(bean: CastBean?, position: Int)
    fun onVolumeChanged(bean: CastBean?, percent: Float)
}
