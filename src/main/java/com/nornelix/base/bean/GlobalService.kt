package com.nornelix.base.bean

import com.nornelix.base.BaseResp

import e5.b_2

import f7.a_2
import f7.f_2
import f7.o_2

import okhttp3.RequestBody

/**
 * Every call is tagged with "domainName"; the short-video update takes a raw RequestBody, so the
 * caller builds its encoding.
 */
interface GlobalService {

    /**
     * 获取服务器时间
     */
    @b_2("domainName")
    @f_2(GlobalApi.GET_SYSTEM_TIME)
    suspend fun getSystemTime(): BaseResp<String?>

    /**
     * 获取加密key
     */
    @b_2("domainName")
    @f_2(GlobalApi.SECURITY_KEY)
    suspend fun getSecurityKey(): BaseResp<String>

    /**
     * 阿里云短视频更新
     */
    @b_2("domainName")
    @o_2(GlobalApi.ALI_UPDATE_SHORT_VIDEO)
    suspend fun getUploadShortVideo(@a_2 body: RequestBody): BaseResp<String>

    /**
     * 阿里云短视频更新凭证
     */
    @b_2("domainName")
    @o_2(GlobalApi.ALI_UPDATE_CERTIFICATE)
    suspend fun getUploadAuth(@a_2 body: UploadAuthBody): BaseResp<UploadAuthBean?>
}
