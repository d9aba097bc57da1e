// Stand-in for the Aliyun short-video editor module: makes the upload client the publish dialog uses.
package com.aliyun.svideo.editor.publish

import com.aliyun.svideosdk.editor.impl.AliyunVodCompose

object ComposeFactory {
    fun getAliyunVodCompose(): AliyunVodCompose? = AliyunVodCompose()
}
