// Stand-in for Aliyun short-video SDK: the output video quality.
package com.aliyun.svideosdk.common.struct.common

enum class VideoQuality { HD }
