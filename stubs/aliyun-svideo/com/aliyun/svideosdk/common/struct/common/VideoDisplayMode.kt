// Stand-in for Aliyun short-video SDK: how a video fills the output frame.
package com.aliyun.svideosdk.common.struct.common

enum class VideoDisplayMode { SCALE }
