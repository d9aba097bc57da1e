/*
 * Sends a like or unlike for a video to the repository and, if saving fails, shows the error text
 * and rolls likeLiveData back to the earlier state.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.ResState
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import kotlin.jvm.internal.Ref

/**
 * like holds the value sent to the server, while isLike holds the state to restore; both are Ref
 * holders read through element.
 */
internal suspend fun ShortVideoViewModel.saveLikeState(
    like: Ref.IntRef,
    bean: VideoDataBean,
    viewModel: ShortVideoViewModel,
    isLike: Ref.BooleanRef
) {
    val body = ShortVideoLikeBody(
        like = like.element,
        vid = bean.videoInfo?.vid!!
    )
    when (val result = viewModel.shortVideoRepository.saveShortVideoLike(body)) {
        is ResState.Success -> {
        }
        is ResState.Error -> {
            // Restore the previous like state when saving fails
            viewModel.toastStr.postValue(result.exception.msg)
            // postValue lets this run off the main thread, and observers later receive
            // isLike.element there.
            viewModel.likeLiveData.postValue(isLike.element)
        }
        else -> {}
    }
}
