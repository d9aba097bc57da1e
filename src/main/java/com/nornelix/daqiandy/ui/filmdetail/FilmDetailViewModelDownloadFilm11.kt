/*
 * Plays the same download animation over the container with both image views, then posts 0 on the
 * "download_view_state" bus key. It performs the same steps as
 * filmDetailViewModelDownloadEpisodes11.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.widget.FrameLayout
import android.widget.ImageView
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.utils.PlayAnimationUtil

internal fun FilmDetailViewModel.filmDetailViewModelDownloadFilm11(
    context: FilmDetailActivity,
    containerLayout: FrameLayout,
    avatar: ImageView,
    imgDownload: ImageView
){
    PlayAnimationUtil.playDownloadAnimation(
        context,
        containerLayout,
        avatar,
        imgDownload,
    )
    LiveDataBus.get().with("download_view_state", Int::class.java)
        .postValue(0)
}
