/*
 * Builds a ShortVideoShareBody from the device IMEI and video id the same way ShareVideoAction
 * does, but submits it through shortVideoShareLogin.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import android.content.Context
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody

internal class ShareVideoLoginAction(
    private val context: Context,
    private val vid: Long,
    private val model: ShortVideoDetailViewModel
) {

    suspend operator fun invoke() {
        val imei = DeviceInfoUtils.getIMEI(context)
        val shortVideoShareBody = ShortVideoShareBody(imei, vid)
        // Nothing here catches exceptions from this call, so they reach the caller.
        model.shortVideoRepository.shortVideoShareLogin(shortVideoShareBody)
    }
}
