/*
 * Records that a video finished playing by sending the device identifier and vid in the body type
 * also used for device exposures, then sets finishPlay on success.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.content.Context
import com.nornelix.base.ResState
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody

internal suspend fun ShortVideoViewModel.saveShortVideoFinishPlay(
    context: Context,
    vid: Long,
    viewModel: ShortVideoViewModel
) {
    val deviceId = DeviceInfoUtils.getIMEI(context)
    val body = ExposedByDeviceIdBody(
        exposedId = deviceId,
        vid = vid
    )
    // Error and other states leave finishPlay untouched.
    when (viewModel.shortVideoRepository.saveShortVideoFinishPlay(body)) {
        is ResState.Success -> {
            viewModel.finishPlay = true
        }
        is ResState.Error -> {

        }
        else -> {}
    }
}
