/*
 * Builds an ExposedByUserBody from the stored video id and passes it to
 * saveShortVideoLoginFinishPlay on the view model's shortVideoRepository.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.daqiandy.requestBody.ExposedByUserBody

internal class SaveShortVideoLoginFinishPlayAction(
    private val vid: Long,
    private val model: ShortVideoDetailViewModel
) {

    suspend operator fun invoke() {
        val saveShortVideoLoginFinishPlayBody = ExposedByUserBody(vid)
        // Nothing here catches exceptions from this call, so they reach the caller.
        model.shortVideoRepository.saveShortVideoLoginFinishPlay(saveShortVideoLoginFinishPlayBody)
    }
}
