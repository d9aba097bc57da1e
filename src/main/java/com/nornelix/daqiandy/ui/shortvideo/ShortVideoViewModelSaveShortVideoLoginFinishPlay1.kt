/*
 * Sends the video id to the logged-in finish-play endpoint and sets the model's finishPlay flag
 * when the request succeeds.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.ResState
import com.nornelix.daqiandy.requestBody.ExposedByUserBody

private val saveShortVideoLoginFinishPlay1: suspend (vid: Long, model: ShortVideoViewModel) -> Unit =
    { vid, model ->
        val exposedByUserBody = ExposedByUserBody(vid)
        val resState = model.shortVideoRepository.saveShortVideoLoginFinishPlay(exposedByUserBody)
        if (resState is ResState.Success) {
            // Any result other than Success leaves finishPlay unchanged.
            model.finishPlay = true
        }
    }
