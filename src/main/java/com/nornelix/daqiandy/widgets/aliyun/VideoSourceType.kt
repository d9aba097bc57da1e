package com.nornelix.daqiandy.widgets.aliyun

/**
 * 视频源的类型
 */
enum class VideoSourceType {
    /**
     * 直接设置URL的形式
     */
    TYPE_URL,

    /**
     * 直接设置STS关键访问形式
     */
    TYPE_STS,

    /**
     * 设置Live流
     */
    TYPE_LIVE,

    /**
     * 错误不显示出信息
     */
    TYPE_ERROR_NOT_SHOW,
}
