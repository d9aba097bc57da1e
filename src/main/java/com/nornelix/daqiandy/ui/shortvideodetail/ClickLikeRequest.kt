/*
 * Sends the like value for one short video to the repository. If the request fails, it shows the
 * error and restores the earlier like state.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.ResState
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import kotlin.jvm.internal.Ref

private suspend fun ShortVideoDetailViewModel.clickLikeRequest(
        like: Ref.IntRef,
        bean: VideoDataBean,
        isLike: Ref.BooleanRef
) {
    // The !! throws when videoInfo or its vid is null.
    val body = ShortVideoLikeBody(like = like.element, vid = bean.videoInfo?.vid!!)
    val res = shortVideoRepository.saveShortVideoLike(body)
    if (res is ResState.Error) {
        toastStr.postValue(res.exception.msg)
        // Pushes the caller's prior like state back so the UI undoes its change.
        likeLiveData.postValue(isLike.element)
    }
}
