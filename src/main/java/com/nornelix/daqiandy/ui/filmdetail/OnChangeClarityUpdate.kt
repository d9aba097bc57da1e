/*
 * Applies a fetched clarity URL: while casting, it restarts the cast at the cast position;
 * otherwise it adds the URL to the player's URL map and resumes local playback at the current
 * position.
 */
package com.nornelix.daqiandy.ui.filmdetail

import cn.jzvd.JZDataSource

import com.nornelix.base.ResState
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VideoBean

/**
 * 清晰度更新
 */
internal suspend fun FilmDetailViewModel.onChangeClarityUpdate(
    videoUrl: String?,
    video: MovieResult.VideoBean,
    it: ResState.Success<VideoBean>
) {
    if (isCastScreen) {
        videoUrl?.let { showCastScreen(it, null, dpPlayer.getCastScreenPosition() ?: 0L) }
    } else {
        // Without a current data source there is no URL map to extend, so nothing changes.
        val list = dpPlayer.jzDataSource?.urlsMap ?: return
        list[video.resolutionDescription] = videoUrl!!
        val dataSource = JZDataSource(list, movie.title)
        dataSource.currentUrlIndex = resolutionIndex!!
        changeUrl(dataSource, dpPlayer.currentPositionWhenPlaying)
        videoSize = video.size
        isPreview = it.data?.isPreview
        changeClarityLiveData.postValue(video.resolutionDescription)
    }
}
