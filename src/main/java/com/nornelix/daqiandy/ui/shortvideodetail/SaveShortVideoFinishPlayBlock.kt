/*
 * Reports that video vid finished playing. It sends DeviceInfoUtils.getIMEI(context) and vid in an
 * ExposedByDeviceIdBody through viewModel.shortVideoRepository, and the call's result is ignored.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import android.content.Context
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody

class SaveShortVideoFinishPlayBlock(private val context: Context, private val vid: Long, private val viewModel: ShortVideoDetailViewModel) {
    suspend operator fun invoke() {
        viewModel.shortVideoRepository.saveShortVideoFinishPlay(
            body = ExposedByDeviceIdBody(DeviceInfoUtils.getIMEI(context), vid)
        )
    }
}
