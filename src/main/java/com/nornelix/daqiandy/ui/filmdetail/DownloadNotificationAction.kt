/*
 * Reports a download of one film episode by sending a DownloadBody built from id and episodeId
 * through the view model's filmDetailRepository. Any exception from that call is logged and
 * swallowed, so the caller always sees the action complete.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.requestBody.DownloadBody

import kotlinx.coroutines.CoroutineScope

internal class DownloadNotificationAction(
    private val id: Long,
    private val episodeId: Long,
    private val viewModel: FilmDetailViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.filmDetailRepository.downloadNotification(DownloadBody(id, episodeId))
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }
}
