/*
 * Reports a user-keyed exposure for a video, sending only the vid, and marks the passed view model
 * as exposed when the repository returns success.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.ResState
import com.nornelix.daqiandy.requestBody.ExposedByUserBody

internal suspend fun ShortVideoViewModel.exposeByUser(vid: Long, viewModel: ShortVideoViewModel) {
    val body = ExposedByUserBody(
        vid = vid
    )
    // Error and other states leave isExposed unchanged.
    when (viewModel.shortVideoRepository.exposedByUser(body)) {
        is ResState.Success -> {
            viewModel.isExposed = true
        }
        is ResState.Error -> {

        }
        else -> {}
    }
}
