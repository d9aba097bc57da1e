/*
 * Reads the device IMEI through DeviceInfoUtils, pairs it with the video id in a
 * ShortVideoShareBody, and submits it through the view model's
 * shortVideoRepository.shortVideoShare.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import android.content.Context
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody

internal class ShareVideoAction(
    private val context: Context,
    private val vid: Long,
    private val model: ShortVideoDetailViewModel
) {

    suspend operator fun invoke() {
        // The context is used only for this lookup.
        val imei = DeviceInfoUtils.getIMEI(context)
        val shortVideoShareBody = ShortVideoShareBody(imei, vid)
        model.shortVideoRepository.shortVideoShare(shortVideoShareBody)
    }
}
