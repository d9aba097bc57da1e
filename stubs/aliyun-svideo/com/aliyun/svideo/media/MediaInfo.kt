// Stand-in for Aliyun short-video media module: a video or image on the device.
package com.aliyun.svideo.media

import java.io.Serializable

class MediaInfo : Serializable {
    var filePath: String? = null
    var thumbnailPath: String? = null
    var mimeType: String? = null
    var title: String? = null
    var type = 0
    var duration = 0
    var addTime = 0L
    var isSquare = false
}
