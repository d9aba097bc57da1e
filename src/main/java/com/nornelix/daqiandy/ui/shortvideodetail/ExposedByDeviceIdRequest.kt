/*
 * Reports an exposure of the video, keyed by the device id that DeviceInfoUtils.getIMEI gives for
 * the context. The repository's result is discarded.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import android.content.Context
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody

private suspend fun exposedByDeviceIdRequest(context: Context, vid: Long, model: ShortVideoDetailViewModel) {
    model.run {
        val body = ExposedByDeviceIdBody(DeviceInfoUtils.getIMEI(context), vid)
        shortVideoRepository.exposedByDeviceId(body)
    }
}
