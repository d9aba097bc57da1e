/*
 * Reports a user-level exposure of the video by its id through the repository and ignores whatever
 * result comes back.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.daqiandy.requestBody.ExposedByUserBody

private suspend fun exposedByUserRequest(vid: Long, model: ShortVideoDetailViewModel) {
    model.run {
        val body = ExposedByUserBody(vid)
        shortVideoRepository.exposedByUser(body)
    }
}
