// Stand-in for Aliyun short-video SDK: the video encoder.
package com.aliyun.svideosdk.common.struct.encoder

enum class VideoCodecs { H264_HARDWARE }
