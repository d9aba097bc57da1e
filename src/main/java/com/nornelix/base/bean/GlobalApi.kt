/*
 * Relative endpoint paths, used as constants in GlobalService's Retrofit annotations and resolved
 * against the host chosen for each call.
 */
package com.nornelix.base.bean

object GlobalApi {
    //获取服务器时间
    const val GET_SYSTEM_TIME = "v0.1/system/getSystemTime"
    const val SECURITY_KEY = "v0.1/system/getSecurityKey/1"

    //更新阿里云短视频
    const val ALI_UPDATE_SHORT_VIDEO = "film-sv-vod/v1.1.0/sv/update"

    //阿里云短视频更新凭证
    const val ALI_UPDATE_CERTIFICATE = "film-sv-vod/v1.1.0/sv/getUploadAddress"
}
