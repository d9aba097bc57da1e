/*
 * Deletes a short video by id and reports the outcome. On success it broadcasts an event on the
 * bus and sets the view model's delete LiveData to true. On error it posts the message as a toast.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.base.ResState
import com.nornelix.daqiandy.event.ShortVideoDeleteItemEvent
import com.nornelix.daqiandy.requestBody.DeleteShortVideoBody
import com.jeremyliao.liveeventbus.LiveEventBus

internal suspend fun deleteRequest(vid: Long, model: ShortVideoDetailViewModel) {
    model.run {
        // The request body carries the id as a decimal string.
        val body = DeleteShortVideoBody(vid = vid.toString())
        val res = shortVideoDetailRepository.deleteShortVideo(body)
        if (res is ResState.Success) {
            LiveEventBus.get<ShortVideoDeleteItemEvent>("short_video_details_delete").post(ShortVideoDeleteItemEvent(true))
            itemDeleteLiveData.postValue(true)
        } else if (res is ResState.Error) {
            toastStr.postValue(res.exception.msg)
        }
    }
}
