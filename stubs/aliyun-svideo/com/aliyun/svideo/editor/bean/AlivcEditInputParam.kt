// Stand-in for the Aliyun short-video editor module: what the editor is opened with.
package com.aliyun.svideo.editor.bean

import com.aliyun.svideo.media.MediaInfo
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import java.io.Serializable

/**
 * Carries the editor's opening settings; every Builder setter writes into one instance, so build()
 * returns that same object each time.
 */
class AlivcEditInputParam private constructor() : Serializable {
    var mediaInfos = ArrayList<MediaInfo>()
    var ratio = 0
    var scaleMode: VideoDisplayMode? = null
    var videoQuality: VideoQuality? = null
    var resolutionMode = 0
    var hasTailAnimation = false
    var frameRate = 0
    var gop = 0
    var videoCodec: VideoCodecs? = null
    var hasWaterMark = false

    class Builder {
        private val p = AlivcEditInputParam()

        fun setRatio(ratio: Int) = apply { p.ratio = ratio }
        fun setScaleMode(mode: VideoDisplayMode?) = apply { p.scaleMode = mode }
        fun setVideoQuality(quality: VideoQuality?) = apply { p.videoQuality = quality }
        fun setResolutionMode(mode: Int) = apply { p.resolutionMode = mode }
        fun setHasTailAnimation(has: Boolean) = apply { p.hasTailAnimation = has }
        fun setFrameRate(rate: Int) = apply { p.frameRate = rate }
        fun setGop(gop: Int) = apply { p.gop = gop }
        fun setVideoCodec(codec: VideoCodecs?) = apply { p.videoCodec = codec }
        fun setHasWaterMark(has: Boolean) = apply { p.hasWaterMark = has }
        fun build() = p
    }
}
