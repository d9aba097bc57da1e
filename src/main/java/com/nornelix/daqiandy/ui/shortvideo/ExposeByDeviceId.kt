/*
 * Reports that a video was exposed, keyed by this device's identifier, and marks the passed view
 * model as exposed once the repository answers with success.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.content.Context
import com.nornelix.base.ResState
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody

internal suspend fun ShortVideoViewModel.exposeByDeviceId(
    context: Context,
    vid: Long,
    viewModel: ShortVideoViewModel
) {
    // The identifier comes from DeviceInfoUtils.getIMEI and is sent as exposedId.
    val deviceId = DeviceInfoUtils.getIMEI(context)
    val body = ExposedByDeviceIdBody(
        exposedId = deviceId,
        vid = vid
    )
    // Only Success sets isExposed; Error and any other state leave it as it was.
    when (viewModel.shortVideoRepository.exposedByDeviceId(body)) {
        is ResState.Success -> {
            viewModel.isExposed = true
        }
        is ResState.Error -> {

        }
        else -> {}
    }
}
